package com.garvavio.mobile.score.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.service.ScoreUpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.HttpStandIn;

/**
 * The live change feed for a match followed on the football live list: its goal notification and
 * the in-app popup name both teams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class ChangeFeedTeamsTest {

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void aGoalOfAFollowedMatchNamesBothTeams() throws Exception {
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(12);
        String schedule = new String(Files.readAllBytes(new File(
                "src/test/resources/standin/apk.livescore.example/phone/schedule.aspx@POST").toPath()), "UTF-8");
        // 7001 Arsenal - Chelsea goes 1-0 (id^state^^start^home^away^half scores...).
        P6Data.serve("apk.livescore.example/phone/schedule.aspx@POST", schedule,
                "txt.livescore.example/phone/livechange.txt", "7001^1^^^1^0^0^0^0^0^0^0");
        Zq_RealtimeMatchActivity screen = Robolectric.buildActivity(Zq_RealtimeMatchActivity.class).setup().visible().get();
        // Waits until the schedule has filled the list, so that match 7001 is listed before it is
        // followed.
        ScreenWaits.until(() -> screen.matchAdapter.getCount() > 0);
        screen.toggleFollow("7001");

        // Creating the service starts its fetching of the change feed. It is destroyed once the
        // popup shows, so no further fetches run during the checks.
        ServiceController<ScoreUpdateService> service = Robolectric.buildService(ScoreUpdateService.class).create();
        ScreenWaits.until(() -> screen.realtimePopup != null && screen.realtimePopup.isShowing());
        service.destroy();
        assertTrue(screen.realtimePopup.isShowing());
        assertEquals("Arsenal", text(screen.realtimePopup.getContentView(), R.id.live_home_team_name));
        assertEquals("Chelsea", text(screen.realtimePopup.getContentView(), R.id.live_away_team_name));

        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The goal notification's custom content view is inflated into a throwaway FrameLayout so
        // that its team-name views can be read.
        Notification goal = shadowOf(nm).getAllNotifications().get(0);
        View shown = goal.contentView.apply(screen, new FrameLayout(screen));
        assertEquals("Arsenal", text(shown, R.id.su_hometeam_name));
        assertEquals("Chelsea", text(shown, R.id.su_awayteam_name));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
