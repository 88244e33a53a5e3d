/*
 * Tests the ball-bar screens: the home page's hot topics, a topic and its reply editor, the
 * recommended bars, following a user, and a bar's moderation screen. Each test registers its
 * replies with P6Data.serve, builds the screen from an explicit intent or from one a click
 * recorded, and polls with P6Data.waitFor because loads and posts are asynchronous. openReply sets
 * the topic and replyIntent fields, which the reply tests use to feed the editor's result back to
 * the topic. Requests are checked afterwards by path and by a substring of what was sent.
 */
package com.garvavio.mobile.score.activity.qiuba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.HttpStandIn;

/**
 * The ball bar: the hot topics of its home page, a topic opened, a reply posted to it from its
 * 回复 button (with a gallery picture), the recommended bars, following a user, the bar's
 * moderation screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ForumTest {

    /**
     * Every reply key below is built from this host and path prefix.
     */
    private static final String BA = "data.livescore.example/ballpub/";
    private static final String HOT = BA + "hottips.txt";
    private static final String POST = BA + "userdone.aspx@POST";
    private static final String TOPIC = BA + "themeinfo.aspx";
    /** Role 3, then topic t1 of bar q1 by user 601 (26 fields: 1 title, 8 user, 15 bar id, 16 bar name). */
    private static final String TOPIC_PAGE = "100##0^3$$t1^曼城再胜^补时绝杀^1^2026-01-01^0^0^0^601^楼主"
            + "^/face/601.jpg^^^12^0^q1^英超吧^0^0^0^0^0^1^0^0^0$$$$$$0^1$$";
    /** A reply row: floor, user id, name, avatar, owner flag, role, text, time, ..., 13 reply id. */
    private static final String REPLY = "2^501^Tester^/face/501.jpg^0^3^同意，这球踢得漂亮^2026-01-01 10:00:00^0^^^^^c9^0^0";

    /**
     * Set by openReply, so the reply tests can send the editor's result back to the same topic
     * screen.
     */
    private TopicDetailActivity topic;
    private Intent replyIntent;

    @Before
    public void setUp() {
        // Every test here runs with a logged-in user.
        P6Data.logIn();
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    @Test
    public void theHomePageListsHotTopicsAndATapOpensTheTopic() throws Exception {
        // One topic row, then a picture base URL after "$$", so the ranking must hold exactly one
        // topic.
        P6Data.serve(HOT, "100##t1^q1^英超吧^u1^Tester^曼城再胜^补时绝杀^12^安卓^^$$http://images.example/ba/");
        BaIndexActivity screen = Robolectric.buildActivity(BaIndexActivity.class).setup().get();
        PagedRefreshListView list = (PagedRefreshListView) screen.findViewById(R.id.refreshListview);
        P6Data.waitFor(() -> screen.topicData.ranking.size() == 1);

        QiubaItem topic = screen.topicData.ranking.get(0);
        assertEquals("曼城再胜", topic.title);
        assertEquals("英超吧", topic.barName);
        // The row is inflated with the list's inner view as its parent, and clicking it starts the
        // topic screen.
        View row = screen.topicAdapter.getView(0, null, list.getRefreshableView());
        assertEquals("曼城再胜", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The topic id travels as the topicid extra; openReply builds the same intent by hand.
        assertEquals("t1", opened.getStringExtra("topicid"));
    }

    /** The topic screen as a topic row opens it, loaded, then the editor its 回复 button starts. */
    private EditActivity openReply() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicid", "t1");
        topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        // The bar id comes from field 15 of the topic page, so this wait ensures the topic is
        // loaded before the reply button is pressed.
        P6Data.waitFor(() -> "q1".equals(topic.qiubaId));
        topic.findViewById(R.id.btn_reply).performClick();
        // Kept so the editor's result can later be returned to the topic against the request that
        // started the editor.
        replyIntent = shadowOf(topic).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, replyIntent).setup().get();
    }

    @Test
    public void aReplyFromTheTopicsReplyButtonIsPostedAndTheTopicReloadsWithIt() throws Exception {
        // serve returns the data directory, so the test can rewrite the topic reply file in place
        // later.
        File data = P6Data.serve(TOPIC, TOPIC_PAGE, POST, "100#回复成功#");
        EditActivity screen = openReply();
        assertEquals("回复话题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        ((TextView) screen.findViewById(R.id.tb_content)).setText("同意，这球踢得漂亮");
        screen.findViewById(R.id.btn_post).performClick();
        P6Data.waitFor(() -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("回复成功"));
        // Posting a reply sends qt=10 with the topic id.
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "qt=10"));
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "tid=t1"));
        // Matches an empty tocommentid value followed directly by a line break.
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "tocommentid=\n"));
        assertTrue(P6Data.requested("/ballpub/userdone.aspx", "同意，这球踢得漂亮"));

        // The reply now stands on the topic: its first page again, header and list with the reply.
        Files.write(new File(data, TOPIC).toPath(), TOPIC_PAGE.replace("$$$$$$0^1$$", "$$$$" + REPLY + "$$0^1$$")
                .getBytes(StandardCharsets.UTF_8));
        // Pressing OK on the success dialog finishes the editor, and its result code then goes
        // back to the topic.
        P6Data.clickDialogButton(screen.getString(R.string.ok));
        assertTrue(screen.isFinishing());
        shadowOf(topic).receiveResult(replyIntent, shadowOf(screen).getResultCode(), null);
        // The reload picks up the rewritten file, and the posted text becomes the third comment,
        // at index 2.
        P6Data.waitFor(() -> topic.presenter.getComments().size() == 3);
        assertEquals("同意，这球踢得漂亮", topic.presenter.getComments().get(2).getRank1());
    }

    @Test
    public void anEmptyReplyIsRefusedWithoutARequest() throws Exception {
        P6Data.serve(TOPIC, TOPIC_PAGE, POST, "100#回复成功#");
        EditActivity screen = openReply();
        // A clip without text, such as a link, pastes nothing.
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri(null, Uri.parse("http://images.example/a.jpg")));
        ((TextView) screen.findViewById(R.id.tb_content)).onTextContextMenuItem(android.R.id.paste);

        // The paste inserted no text, so the content is still empty when post is clicked.
        screen.findViewById(R.id.btn_post).performClick();

        assertTrue(ShadowToast.showedToast("内容不能为空！"));
        // A null substring matches any request to the path, so the refusal must happen before
        // anything is sent.
        assertFalse(P6Data.requested("/ballpub/userdone.aspx", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureGoesWithTheReply() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        P6Data.serve(TOPIC, TOPIC_PAGE, POST, "100#回复成功#");
        EditActivity screen = openReply();
        // A 40 by 30 picture is written into the cache directory so the gallery answer can point
        // at an existing file.
        File picture = new File(screen.getCacheDir(), "goal.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        screen.findViewById(R.id.img_album).performClick();
        // The album dialog's options sit in a ListView inside its window, and clicking item 0
        // starts the gallery request.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0); // 从相册选择
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // RESULT_OK with a file URI stands for the picture the gallery returned.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((TextView) screen.findViewById(R.id.tb_content)).setText("现场照片");
        screen.findViewById(R.id.btn_post).performClick();
        P6Data.waitFor(() -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("回复成功"));

        // Every recorded request is scanned for a post whose multipart body names the uploaded
        // file.
        assertTrue(HttpStandIn.requests().stream().anyMatch(r -> r.path.equals("/ballpub/userdone.aspx")
                && r.body.contains("filename=\"temp_temp_2_0.jpg.jpg\"")));
    }

    /**
     * Depth-first search that returns the first ListView found, with the view itself tested before
     * its children; it returns null when none exists.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition stops at once for a view that is not a ViewGroup, so leaf views end
        // the search at that branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void moreOfTheRecommendedBarsListsBars() throws Exception {
        // Two bars are joined by "!"; the full list repeats them and adds a third.
        String bars = "11^足球吧^/ba/11.png^300^12^1!12^篮球吧^/ba/12.png^200^5^0";
        P6Data.serve(BA + "hotballpub.txt", "100##" + bars + "$$$$$$",
                BA + "allhotballpub.txt", "100##" + bars + "!13^网球吧^/ba/13.png^90^1^0$$");
        BaIndexActivity index = Robolectric.buildActivity(BaIndexActivity.class).setup().get();
        index.findViewById(R.id.tv_qiuba).performClick();
        // The first item is the section title, so more than one item means at least one bar row
        // has loaded.
        P6Data.waitFor(() -> index.topicData.items.size() > 1);
        assertEquals("推荐球吧", index.topicData.items.get(0).title);

        // The more button on the first adapter row starts the full bar list.
        index.qiubaAdapter.getView(0, null, new FrameLayout(index)).findViewById(R.id.tv_more).performClick();
        QiuBaListActivity list = Robolectric.buildActivity(QiuBaListActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // The three bars fill two items, and the left names are the first and the third bar.
        P6Data.waitFor(() -> list.dataManager.items.size() == 2);

        assertEquals("推荐球吧", list.titleView.getText().toString());
        assertEquals("足球吧", list.dataManager.items.get(0).getLeftName());
        assertEquals("网球吧", list.dataManager.items.get(1).getLeftName());
    }

    @Test
    public void followSendsQt2AndUnfollowQt1() throws Exception {
        // The follow action uses a path whose case differs from the reply path above, so it is
        // served under its own key.
        P6Data.serve(BA + "userpage.aspx", "100##楼主^10^0$$$$1^1",
                "data.livescore.example/Ballpub/UserDone.aspx", "100#操作成功#");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("userid", "601");
        UserCenterActivity user = Robolectric.buildActivity(UserCenterActivity.class, open).setup().get();
        // The user's name from the page reply becomes the title, which shows the page has loaded.
        P6Data.waitFor(() -> user.titleView.getText().toString().equals("楼主"));
        assertEquals("+关注", user.followButton.getText().toString());

        user.followButton.performClick();
        P6Data.waitFor(() -> user.followed);
        // Following sends qt=2 for the shown user id.
        assertTrue(P6Data.requested("/Ballpub/UserDone.aspx", "qt=2&uid=601"));
        assertEquals("已关注", user.followButton.getText().toString());

        user.followButton.performClick();
        P6Data.waitFor(() -> !user.followed);
        // Unfollowing sends qt=1.
        assertTrue(P6Data.requested("/Ballpub/UserDone.aspx", "qt=1&uid=601"));
    }

    @Test
    public void theModerationScreenShowsItsSettingsOnceSubmitsChangesAndListsItsTabs() throws Exception {
        // Settings: role 1 (owner), join 2, post 1, view 2, reply 3; then one row per tab.
        P6Data.serve(BA + "ballpublimit.aspx", "100##1^2^1^2^3", BA + "pubseting.aspx", "100#设置成功#",
                BA + "userlist.aspx", "100##fan7^球迷甲^/face/7.jpg^3^0$$1^1",
                BA + "ballpubmsg.aspx", "100##fan8^球迷乙^/face/8.jpg^申请加入^2026-01-01 10:00:00$$1^1",
                BA + "ballpublog.aspx", "100##Tester^禁言 球迷甲^2026-01-01 10:00:00$$1^1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QiuBaSettingActivity.class).putExtra("qiubaid", "q1");
        QiuBaSettingActivity screen = Robolectric.buildActivity(QiuBaSettingActivity.class, open).setup().get();
        // Join 2 from the reply checks joinVerifyButton, so the wait shows the settings have been
        // applied.
        P6Data.waitFor(() -> screen.joinVerifyButton.isChecked());
        // The main looper is drained ten times, 30 ms apart, so any extra settings request would
        // be recorded before the count below.
        for (int i = 0; i < 10; i++) { // a settings reply asks for no new one
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(1, HttpStandIn.requests().stream().filter(r -> r.path.equals("/ballpub/ballpublimit.aspx")).count());
        assertTrue(screen.postAnyoneButton.isChecked() && screen.viewMemberButton.isChecked() && screen.replyForbidButton.isChecked());
        assertEquals(View.VISIBLE, screen.settingScrollView.getVisibility());

        // Choosing no one to join changes join to 3, while speak=1, check=2 and comment=3 keep the
        // loaded settings.
        screen.joinNoOneButton.performClick();
        screen.submitButton.performClick();
        P6Data.waitFor(() -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("设置成功"));
        assertTrue(P6Data.requested("/ballpub/pubseting.aspx", "pid=q1&join=3&speak=1&check=2&comment=3"));

        String[][] tabs = {{"用户", "球迷甲"}, {"消息", "球迷乙"}, {"日志", "Tester"}};
        int[] ids = {R.id.tab_user, R.id.tab_msg, R.id.tab_log};
        for (int i = 0; i < ids.length; i++) {
            TextView tab = (TextView) screen.findViewById(ids[i]);
            assertEquals(tabs[i][0], tab.getText().toString());
            tab.performClick();
            String name = tabs[i][1];
            // Each tab loads its own list, and the row's name is read through getLeague; the wait
            // ends once the expected name appears.
            P6Data.waitFor(() -> screen.settingService.getMembers().stream().anyMatch(m -> name.equals(m.getLeague())));
            assertTrue(screen.settingService.getMembers().stream().anyMatch(m -> name.equals(m.getLeague())));
            // The list replaces the settings view once a tab is chosen.
            assertEquals(View.VISIBLE, screen.listView.getVisibility());
        }
    }
}
