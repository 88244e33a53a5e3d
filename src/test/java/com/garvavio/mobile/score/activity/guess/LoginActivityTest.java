package com.garvavio.mobile.score.activity.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.P6Data;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.LabelEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.HttpStandIn;

/**
 * The guess login screen: the form check, a login the server takes (which opens the
 * @LoginRequired screen that sent the user here) and one it refuses; then the signed-in user's
 * profile screen replacing the avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScoreApplication.class)
public class LoginActivityTest {

    private static final String LOGIN = "data.livescore.example/bigdata/login.aspx@POST";

    @LoginRequired
    public static class GatedActivity extends android.app.Activity {
    }

    @Before
    public void setUp() {
        SessionManager.logout();
    }

    @After
    public void tearDown() {
        HttpStandIn.stop();
        SessionManager.logout();
    }

    private LoginActivity open(String user, String password) {
        return open(new Intent(), user, password);
    }

    private LoginActivity open(Intent intent, String user, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((LabelEditText) screen.findViewById(R.id.tv_username)).setText(user);
        ((LabelEditText) screen.findViewById(R.id.tv_password)).setText(password);
        return screen;
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() throws Exception {
        P6Data.serve(LOGIN, "100#ok#" + P6Data.USER);
        LoginActivity screen = open("tester", "");

        ((Button) screen.findViewById(R.id.btn_submit)).performClick();

        assertTrue(ShadowToast.showedToast("请输入用户名和密码"));
        assertTrue(HttpStandIn.requests().isEmpty());
        assertNull(SessionManager.getCurrentUser());
    }

    @Test
    public void aLoginTheServerTakesSignsTheUserInAndClosesTheScreen() throws Exception {
        P6Data.serve(LOGIN, "100#登录成功#" + P6Data.USER);
        Intent gated = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GatedActivity.class);
        LoginActivity screen = open(new Intent().putExtra(LoginActivity.EXTRA_LOGIN_INTENT, gated), "tester", "secret");

        ((Button) screen.findViewById(R.id.btn_submit)).performClick();
        P6Data.waitFor(() -> SessionManager.getCurrentUser() != null);

        assertNotNull(SessionManager.getCurrentUser());
        assertEquals(501, SessionManager.getCurrentUser().getPosition());
        assertEquals("Tester", SessionManager.getCurrentUser().getTeamName());
        assertEquals(88.0, SessionManager.getCurrentUser().getCoins(), 0.001);
        assertTrue(P6Data.requested("/bigdata/login.aspx", null));
        assertTrue(screen.isFinishing());
        assertFalse(ScoreApplication.getStringSetting(screen, "Key_Remember_Account", "").equals(""));
        // The @LoginRequired screen that sent the user here now opens, not the login again.
        assertEquals(GatedActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndSignsNobodyIn() throws Exception {
        P6Data.serve(LOGIN, "102#密码错误#");
        LoginActivity screen = open("tester", "wrong");

        ((Button) screen.findViewById(R.id.btn_submit)).performClick();
        P6Data.waitFor(() -> P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("密码错误"));

        assertTrue(P6Data.dialogText(ShadowDialog.getLatestDialog()).contains("密码错误"));
        assertNull(SessionManager.getCurrentUser());
        assertFalse(screen.isFinishing());

        // 注册 then opens the register screen.
        screen.findViewById(R.id.tv_regist).performClick();
        Intent register = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(-1, Robolectric.buildActivity(RegistActivity.class, register).setup().get().ftype);
    }

    @Test
    public void aNewAvatarUploadsInTheBackgroundAndItsPathArrivesOnTheMainThread() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        P6Data.serve("data.livescore.example/bigdata/done.aspx@POST", "100#ok#/face/new.jpg");
        P6Data.logIn();
        EditActivity screen = Robolectric.buildActivity(EditActivity.class).setup().get();

        screen.onActivityResult(screen.requestGallery, Activity.RESULT_OK, null);
        // The main thread did not wait for the server: the old avatar stands until the reply lands.
        assertEquals("/face/501.jpg", SessionManager.getCurrentUser().getPhotoPath());
        P6Data.waitFor(() -> "/face/new.jpg".equals(SessionManager.getCurrentUser().getPhotoPath()));

        assertEquals("/face/new.jpg", SessionManager.getCurrentUser().getPhotoPath());
        assertTrue(P6Data.requested("/bigdata/done.aspx", "kind=2"));
    }
}
