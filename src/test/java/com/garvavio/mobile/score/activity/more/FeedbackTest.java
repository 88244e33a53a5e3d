/*
 * Tests the feedback form against a registered "OK" reply to the feedback POST. Each test opens
 * the form through open, fills its fields and clicks send. It then polls with P6Data.waitFor until
 * a toast appears, or until the request is recorded and the text field is cleared. Requests are
 * checked by path and by a substring of what was sent, so a field counts as sent when its
 * key=value text appears in the request.
 */
package com.garvavio.mobile.score.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.app.ScoreApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HttpStandIn;

/** The feedback form: too short a text is refused, a full one is sent and the form cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class FeedbackTest {

    /**
     * Reply key in host/path@POST form; the tests check the request by its path alone.
     */
    private static final String FEEDBACK = "apk.livescore.example/phone/zqpush.aspx@POST";

    /**
     * Stops the server after each test so that recorded requests do not leak into the next test.
     */
    @After
    public void tearDown() {
        HttpStandIn.stop();
    }

    /**
     * setup() runs the full lifecycle first, so the fields exist before text is typed into them.
     */
    private FeedbackActivity open(String content, String contact) {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.feedback_editText1)).setText(content);
        ((EditText) screen.findViewById(R.id.feedback_editText2)).setText(contact);
        return screen;
    }

    @Test
    public void aTooShortTextIsRefusedAndNothingIsSent() throws Exception {
        P6Data.serve(FEEDBACK, "OK");
        // A three-character text counts as too short, while the same contact passes in the other
        // tests.
        FeedbackActivity screen = open("太短了", "13800000000");

        ((Button) screen.findViewById(R.id.feedback_button)).performClick();
        // The toast may appear after the click returns, so the test polls for it before asserting.
        P6Data.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.tipErrorMsg)));

        assertTrue(ShadowToast.showedToast(screen.getString(R.string.tipErrorMsg)));
        // A null substring matches any request to the path, so this asserts that nothing at all
        // was posted.
        assertFalse(P6Data.requested("/phone/zqpush.aspx", null));
    }

    @Test
    public void feedbackIsSentWithItsContactAndTheFormIsCleared() throws Exception {
        P6Data.serve(FEEDBACK, "OK");
        FeedbackActivity screen = open("比分刷新有时会慢一些，请看看", "13800000000");
        // Robolectric does not follow focus for getCurrentFocus; the field typed in has it.
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.feedback_editText1));

        ((Button) screen.findViewById(R.id.feedback_button)).performClick();
        // The field is cleared only after the reply, so the wait needs both the recorded request
        // and an empty field; otherwise the asserts could run before the reply.
        P6Data.waitFor(() -> P6Data.requested("/phone/zqpush.aspx", "ptype=4")
                && ((EditText) screen.findViewById(R.id.feedback_editText1)).getText().length() == 0);

        assertTrue(P6Data.requested("/phone/zqpush.aspx", "比分刷新有时会慢一些"));
        // The contact field goes out under the key phone.
        assertTrue(P6Data.requested("/phone/zqpush.aspx", "phone=13800000000"));
        assertEquals("", ((EditText) screen.findViewById(R.id.feedback_editText1)).getText().toString());
        // The success dialog closes the flow, and its text comes from the same string resource the
        // screen uses.
        assertTrue(P6Data.dialogText(ShadowDialog.getLatestDialog())
                .contains(screen.getString(R.string.alertFeedbackSuccess)));
    }

    @Test
    public void theEmailAndTheOtherContactAreSentWithTheFeedback() throws Exception {
        P6Data.serve(FEEDBACK, "OK");
        FeedbackActivity screen = open("比分刷新有时会慢一些，请看看", "13800000000");
        ((EditText) screen.findViewById(R.id.feedback_editText3)).setText("fan@mail.example");
        ((EditText) screen.findViewById(R.id.feedback_editText4)).setText("wx_fan88");
        // Focus is set here as in the previous test, so the send path finds a focused field.
        org.robolectric.Shadows.shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.feedback_editText1));

        ((Button) screen.findViewById(R.id.feedback_button)).performClick();
        P6Data.waitFor(() -> P6Data.requested("/phone/zqpush.aspx", "ptype=4")
                && ((EditText) screen.findViewById(R.id.feedback_editText1)).getText().length() == 0);

        // The third field is sent as email, and the fourth field as qq.
        assertTrue(P6Data.requested("/phone/zqpush.aspx", "email=fan@mail.example"));
        assertTrue(P6Data.requested("/phone/zqpush.aspx", "qq=wx_fan88"));
    }
}
