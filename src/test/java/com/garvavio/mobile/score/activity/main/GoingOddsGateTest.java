/*
 * Checks the in-play odds payment gate against the going-pay replies. Setup sets client type 1,
 * loads a blank config, starts HttpStandIn, and clears its recorded requests. The first test fakes
 * the return from login through onActivityResult, waits for the gate reply, and checks the pay
 * views and the coins. The second test taps the login button, delivers its result back through
 * Robolectric, and waits for the gate request to be sent again.
 */
package com.garvavio.mobile.score.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.activity.ScreenWaits;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import standin.HttpStandIn;

/**
 * The in-play odds gate: back from login, the screen asks the server (request type 21) and a
 * "3^message^coins" reply (payment needed) shows the price and the pay button, not the free trial
 * (standin/going-pay/data.livescore.example/userdone.aspx@POST). 登录 opens the login screen under
 * a request code the support library takes, and the login's return asks the gate again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class GoingOddsGateTest {

    @Before
    public void startServer() throws Exception {
        ScoreApplication.clientType = 1;
        P6Data.blankServerConfig(21);
        HttpStandIn.start(new File("src/test/resources/standin/going-pay"));
        // Cleared so the request scan below only sees requests made in this test.
        HttpStandIn.requests().clear();
    }

    @After
    public void stopServer() {
        HttpStandIn.stop();
    }

    @Test
    public void aPaymentNeededReplyShowsThePriceAndThePayButton() throws Exception {
        final Zq_GoingOddsActivity activity = Robolectric.buildActivity(Zq_GoingOddsActivity.class).setup().get();
        // Calling onActivityResult with the login request code, result code 0 and no data stands
        // for the return from login, which sends the gate request.
        activity.onActivityResult(Zq_GoingOddsActivity.ZQ_LOGIN_REQUEST, 0, null);
        // The message is filled only once the gate reply has been parsed, so the wait ends after
        // the reply.
        ScreenWaits.until(() -> activity.payMsgText.getText().length() > 0);

        assertEquals(View.VISIBLE, activity.payButton.getVisibility());
        assertEquals(View.GONE, activity.freeButton.getVisibility());
        assertEquals("开通滚球指数需支付20球币", activity.payMsgText.getText().toString());
        // payCoins is the static set from the reply's coins field.
        assertEquals(20, ScoreApplication.payCoins);
        boolean askedGate = false;
        // The gate request is a POST, so kind=21 is looked for in the body, among every request
        // recorded.
        for (HttpStandIn.Request r : HttpStandIn.requests()) {
            askedGate |= r.path.equals("/userdone.aspx") && r.body.contains("kind=21");
        }
        assertTrue(askedGate);
    }

    @Test
    public void loginButtonOpensTheLoginScreenAndItsReturnAsksTheGate() throws Exception {
        Zq_GoingOddsActivity activity = Robolectric.buildActivity(Zq_GoingOddsActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();

        // The login screen is started for a result, and only its action identifies it here.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.almerex.bigdata.action.login", login.intent.getAction());
        // Cleared so the later check can only pass on a request made after login returns.
        HttpStandIn.requests().clear();
        // receiveResult matches the captured intent to the request code it was started with, so
        // the screen gets the result as it would after a real login.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        ScreenWaits.until(() -> P6Data.requested("/userdone.aspx", "kind=21"));
        assertTrue(P6Data.requested("/userdone.aspx", "kind=21"));
    }
}
