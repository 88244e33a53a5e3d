/*
 * Resets a forgotten password in two requests through one QueryLoader: first asking for a mobile
 * verification code, then sending the new password together with that code. Each field is checked
 * when it loses focus, marked with an error icon and a toast, and the same checks gate both button
 * actions. Every value sent is first passed through AppUtils.rsaEncrypt. Replies arrive in
 * onRequestResult, where a successful type 2 reply drops the current session before the message is
 * shown.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.request.QueryLoader;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResultCallback {
    Button getCodeButton;
    Button submitButton;
    LabelEditText usernameInput;
    LabelEditText passwordInput;
    LabelEditText confirmPasswordInput;
    LabelEditText mobileInput;
    LabelEditText mobileCodeInput;

    QueryLoader queryLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_forget);
        queryLoader = new QueryLoader();
        usernameInput = (LabelEditText) findViewById(R.id.tv_username);
        passwordInput = (LabelEditText) findViewById(R.id.tv_password);
        confirmPasswordInput = (LabelEditText) findViewById(R.id.tv_confirm_password);
        mobileInput = (LabelEditText) findViewById(R.id.tv_mobile);
        mobileCodeInput = (LabelEditText) findViewById(R.id.tv_mobilecode);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        submitButton = (Button) findViewById(R.id.btn_submit);
        usernameInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        confirmPasswordInput.setOnFocusChangeListener(this);
        mobileInput.setOnFocusChangeListener(this);
        mobileCodeInput.setOnFocusChangeListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    // Checks the user name format
    private boolean isMenuShowing() {
        String str = usernameInput.getText().toString();
        // Accepts 2 to 10 characters, each a CJK ideograph from U+4E00 to U+9FA5 or an ASCII word
        // character; "ab" passes, while "a" or a name with a space fails.
        Pattern pattern = Pattern.compile("^([\\u4E00-\\u9FA5\\w]{2,10})$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private boolean isFilled(TextView editText) {
        // Only an exactly empty string counts as unfilled.
        return !editText.getText().toString().equals("");
    }

    // Checks the password format
    private boolean onScrollBottom() {
        String str = passwordInput.getText().toString();
        // Allows 7 to 16 word characters; a symbol such as "!" makes an otherwise long enough
        // password fail.
        Pattern pattern = Pattern.compile("^(\\w{7,16})$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private boolean isPasswordMatch() {
        String p1 = passwordInput.getText().toString();
        String p2 = confirmPasswordInput.getText().toString();
        // Exact, case-sensitive comparison; two empty fields count as matching, so the submit path
        // also needs the password format check to pass.
        return p1.equals(p2);
    }

    private boolean isMobileValid() {
        String str = mobileInput.getText().toString();
        // Exactly 11 digits, with no spaces, plus sign or separators; a 10- or 12-digit number
        // fails.
        Pattern phonePattern = Pattern.compile("^(\\d{11})$");
        Matcher phoneMatcher = phonePattern.matcher(str);
        return phoneMatcher.matches();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.tv_username) {
            if (!hasFocus) {
                // rid stays 0 when the input passes, which clears any earlier error icon; the icon
                // goes in the right-hand drawable slot.
                int rid = 0;
                if (!isMenuShowing()) {
                    rid = R.drawable.icon_error;
                    showToast("用户名格式不正确");
                }
                AppUtils.setCompoundDrawables(this, usernameInput, 0, 0, rid, 0);
            }
        } else if (id == R.id.tv_password) {
            if (!hasFocus) {
                int rid = 0;
                if (!onScrollBottom()) {
                    rid = R.drawable.icon_error;
                    showToast("密码格式不正确");
                }
                AppUtils.setCompoundDrawables(this, passwordInput, 0, 0, rid, 0);
            }
        } else if (id == R.id.tv_confirm_password) {
            if (!hasFocus) {
                int rid = 0;
                if (!isPasswordMatch()) {
                    rid = R.drawable.icon_error;
                    showToast("输入的密码不一致");
                }
                AppUtils.setCompoundDrawables(this, confirmPasswordInput, 0, 0, rid, 0);
            }
        } else if (id == R.id.tv_mobile) {
            if (!hasFocus) {
                int rid = 0;
                if (!isMobileValid()) {
                    rid = R.drawable.icon_error;
                    showToast("手机号码不正确");
                }
                AppUtils.setCompoundDrawables(this, mobileInput, 0, 0, rid, 0);
            }
        } else if (id == R.id.tv_mobilecode) {
            if (!hasFocus) {
                int rid = 0;
                if (!isFilled(mobileCodeInput)) {
                    rid = R.drawable.icon_error;
                    showToast("请输入验证码");
                }
                AppUtils.setCompoundDrawables(this, mobileCodeInput, 0, 0, rid, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_getcode) {
            // The code request needs only a valid mobile number; the user name is sent too but is
            // not checked on this path.
            int rid = 0;
            if (!isMobileValid()) {
                rid = R.drawable.icon_error;
                showToast("手机号码不正确");
            } else {
                String username = AppUtils.rsaEncrypt(this, usernameInput.getText().toString());
                String mobile = AppUtils.rsaEncrypt(this, mobileInput.getText().toString());
                // Request 1 carries the user name and mobile; the code and password slots are sent
                // empty.
                this.queryLoader.loadQuery(this, 1, username, mobile, "", "");
            }
            // Runs on both branches, so a valid number also removes an error icon left by an
            // earlier attempt.
            AppUtils.setCompoundDrawables(this, mobileInput, 0, 0, rid, 0);
        } else if (id == R.id.btn_submit) {
            // Making the button focusable and giving it focus takes focus away from the field
            // being edited, which runs that field's onFocusChange check and shows its icon and
            // toast.
            submitButton.setFocusable(true);
            submitButton.setFocusableInTouchMode(true);
            submitButton.requestFocus();

            // All five checks must pass; because && stops at the first false, a failure sends
            // nothing and shows no message of its own here.
            if (isMenuShowing() && onScrollBottom() && isPasswordMatch() && isMobileValid() && isFilled(mobileCodeInput)) {
                String username = AppUtils.rsaEncrypt(this, usernameInput.getText().toString());
                String password = AppUtils.rsaEncrypt(this, passwordInput.getText().toString());
                String mobile = AppUtils.rsaEncrypt(this, mobileInput.getText().toString());
                String code = AppUtils.rsaEncrypt(this, mobileCodeInput.getText().toString());
                // The loading dialog is shown only for the submission, while onRequestResult
                // dismisses it for every reply, including code requests.
                showLoadingDialog();
                this.queryLoader.loadQuery(this, 2, username, mobile, code, password);
            }
        }
    }

    @Override
    public void onRequestResult(String code, String message, String data, int type, String version, String extraData) {
        dismissLoadingDialog();
        if (code.equals("100")) {
            if (type == 2) {
                // A successful type 2 reply logs out the current session through SessionManager
                // before showing the message.
                SessionManager.logout();
                showMessage(message);
            } else {
                // Other successful replies, such as the code request, are shown in a simple alert
                // instead.
                showSimpleAlert(message);
            }
        } else {
            showErrorMessage(code, message);
        }
    }
}
