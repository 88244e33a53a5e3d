/*
 * Robolectric tests that send the app's own broadcasts and count what the NotificationManager
 * shadow then holds. Each test sends through the application, runs the main looper so the
 * receivers act, and reads every notification posted so far.
 */
package com.almerex.bigdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The two receivers the manifest declares: the score-notification broadcast the live list sends
 * (extra "scoredate", 14 comma fields) and the push receiver's followed-match score messages
 * ("^" fields, 10 or 11 of them). Each raises a notification, and a row that is too short none.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataReceiversTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private List<Notification> notifications() {
        // Broadcasts are delivered on the main looper, so it is run dry before the notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getAllNotifications();
    }

    private void sendScore(String row) {
        app.sendBroadcast(new Intent("com.almerex.bigdata.receiver.ScoreNotification").putExtra("scoredate", row));
    }

    @Test
    public void scoreBroadcastRaisesOneNotification() {
        // Fourteen fields, the last being 1001; the row is sent as one string extra.
        sendScore("Coast League,20:00,Harbour City,Hill Rovers,1,35',1,0,0,0,1,0,20261214200000,1001");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals(R.layout.notification_update_item, shown.get(0).contentView.getLayoutId());
    }

    @Test
    public void anEarlierScoreNotificationStillOpensItsOwnMatch() {
        // A notification for a second match must not retarget the first notification's tap.
        sendScore("Coast League,20:00,Harbour City,Hill Rovers,1,35',1,0,0,0,1,0,20261214200000,1001");
        Notification first = notifications().get(0);
        sendScore("Coast League,20:00,Bay United,Port Athletic,2,40',0,1,0,0,2,0,20261214200000,1002");
        assertEquals(2, notifications().size());
        // The first notification's tap intent is read after the second one is posted, and must
        // still carry the match of the first row.
        Zq_Match opened = shadowOf(first.contentIntent).getSavedIntent().getParcelableExtra("match");
        assertEquals("1", opened.getMatchId());
    }

    @Test
    public void scoreBroadcastWithTooFewFieldsRaisesNone() {
        // The same row without its last field, so thirteen fields.
        sendScore("Coast League,20:00,Harbour City,Hill Rovers,1,35',1,0,0,0,1,0,20261214200000");
        assertEquals(0, notifications().size());
    }

    private void push(String message) {
        // setPackage keeps the broadcast inside this app, so it goes to the app's own push
        // receiver.
        app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .setPackage(app.getPackageName()).putExtra("message_string", message));
    }

    @Test
    public void pushedGoalOfAFollowedMatchRaisesANotification() {
        // Match 1001 is put in the followed list first; the next test shows a row for an id not in
        // that list, 2002, raising nothing.
        LiveScoreUtils.addToSharedList(app, "1001", "ShareKey_Follow_Zq");
        // Ten '^' fields: a leading 11, the match id, the names joined by '$', the time and six
        // numbers.
        push("11^1001^Coast League$Coast League$Harbour City$Harbour City$Hill Rovers$Hill Rovers^20:00^35^1^1^0^0^0");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals(R.layout.notification_update_item_bp, shown.get(0).contentView.getLayoutId());
    }

    @Test
    public void pushedRowsThatAreShortOrNotFollowedRaiseNone() {
        LiveScoreUtils.addToSharedList(app, "1001", "ShareKey_Follow_Zq");
        // Nine fields, one short of the row that raised a notification.
        push("11^1001^Coast League$Coast League$Harbour City$Harbour City$Hill Rovers$Hill Rovers^20:00^35^1^1^0^0");
        // A full ten-field row, but for a match not in the followed list.
        push("11^2002^Coast League$Coast League$Harbour City$Harbour City$Hill Rovers$Hill Rovers^20:00^35^1^1^0^0^0");
        assertEquals(0, notifications().size());
    }
}
