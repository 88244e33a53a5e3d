/*
 * Signs a user in and, when opened through launch, forwards to the intent that needed the login.
 * onResume rereads that intent from the extra each time, and onNewIntent swaps in the latest
 * intent so a reused instance sees it. Remembered account and password are decrypted from settings
 * into the fields on create, and encrypted and saved again after each successful login. finish
 * starts the forwarded intent only once a session user exists.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.LabelEditText;

public class LoginActivity extends BaseActivity implements ResultCallback {
    public static final int LOGIN_REQUEST_CODE = 2014;
    public static final String EXTRA_LOGIN_INTENT = "LOGIN_INTENT";

    protected TextView registerView;
    protected TextView forgetView;

    protected LabelEditText usernameInput;
    protected LabelEditText passwordInput;
    protected Button loginButton;

    protected Intent targetIntent;
    /**
     * Set from the login reply; stays null until a successful login.
     */
    protected TeamStanding user = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_login);

        usernameInput = (LabelEditText) findViewById(R.id.tv_username);
        passwordInput = (LabelEditText) findViewById(R.id.tv_password);
        registerView = (TextView) findViewById(R.id.tv_regist);
        forgetView = (TextView) findViewById(R.id.tv_findpwd);
        loginButton = (Button) findViewById(R.id.btn_submit);
        setListeners();
        // An empty setting means nothing was remembered, so the field keeps its layout text.
        String str = ScoreApplication.getStringSetting(this, "Key_Remember_Account", "");
        if (!str.equals("")) {
            str = AppUtils.desDecryptFromString(str,"YOUR_ENCRYPTION_KEY");
            usernameInput.setText(str);
        }

        str = ScoreApplication.getStringSetting(this,"Key_Remember_Pwd","");
        if (!str.equals("")) {
            str = AppUtils.desDecryptFromString(str,"YOUR_ENCRYPTION_KEY");
            passwordInput.setText(str);
        }

    }

    protected void setListeners() {
        registerView.setOnClickListener(new RegisterClickListener(this));
        forgetView.setOnClickListener(new ForgetClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets onResume read the new EXTRA_LOGIN_INTENT; without it
        // getIntent would keep returning the first intent.
        this.setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = this.getIntent();
        // Null when the screen was opened without the extra, in which case finish does not
        // forward.
        this.targetIntent = (Intent) intent.getParcelableExtra(EXTRA_LOGIN_INTENT);
    }

    @Override
    public void onRequestResult(String code, String message, String data, int type, String version, String extraData) {
        this.dismissLoadingDialog();
        if (code.equals("100")) {
            // The current text of both fields is stored, encrypted, only after a success code.
            String str = usernameInput.getText().toString();
            ScoreApplication.putStringSetting(this, "Key_Remember_Account", AppUtils.desEncryptToString(str,"YOUR_ENCRYPTION_KEY"));

            str = passwordInput.getText().toString();
            ScoreApplication.putStringSetting(this, "Key_Remember_Pwd", AppUtils.desEncryptToString(str, "YOUR_ENCRYPTION_KEY"));

            user = SessionManager.parseUser(data);
            // A visible user gets a two-button dialog suggesting a password change, and the screen
            // stays open for its listeners; otherwise the screen closes and finish may forward.
            if (user.isVisible()) {
                AppUtils.showDialogTwoButtons(this, "登录环境与上次不同，建议修改密码", new EditPwdOpenListener(LoginActivity.this), new LoginCancelListener(LoginActivity.this));
            } else {
                this.finish();
            }
        } else {
            showErrorMessage(code, message);
        }
    }

    @Override
    public void finish() {
        // Forwarding needs a session user, a target intent and an explicit component; a target
        // with only an action has no component and is dropped.
        if (getSessionUser() != null && targetIntent != null && targetIntent.getComponent() != null) {
            startActivity(targetIntent);
        }
        super.finish();
    }

    public static void launch(Activity activity, Intent intent, int requestCode) {
        Intent loginIntent = new Intent();
        // The login screen is reached through an implicit action, and the caller's intent travels
        // as a parcelable extra that onResume reads back.
        loginIntent.setAction("com.almerex.bigdata.action.login");
        loginIntent.putExtra(EXTRA_LOGIN_INTENT, intent);
        activity.startActivityForResult(loginIntent, requestCode);
    }
}
