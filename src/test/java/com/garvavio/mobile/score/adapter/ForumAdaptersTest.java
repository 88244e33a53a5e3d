package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.forum.CommentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The topic page's list: the main post of a paid topic, parsed by CommentManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ForumAdaptersTest {

    static class Taps implements ActionListener {
        Object sender;
        String tag;
        String param;

        @Override
        public void onAction(Object sender, String tag, String param) {
            this.sender = sender;
            this.tag = tag;
            this.param = param;
        }
    }

    @Test
    public void paidTopicShowsItsCoinGateAndPassesThePayTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A main post record: topic id, the price (5 coins) and the viewers (12), the author.
        String[] post = new String[26];
        Arrays.fill(post, "");
        post[0] = "901";
        post[4] = "5";
        post[5] = "12";
        post[8] = "31";
        post[9] = "球迷甲";
        post[24] = "1";
        CommentManager comments = new CommentManager();
        comments.addMainPost("3", post, "");

        Taps taps = new Taps();
        QiubaTopicReplyAdapter adapter = new QiubaTopicReplyAdapter(comments.getComments(), activity,
                activity, taps, 480, null);
        View row = adapter.getView(0, null, new FrameLayout(activity));

        assertEquals("5球币，已有12人查看", text(row, R.id.tv_right_msg));
        assertEquals("支付查看", text(row, R.id.tv_tag));
        assertEquals(View.GONE, row.findViewById(R.id.line_content).getVisibility());
        assertEquals("球迷甲", text(row, R.id.tv_name));

        row.findViewById(R.id.tv_tag).performClick();
        assertEquals("pay", taps.tag);
        assertEquals("901", taps.param);
        assertSame(comments.getComments().get(0), taps.sender);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
