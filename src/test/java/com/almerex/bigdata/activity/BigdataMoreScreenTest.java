/*
 * Signs a user in through SessionManager, opens MoreActivity by its manifest class name, and
 * checks the header texts and visibilities shown for that user. It then clicks two rows and reads
 * back the activities they start. P6Data.blankServerConfig(12) runs before HttpStandIn starts, and
 * the teardown logs out so that later tests start signed out.
 */
package com.almerex.bigdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.guess.AccountActivity;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.HttpStandIn;

/**
 * The bigdata More screen, opened from an intent to its manifest entry: a signed-in user's name,
 * days left and renew button, and its rows opening the repository and the account screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BigdataMoreScreenTest {

    @Before
    public void startStandIn() throws Exception {
        P6Data.blankServerConfig(12);
        HttpStandIn.start(new File("src/test/resources/standin"));
    }

    @After
    public void stopStandIn() {
        HttpStandIn.stop();
        SessionManager.logout();
    }

    @Test
    public void showsTheSignedInUserAndItsRowsOpenTheirScreens() {
        // A TeamStanding carries the user's fields: the team name is expected as the username,
        // card count 5 as "剩余5天" with a renew button, and with goal count -1 the odds days label
        // is expected hidden and its button reads "开通".
        TeamStanding user = new TeamStanding();
        user.setTeamName("fan01");
        user.setCardCount(5);
        user.setGoalCount(-1);
        // Login comes before the activity is built, so its setup already sees the signed-in user.
        SessionManager.login(user);

        // The explicit package and class name resolve through the manifest entry, the same way the
        // app reaches this screen.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent().setClassName("com.almerex.bigdata", MoreActivity.class.getName())).setup().get();
        assertEquals("fan01", ((TextView) more.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.btn_login).getVisibility());
        assertEquals("剩余5天", ((TextView) more.findViewById(R.id.tv_hidead_left)).getText().toString());
        assertEquals("续费", ((TextView) more.findViewById(R.id.btn_hidead)).getText().toString());
        assertEquals(View.GONE, more.findViewById(R.id.tv_odds_left).getVisibility());
        assertEquals("开通", ((TextView) more.findViewById(R.id.btn_odds)).getText().toString());

        more.findViewById(R.id.line_general).performClick();
        // getNextStartedActivity removes each intent as it returns it, so the next call sees only
        // the account row's intent.
        assertEquals(Zq_RepositoryActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.line_user).performClick();
        Intent account = shadowOf(more).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // Only the presence of the "referer" extra is checked, not its value.
        assertTrue(account.hasExtra("referer"));
    }
}
