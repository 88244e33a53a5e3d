/*
 * Opens Zq_fenxi2 through MatchAnalysisTest.open, switches to the analysis page, and waits for the
 * head-to-head group that the analysis text reply fills. It checks the group's items and summary
 * while the same-sides preference is on. It then flips that preference through the screen's
 * onItemAction callback, as the page's check box would, and checks both the stored value and the
 * regrouped list.
 */
package com.almerex.bigdata.activity.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.bet.FenxiItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.HttpStandIn;

/**
 * The analysis text page of the match analysis: its '$$' sections (here section 3, head-to-head,
 * and section 9, the team ids; a full reply has 23, the others empty here) from
 * src/test/resources/standin/txt.livescore.example/phone/analysis/1/23/cn/1234580.htm, and the
 * same-sides check box read from and kept in preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTextTest {

    @After
    public void tearDown() {
        // Stops the server so the next test starts without one.
        HttpStandIn.stop();
    }

    static ItemGroup headToHead(ExpandableListAdapter adapter) {
        // The loop stops at once on a null adapter, so the result is null until the list has an
        // adapter and then until a group of itemType 2 exists; the wait below treats null as not
        // loaded yet.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            ItemGroup group = (ItemGroup) adapter.getGroup(i);
            if (group.itemType == 2) {
                return group;
            }
        }
        return null;
    }

    static String summary(ItemGroup group) {
        // The summary is the group's last item, so the group must have at least one item.
        return ((FenxiItem) group.items.get(group.items.size() - 1)).text;
    }

    @Test
    public void theHeadToHeadSectionFollowsTheSameSidesCheckBox() throws Exception {
        // languageIndex is static and is set here instead of being left to whatever an earlier
        // test in the process chose.
        ScoreApplication.languageIndex = 0;
        // Kept from an earlier session: only matches with the same home and away sides.
        ScoreApplication.putBooleanSetting(RuntimeEnvironment.getApplication(), "zqfenxi_cbDz", true);
        // The whole standin folder is served, including the 1234580 analysis file named above.
        HttpStandIn.start(new File("src/test/resources/standin"));
        Zq_fenxi2 screen = MatchAnalysisTest.open("1234580");
        screen.findViewById(com.almerex.bigdata.R.id.btnAnalysis).performClick();
        AnalysisFragment analysis = MatchAnalysisTest.page(screen, AnalysisFragment.class);
        assertTrue(AnalysisStandInData.waitFor(10, () -> headToHead(MatchAnalysisTest.groups(analysis)) != null));

        ItemGroup group = headToHead(MatchAnalysisTest.groups(analysis));
        assertTrue(AnalysisStandInData.requested("/phone/analysis/1/23/cn/1234580.htm"));
        // The header row, the one match at home against the same side, the summary.
        assertEquals(3, group.items.size());
        assertEquals("近1场，阿森纳 胜1 平0 负0，胜率100%", summary(group));

        // Unticking the box, as the page's check box reports it, keeps the choice and shows both.
        screen.onItemAction(group, "cb_dz", "");
        // The default passed here is true, so the assert passes only if false was really written.
        assertFalse(ScoreApplication.getBooleanSetting(RuntimeEnvironment.getApplication(), "zqfenxi_cbDz", true));
        // The adapter is read again instead of reusing `group`, since the groups may have been
        // rebuilt. No wait comes before it, so the test relies on onItemAction regrouping within
        // the call.
        ItemGroup all = headToHead(MatchAnalysisTest.groups(analysis));
        assertNotNull(all);
        // Both matches now count: 1 win and 1 draw out of 2 gives 50%, and the items are header, 2
        // matches and summary, 4 in all.
        assertEquals(4, all.items.size());
        assertEquals("近2场，阿森纳 胜1 平1 负0，胜率50%", summary(all));
    }
}
