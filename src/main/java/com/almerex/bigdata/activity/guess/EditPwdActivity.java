/*
 * Changes the user's password. onCreate inflates guess_edit_pwd without a title bar and wires the
 * submit button to onClick. onClick checks the three inputs, RSA-encrypts the old and new
 * passwords with AppUtils and hands them to AccountHelper.changePassword. The server's reply comes
 * back in onRequestResult under the tag "editpwd", which closes the loading dialog and, on
 * success, logs out both AccountHelper and SessionManager.
 */
package com.almerex.bigdata.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.interfaces.RequestListener;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 *  <p/>
 */
@SuppressWarnings("unused")
public class EditPwdActivity extends AppBaseActivity implements View.OnClickListener {

    private LabelEditText oldPwdInput;
    private LabelEditText newPwdInput;
    private LabelEditText confirmPwdInput;

    private Button submitButton;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android only accepts window features before content is set, so this call must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_pwd);

        // Views are looked up after the layout is inflated; onClick relies on all four fields
        // being set here.
        initViews();
    }

    private void initViews() {
        oldPwdInput = (LabelEditText) findViewById(R.id.tv_oldpwd);
        newPwdInput = (LabelEditText) findViewById(R.id.tv_pwd);
        confirmPwdInput = (LabelEditText) findViewById(R.id.tv_confirm);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //将焦点暂时放到提交按钮上
        submitButton.setFocusable(true);
        // Focus moves off the text fields before their values are read.
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();

        // The checks short-circuit: the old password must be non-empty, the new one must match the
        // pattern, and the confirmation must be equal. If any fails, the click ends with no
        // message and no request.
        if (isNotEmpty(oldPwdInput) && isPasswordValid() && isPasswordMatch()) {
            //密码加密
            String oldpwd = oldPwdInput.getText().toString();
            String newpwd = newPwdInput.getText().toString();

            // Both passwords are encrypted before the request, so changePassword never receives
            // the typed text.
            String oldpwd2 = AppUtils.rsaEncrypt(this, oldpwd);
            String newpwd2 = AppUtils.rsaEncrypt(this, newpwd);

            showRefreshLoading();
            AccountHelper.changePassword(this, oldpwd2, newpwd2);
        }
    }

    /**
     * 判断控件是否为空
     */
    private boolean isNotEmpty(TextView tv) {
        String oldPwd = tv.getText().toString();
        // Empty means exactly ""; a field of spaces counts as filled.
        return !oldPwd.equals("");
    }

    /**
     * 判断密码是否合法
     */
    private boolean isPasswordValid() {
        String newPwd = newPwdInput.getText().toString();
        // \w allows only letters, digits and underscore, 6 to 16 of them: "abc_12" passes, while
        // "abc12" is too short and "abc-123" has a hyphen. The pattern is compiled again on each
        // call.
        Pattern pattern = Pattern.compile("^(\\w{6,16})$");
        Matcher matcher = pattern.matcher(newPwd);

        return matcher.matches();
    }

    /**
     * 判断密码是否一致
     */
    private boolean isPasswordMatch() {
        return newPwdInput.getText().toString().equals(confirmPwdInput.getText().toString());
    }

    @Override
    public void onRequestResult(String code, String message, String data, int listPosition, String requestTag, String callFrom) {
        // Replies with other tags are ignored here, and the loading dialog stays up for them.
        if (requestTag.equals("editpwd")) {
            dismissLoadingDialog();
            // Code 100 means success: the user is logged out of both records and must log in
            // with the new password. Code 101 means the login has expired.
            if (code.equals("100")) {
                AccountHelper.logout();
                SessionManager.logout();
                showInfoDialog(message, "重新登录");
                finish();
            }else if(code.equals("101")){
                onLoginExpired(getString(R.string.ulogin_msg));
            }else {
                showMessageDialog(message, "知道了");
            }
        }
    }
}
