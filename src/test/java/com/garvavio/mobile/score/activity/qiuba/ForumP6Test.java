package com.garvavio.mobile.score.activity.qiuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HttpStandIn;

/** The ball bar: the hot topics of its home page, a topic opened, a reply posted to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ForumP6Test {

    private static final String HOT = "data.livescore.example/ballpub/hottips.txt";
    private static final String POST = "data.livescore.example/ballpub/userdone.aspx@POST";

    @Before
    public void setUp() {
        P6Data.logIn();
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    @Test
    public void theHomePageListsHotTopicsAndATapOpensTheTopic() throws Exception {
        P6Data.serve(HOT, "100##t1^q1^英超吧^u1^Tester^曼城再胜^补时绝杀^12^安卓^^$$http://images.example/ba/");
        BaIndexActivity screen = Robolectric.buildActivity(BaIndexActivity.class).setup().get();
        PagedRefreshListView list = (PagedRefreshListView) screen.findViewById(R.id.refreshListview);
        P6Data.waitFor(() -> screen.topicData.ranking.size() == 1);

        QiubaItem topic = screen.topicData.ranking.get(0);
        assertEquals("曼城再胜", topic.title);
        assertEquals("英超吧", topic.barName);
        View row = screen.topicAdapter.getView(0, null, list.getRefreshableView());
        assertEquals("曼城再胜", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t1", opened.getStringExtra("topicid"));
    }

    private EditActivity openReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class);
        intent.putExtra("posttype", 2);
        intent.putExtra("qiubaid", "q1");
        intent.putExtra("topicid", "t1");
        intent.putExtra("topicUserid", "u1");
        intent.putExtra("commenttype", "1");
        intent.putExtra("toCommentid", "");
        intent.putExtra("toUserid", "u1");
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void aReplyIsPostedToItsTopic() throws Exception {
        P6Data.serve(POST, "100#回复成功#");
        EditActivity screen = openReply();
        assertEquals("回复话题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        ((TextView) screen.findViewById(R.id.tb_content)).setText("同意，这球踢得漂亮");
        screen.findViewById(R.id.btn_post).performClick();
        P6Data.waitFor(() -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("回复成功"));

        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "qt=10"));
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "tid=t1"));
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "同意，这球踢得漂亮"));
        assertTrue(P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("回复成功"));
    }

    @Test
    public void anEmptyReplyIsRefusedWithoutARequest() throws Exception {
        P6Data.serve(POST, "100#回复成功#");
        EditActivity screen = openReply();

        screen.findViewById(R.id.btn_post).performClick();

        assertTrue(ShadowToast.showedToast("内容不能为空！"));
        assertFalse(P6Data.requested("/ballpub/userdone.aspx", null));
    }
}
