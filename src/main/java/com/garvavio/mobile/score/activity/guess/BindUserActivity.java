/*
 * Drives a registration form for the logged-in user. The username field starts with the user's
 * team name, and each field is checked when it loses focus. A button requests a verification code
 * for the stored mobile number. On submit, every field is checked again, and the entered values
 * plus the user's mobile, team name and position are RSA-encrypted through AppUtils. They are sent
 * with the launching Intent's token through ReportLoader, and all replies arrive in
 * onRequestResult, which shows the message text or reports the error.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.ReportLoader;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@LoginRequired
public class BindUserActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResultCallback {
    LabelEditText usernameEdit;
    LabelEditText passwordEdit;
    LabelEditText confirmEdit;
    LabelEditText mobileCodeEdit;

    TextView tipsView;
    Button getCodeButton;
    Button submitButton;

    ReportLoader reportLoader;
    /**
     * Read from the "token" Intent extra; ChangeActivity fills that extra from a reply tagged 21.
     * It is sent with the submit request as received, without encryption.
     */
    String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_binduser);

        reportLoader = new ReportLoader();

        // Without user info the activity finishes before any view is looked up, so every view
        // field stays null and no listener is attached.
        if (getUserInfo() == null) {
            finish();
        } else {
            token = getIntent().getStringExtra("token");

            tipsView = (TextView) findViewById(R.id.tv_tips);
            usernameEdit = (LabelEditText) findViewById(R.id.tv_username);
            passwordEdit = (LabelEditText) findViewById(R.id.tv_password);
            confirmEdit = (LabelEditText) findViewById(R.id.tv_confirm_password);
            mobileCodeEdit = (LabelEditText) findViewById(R.id.tv_mobilecode);
            getCodeButton = (Button) findViewById(R.id.btn_getcode);
            submitButton = (Button) findViewById(R.id.btn_submit);

            usernameEdit.setText(getUserInfo().getTeamName());
            // The team name is wrapped by AppUtils.wrapColorFont and the whole text is parsed by
            // Html.fromHtml, so the <br> becomes a line break.
            tipsView.setText(Html.fromHtml("您好，" + AppUtils.wrapColorFont("red_guess_num", getUserInfo().getTeamName()) + "："
                    + "<br>请先注册一个彩客帐号进行绑定，用于接收彩金"));

            usernameEdit.setOnFocusChangeListener(this);
            passwordEdit.setOnFocusChangeListener(this);
            confirmEdit.setOnFocusChangeListener(this);
            mobileCodeEdit.setOnFocusChangeListener(this);

            getCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
        }
    }

    private boolean checkUsernameLength() {
        String username = usernameEdit.getText().toString();
        // Counts UTF-16 chars with both bounds inclusive: "abc" (3) fails, "abcd" (4) passes.
        return 4 <= username.length() && username.length() <= 15;
    }

    private boolean checkUsernameFormat() {
        String username = usernameEdit.getText().toString();
        // Allows only CJK ideographs in U+4E00 to U+9FA5 plus word characters (letters, digits,
        // underscore), and repeats the 4 to 15 length limit, so "ab-cd" passes the length check
        // but fails here.
        Pattern pattern = Pattern.compile("^([\\u4E00-\\u9FA5\\w]{4,15})$");
        return pattern.matcher(username).matches();
    }

    private boolean hasText(TextView textView) {
        // Exact comparison with the empty string, so a field holding only spaces counts as filled.
        return !textView.getText().toString().equals("");
    }

    private boolean checkPasswordLength() {
        String password = passwordEdit.getText().toString();
        return 6 <= password.length() && password.length() <= 15;
    }

    private boolean checkPasswordFormat() {
        String password = passwordEdit.getText().toString();
        // Only word characters, 6 to 15 of them; "pass word" fails on the space.
        Pattern pattern = Pattern.compile("^(\\w{6,15})$");
        return pattern.matcher(password).matches();
    }

    private boolean passwordsMatch() {
        return passwordEdit.getText().toString().equals(confirmEdit.getText().toString());
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each branch acts only when focus is lost. The first failing check shows its toast and
        // sets the error icon; on the passing path the same call gets 0 as the icon id.
        int id = v.getId();
        if (id == R.id.tv_username) {
            if (!hasFocus) {
                int iconError = 0;
                if (!checkUsernameLength()) {
                    showToast("用户名由4-15个字符组成");
                    iconError = R.drawable.icon_error;
                } else if (!checkUsernameFormat()) {
                    showToast("用户名格式不正确");
                    iconError = R.drawable.icon_error;
                } else {
                    // Only a username that passes both checks is encrypted and sent through
                    // loadMessage; the reply comes back through onRequestResult.
                    String username = AppUtils.rsaEncrypt(this, usernameEdit.getText().toString());
                    reportLoader.loadMessage(this, username);
                }
                AppUtils.setCompoundDrawables(this, usernameEdit, 0, 0, iconError, 0);
            }
        } else if (id == R.id.tv_password) {
            if (!hasFocus) {
                int iconError = 0;
                if (!checkPasswordLength()) {
                    showToast("密码由6-15个字符组成");
                    iconError = R.drawable.icon_error;
                } else if (!checkPasswordFormat()) {
                    showToast("密码格式不正确");
                    iconError = R.drawable.icon_error;
                }
                AppUtils.setCompoundDrawables(this, passwordEdit, 0, 0, iconError, 0);
            }
        } else if (id == R.id.tv_confirm_password) {
            if (!hasFocus) {
                int iconError = 0;
                if (!passwordsMatch()) {
                    showToast("输入的密码不一致");
                    iconError = R.drawable.icon_error;
                }
                AppUtils.setCompoundDrawables(this, confirmEdit, 0, 0, iconError, 0);
            }
        } else if (id == R.id.tv_mobilecode) {
            if (!hasFocus) {
                int iconError = 0;
                if (!hasText(mobileCodeEdit)) {
                    showToast("请输入验证码");
                    iconError = R.drawable.icon_error;
                }
                AppUtils.setCompoundDrawables(this, mobileCodeEdit, 0, 0, iconError, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_getcode) {
            String tel = AppUtils.rsaEncrypt(this, getUserInfo().getMobile());
            reportLoader.loadCode(this, tel);
        } else if (id == R.id.btn_submit) {
            // Making the submit button focusable and giving it focus takes focus from whichever
            // field held it. That field's onFocusChange check then runs and shows its toast and
            // icon.
            submitButton.setFocusable(true);
            submitButton.setFocusableInTouchMode(true);
            submitButton.requestFocus();

            // Length checks are not repeated because both format patterns already enforce 4 to 15
            // and 6 to 15 characters. The && chain stops at the first failing check, and nothing
            // is sent if any fails.
            if (checkUsernameFormat() && checkPasswordFormat() && passwordsMatch() && hasText(mobileCodeEdit)) {
                String username = AppUtils.rsaEncrypt(this, usernameEdit.getText().toString());
                String password = AppUtils.rsaEncrypt(this, passwordEdit.getText().toString());
                String tel = AppUtils.rsaEncrypt(this, getUserInfo().getMobile());
                String code = AppUtils.rsaEncrypt(this, mobileCodeEdit.getText().toString());
                String userName = AppUtils.rsaEncrypt(this, getUserInfo().getTeamName());
                String userID = AppUtils.rsaEncrypt(this, String.valueOf(getUserInfo().getPosition()));

                showProgress();

                // The account type goes as plain text and the token as received; every
                // user-entered value and the profile mobile, team name and position go encrypted.
                reportLoader.loadDetail(this, token, String.valueOf(getUserInfo().getAccountType()), username, password, tel, code, userName, userID);
            }
        }
    }


    @Override
    public void onRequestResult(String url, String code, String message, int id, String rand, String format) {
        super.onRequestResult(url, code, message, id, rand, format);

        // Replies can arrive after the activity is destroyed, and then nothing is touched.
        if (!isActivityDestroyed()) {
            // The first argument carries the reply status. "100" shows the second argument via
            // showMessage for id 23 and via showResultMessage for any other id. Any other status
            // goes to handleError, and for id 24 it also puts the error icon on the username
            // field.
            if (url.equals("100")) {
                if (id == 23) {
                    showMessage(code);
                } else {
                    showResultMessage(code);
                }
            } else {
                handleError(url, code);
                if (id == 24) {
                    AppUtils.setCompoundDrawables(this, usernameEdit, 0, 0, R.drawable.icon_error, 0);
                }
            }
        }
    }
}
