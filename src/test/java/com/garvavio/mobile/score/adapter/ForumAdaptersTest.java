/*
 * Binds forum data to two adapters in Robolectric without any server. CommentManager turns a
 * main-post field array into the topic's comment list for QiubaTopicReplyAdapter, and
 * ChannelManager parses a bar section of '!'-separated, '^'-split records into items for
 * QiubaAdapter. Each test inflates a row with getView into a detached FrameLayout, reads its texts
 * and visibility, then clicks a control to see what reaches the Taps listener.
 */
package com.garvavio.mobile.score.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.forum.ChannelManager;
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

    /**
     * Keeps only the latest onAction call, so each assertion sees the most recent tap.
     */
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
        // Filling with empty strings keeps all 26 fields non-null, so only the indices set below
        // differ from an empty record.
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

        // The gate line joins the price from field 4 (5) and the viewer count from field 5 (12);
        // for this paid post the content area is GONE.
        assertEquals("5球币，已有12人查看", text(row, R.id.tv_right_msg));
        assertEquals("支付查看", text(row, R.id.tv_tag));
        assertEquals(View.GONE, row.findViewById(R.id.line_content).getVisibility());
        assertEquals("球迷甲", text(row, R.id.tv_name));

        row.findViewById(R.id.tv_tag).performClick();
        // The pay tap sends the topic id from field 0 as param, and the comment object itself as
        // sender, which assertSame checks by identity.
        assertEquals("pay", taps.tag);
        assertEquals("901", taps.param);
        assertSame(comments.getComments().get(0), taps.sender);
    }

    @Test
    public void barsPairUpInRowsAndATapOpensTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelManager channels = new ChannelManager();
        // Three bars (id, name, icon, members, topics today, verified) make a pair and a single.
        channels.parseItemSection(true, false,
                "11^足球吧^/ba/11.png^300^12^1!12^篮球吧^/ba/12.png^200^5^0!13^网球吧^/ba/13.png^90^1^0", "", 1);
        Taps taps = new Taps();
        // The test reads the first pair at position 1 and the single bar at position 2; position 0
        // is not checked here.
        QiubaAdapter adapter = new QiubaAdapter(channels.items, activity, taps, null);
        FrameLayout parent = new FrameLayout(activity);

        View pair = adapter.getView(1, null, parent);
        View left = pair.findViewById(R.id.sub_left);
        View right = pair.findViewById(R.id.sub_right);
        assertEquals("足球吧", text(left, R.id.tv_name));
        assertEquals("篮球吧", text(right, R.id.tv_name));
        // tv_userCount shows the fourth field of the first record, 300.
        assertEquals("300", text(left, R.id.tv_userCount));
        // The single bar's row leaves its right half empty.
        assertEquals(View.INVISIBLE, adapter.getView(2, null, parent).findViewById(R.id.sub_right).getVisibility());

        right.performClick();
        assertEquals("View_Qiuba_Detail", taps.tag);
        // The right half reports the second bar's id, 12, not the first bar's.
        assertEquals("12", taps.param);
    }

    @Test
    public void freePostWithAHashAndAPictureDrawsItsTextAndOnePicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A free main post whose text holds a '#' next to a picture.
        String[] post = new String[26];
        Arrays.fill(post, "");
        // Field 2 holds the post text: a '#' inside the first run of text, then an img tag, then
        // more text.
        post[2] = "第1#球<img src=\"/pic/a.jpg\">好";
        CommentManager comments = new CommentManager();
        comments.addMainPost("1", post, "");

        QiubaTopicReplyAdapter adapter = new QiubaTopicReplyAdapter(comments.getComments(), activity,
                activity, new Taps(), 480, null);
        ViewGroup content = (ViewGroup) adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.line_content);

        // The text is split at the img tag into three children: the text before it, an ImageView
        // and the text after; the '#' stays inside the first text.
        assertEquals(3, content.getChildCount());
        assertEquals("第1#球", ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(content.getChildAt(1) instanceof ImageView);
        assertEquals("好", ((TextView) content.getChildAt(2)).getText().toString());
    }

    static String text(View row, int id) {
        // Assumes the id names a TextView inside the row; any other view type fails the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
