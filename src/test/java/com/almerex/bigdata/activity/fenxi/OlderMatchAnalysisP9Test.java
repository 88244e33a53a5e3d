package com.almerex.bigdata.activity.fenxi;

import com.garvavio.mobile.score.activity.P6Data;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.almerex.bigdata.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HttpStandIn;

/**
 * The older match analysis screen, as the score screens open it with the match in the extras: its
 * event tab is built from the stand-in's event reply.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMatchAnalysisP9Test {

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    @Test
    public void theEventTabShowsTheEventsOfTheMatch() throws Exception {
        P6Data.serve(MatchAnalysisP9Test.EVENT, MatchAnalysisP9Test.EVENT_JSON);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zq_FenXi.class)
                .putExtra("matchid", "1234570").putExtra("hometeam", "阿森纳").putExtra("guestteam", "切尔西")
                .putExtra("homescore", "1").putExtra("guestscore", "0").putExtra("matchtime", "20261214200000")
                .putExtra("status", 1);
        Zq_FenXi screen = Robolectric.buildActivity(Zq_FenXi.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.fenxi_zq_expandableListview);

        assertTrue(P9Data.waitFor(10, () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 3));
        String titles = MatchAnalysisP9Test.groupTitles(list.getExpandableListAdapter());
        assertTrue(titles, titles.contains("比赛事件"));
        assertTrue(titles, titles.contains("赛事技术统计"));
        assertTrue(P9Data.requested("/phone/event.aspx"));
    }
}
