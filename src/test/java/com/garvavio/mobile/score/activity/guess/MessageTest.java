package com.garvavio.mobile.score.activity.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessMessage;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.HttpStandIn;

/** The message box: the list, a message read in full, a checked message deleted, and 返回 closing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class MessageTest {

    private static final String LIST = "data.livescore.example/userguess.aspx@POST";
    private static final String DONE = "data.livescore.example/userdone.aspx@POST";

    @Before
    public void setUp() {
        P6Data.logIn();
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    private static ListView list(MessageActivity screen) {
        return ((PagedRefreshListView) screen.findViewById(R.id.refreshListview)).getRefreshableView();
    }

    private MessageActivity openList() throws Exception {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        P6Data.waitFor(() -> screen.adapter.getCount() == 2);
        return screen;
    }

    @Test
    public void aMessageTappedIsMarkedReadAndShownInFull() throws Exception {
        P6Data.serve(LIST, "100##m1^欢迎^20261201100000^0^1!m2^通知^20261202100000^1^1$$1^1",
                DONE, "100##m1^20261201100000^欢迎^欢迎使用竞猜");
        MessageActivity screen = openList();
        assertTrue(P6Data.requested("/userguess.aspx", "kind=8"));

        View row = screen.adapter.getView(0, null, list(screen));
        assertEquals("未读", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("欢迎", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();

        GuessMessage first = (GuessMessage) screen.adapter.getItem(0);
        assertEquals("1", first.getRead());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", opened.getExtras().getString("msgid"));

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        P6Data.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        assertEquals("欢迎使用竞猜", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("欢迎", ((TextView) detail.findViewById(R.id.tv_msgtitle)).getText().toString());
        assertTrue(P6Data.requested("/userdone.aspx", "msgid=m1"));
    }

    @Test
    public void aCheckedMessageIsDeletedFromTheBox() throws Exception {
        P6Data.serve(LIST, "100##m1^欢迎^20261201100000^0^1!m2^通知^20261202100000^1^1$$1^1",
                DONE, "100##");
        MessageActivity screen = openList();

        View row = screen.adapter.getView(1, null, list(screen));
        row.findViewById(R.id.img_select).performClick();
        ((Button) screen.findViewById(R.id.btn_help)).performClick();
        ShadowDialog.getLatestDialog();
        P6Data.clickDialogButton("确定");
        P6Data.waitFor(() -> screen.adapter.getCount() == 1);

        assertEquals(1, screen.adapter.getCount());
        assertEquals("m1", ((GuessMessage) screen.adapter.getItem(0)).getId());
        assertTrue(P6Data.requested("/userdone.aspx", "kind=19"));
    }

    @Test
    public void backClosesTheMessageBox() throws Exception {
        P6Data.serve(LIST, "100##m1^欢迎^20261201100000^0^1!m2^通知^20261202100000^1^1$$1^1");
        MessageActivity screen = openList();
        ArrayList<View> back = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);

        back.get(0).performClick();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachGuessNotificationOpensItsOwnKindAndUser() {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.showGuessNotification(app, new String[] {"30", "1", "u1", "你的竞猜已结算"});
        AppUtils.showGuessNotification(app, new String[] {"30", "2", "u2", "你关注的用户有新竞猜"});

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> opened = new HashSet<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            Intent intent = shadowOf(n.contentIntent).getSavedIntent();
            opened.add(intent.getStringExtra("guesskind") + "/" + intent.getStringExtra("userid"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1/u1", "2/u2")), opened);
    }
}
