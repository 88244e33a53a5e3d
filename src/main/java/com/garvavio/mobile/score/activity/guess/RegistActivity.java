/*
 * A registration form that checks each field when it loses focus. An invalid field gets the error
 * icon in the fifth argument of setCompoundDrawables and a toast; a valid one gets 0, which clears
 * the icon. A valid username is RSA-encrypted through AppUtils and sent as request 1. The get-code
 * button checks the mobile number and sends it encrypted as request 2. onRequestResult reacts to
 * these by type, setting or clearing the username icon for request 1. submit() has no body.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.RequestLauncher;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResultCallback {
    public LabelEditText usernameEdit, passwordEdit;
    protected LabelEditText confirmPasswordEdit, mobileEdit, mobileCodeEdit;
    protected Button getCodeButton, submitButton;

    protected RequestLauncher requestLauncher;

    /**
     * Read from the "ftype" extra in onCreate.
     */
    public int ftype = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_register);
        // ftype defaults to -1 (the garvavio login passes none).
        ftype = getIntent().getIntExtra("ftype", -1);
        requestLauncher = new RequestLauncher();
        initViews();
    }

    private void initViews() {
        usernameEdit = (LabelEditText) findViewById(R.id.tv_username);
        passwordEdit = (LabelEditText) findViewById(R.id.tv_password);
        confirmPasswordEdit = (LabelEditText) findViewById(R.id.tv_confirm_password);
        mobileEdit = (LabelEditText) findViewById(R.id.tv_mobile);
        mobileCodeEdit = (LabelEditText) findViewById(R.id.tv_mobilecode);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        submitButton = (Button) findViewById(R.id.btn_submit);

        usernameEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        mobileCodeEdit.setOnFocusChangeListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private boolean isUsernameLengthValid() {
        String str = usernameEdit.getText().toString();
        // Length is checked before format so that the toast can tell a wrong length apart from bad
        // characters.
        return str.length() >= 2 && str.length() <= 10;
    }

    protected boolean isUsernameFormatValid() {
        String str = usernameEdit.getText().toString();
        // Allows 2 to 10 characters from the CJK range U+4E00 to U+9FA5 or word characters. For
        // example, "张三ab" matches, but "a-b" fails because of the hyphen.
        Pattern p = Pattern.compile("^([\\u4E00-\\u9FA5\\w]{2,10})$");
        return p.matcher(str).matches();
    }

    protected boolean isNotEmpty(TextView textView) {
        return !textView.getText().toString().equals("");
    }

    private boolean isPasswordLengthValid() {
        String str = passwordEdit.getText().toString();
        return str.length() >= 6 && str.length() <= 16;
    }

    protected boolean isPasswordFormatValid() {
        String str = passwordEdit.getText().toString();
        // Only word characters are allowed. For example, "abc123" passes, but "abc 123" fails
        // because of the space.
        Pattern p = Pattern.compile("^(\\w{6,16})$");
        return p.matcher(str).matches();
    }

    private boolean isPasswordMatch() {
        return passwordEdit.getText().toString()
                .equals(confirmPasswordEdit.getText().toString());
    }

    protected boolean isMobileValid() {
        String str = mobileEdit.getText().toString();
        // Exactly 11 digits. For example, "1380013800" fails because it has only 10.
        Pattern p = Pattern.compile("^(\\d{11})$");
        return p.matcher(str).matches();
    }

    // 失去焦点时校验输入
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.tv_username) {
            if (!hasFocus) {
                // AdRes of 0 means no icon, so a field that now passes loses any earlier error
                // mark.
                int AdRes = 0;
                String data = "";
                if (!isUsernameLengthValid()) {
                    AdRes = R.drawable.icon_error;
                    showToast("用户名由2-10个字符组成");
                } else if (!isUsernameFormatValid()) {
                    AdRes = R.drawable.icon_error;
                    showToast("用户名格式不正确");
                } else {
                    // Only a username that passes both checks is encrypted and sent as request 1.
                    // The icon for that case is then set or cleared in onRequestResult.
                    data = AppUtils.rsaEncrypt(
                            this,
                            usernameEdit.getText()
                                    .toString());
                    requestLauncher.loadItems(this, data, 1);
                }
                AppUtils.setCompoundDrawables(
                        this, usernameEdit, 0, 0, AdRes, 0);
            }
        } else if (id == R.id.tv_password) {
            if (!hasFocus) {
                int AdRes = 0;
                if (!isPasswordLengthValid()) {
                    AdRes = R.drawable.icon_error;
                    showToast("密码由6-16个字符组成");
                } else if (!isPasswordFormatValid()) {
                    AdRes = R.drawable.icon_error;
                    showToast("密码格式不正确");
                }
                AppUtils.setCompoundDrawables(
                        this, passwordEdit, 0, 0, AdRes, 0);
            }
        } else if (id == R.id.tv_confirm_password) {
            if (!hasFocus) {
                int AdRes = 0;
                // Compares against the password field as currently typed; the confirmation's own
                // length is not checked.
                if (!isPasswordMatch()) {
                    AdRes = R.drawable.icon_error;
                    showToast("输入的密码不一致");
                }
                AppUtils.setCompoundDrawables(
                        this, confirmPasswordEdit, 0, 0, AdRes, 0);
            }
        } else if (id == R.id.tv_mobile) {
            if (!hasFocus) {
                int AdRes = 0;
                if (!isMobileValid()) {
                    AdRes = R.drawable.icon_error;
                    showToast("手机号码不正确");
                }
                AppUtils.setCompoundDrawables(
                        this, mobileEdit, 0, 0, AdRes, 0);
            }
        } else if (id == R.id.tv_mobilecode) {
            if (!hasFocus) {
                int AdRes = 0;
                if (!isNotEmpty(mobileCodeEdit)) {
                    AdRes = R.drawable.icon_error;
                    showToast("请输入验证码");
                }
                AppUtils.setCompoundDrawables(
                        this, mobileCodeEdit, 0, 0, AdRes, 0);
            }
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_getcode) {
            int AdRes = 0;
            if (!isMobileValid()) {
                AdRes = R.drawable.icon_error;
                showToast("手机号码不正确");
            } else {
                // The number is validated before it is encrypted and sent as request 2. If it is
                // invalid, no request is sent and the field is marked.
                String data = AppUtils.rsaEncrypt(RegistActivity.this,
                        mobileEdit.getText().toString());
                requestLauncher.loadDetail(this, data, 2);
            }
            AppUtils.setCompoundDrawables(
                    this, mobileEdit, 0, 0, AdRes, 0);
        } else if (id == R.id.btn_submit) {
            // 提交验证
            submit();
        }
    }

    public void submit() {
    }

    @Override
    public void onRequestResult(String code, String message, String result, int requestType, String param1, String param2) {
        super.onRequestResult(code, message, result, requestType, param1, param2);
        if (!consumeResponseFlag()) {
            if (code.equals("100")) {
                // Request 3 uses showMessage, and others use an alert. A successful request 1
                // clears the username's error icon.
                if (requestType == 3) {
                    showMessage(message);
                } else {
                    showSimpleAlert(message);
                    if (requestType == 1) {
                        AppUtils.setCompoundDrawables(
                                this, usernameEdit, 0, 0, 0, 0);
                    }
                }

            } else {
                showErrorMessage(code, message);
                // A failed request 1 marks the username with the error icon.
                if (requestType == 1) {
                    AppUtils.setCompoundDrawables(
                            this, usernameEdit, 0, 0,
                            R.drawable.icon_error, 0);
                }
            }
        }
    }
}
