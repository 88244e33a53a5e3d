/*
 * Registration screen that hides the confirm-password field and validates input. It encrypts each
 * field with RSA and posts a registration request of type 3 with the device id and analytics
 * channel. onRequestResult routes each reply by result code and requestType to error display, the
 * success dialog, login handling or a plain message.
 */
package com.almerex.bigdata.activity.guess;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.umeng.analytics.AnalyticsConfig;
import com.almerex.bigdata.R;

public class RegistActivity extends com.garvavio.mobile.score.activity.guess.RegistActivity {
    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the confirm field hidden, submit() checks only the username, password, mobile
        // number and SMS code.
        confirmPasswordEdit.setVisibility(View.GONE);
    }

    @Override
    public void submit() {
        // Focus moves to the submit button before the fields are validated and read.
        submitButton.setFocusable(true);
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();

        // Submission requires valid username and password formats, a valid mobile number and a non-empty
        // SMS code.
        if (isUsernameFormatValid() && isPasswordFormatValid() && isMobileValid()) {
            if (isNotEmpty(mobileCodeEdit)) {
                // Only these four fields are RSA-encrypted; the device id and channel are passed
                // as they are.
                String username = AppUtils.rsaEncrypt(this, usernameEdit.getText().toString());
                String password = AppUtils.rsaEncrypt(this, passwordEdit.getText().toString());
                String phone = AppUtils.rsaEncrypt(this, mobileEdit.getText().toString());
                String phoneCode = AppUtils.rsaEncrypt(this, mobileCodeEdit.getText().toString());
                String deviceId = new DeviceId(this).getUuid().toString();
                String channel = AnalyticsConfig.getChannel(this);
                showRefreshLoading();
                this.requestLauncher.postRequest(this, username, password, phone, phoneCode, deviceId, 3, channel);
            }
        }
    }

    @Override
    public void onRequestResult(String result, String msg, String data, int requestType, String action, String subAction) {

        dismissLoadingDialog();

        // When consumeResponseFlag returns true, the reply is dropped after the loading dialog has
        // already closed.
        if (consumeResponseFlag()) {
            return;
        }

        // Any result other than 100 is treated as an error; for requestType 1 the username field
        // also gets an error icon.
        if (!result.equals("100")) {
            showErrorMessage(result, msg);
            if (requestType == 1) {
                AppUtils.setCompoundDrawables(RegistActivity.this, usernameEdit, 0, 0, R.drawable.icon_error, 0);
            }
        } else if (requestType == 3) {
            new DialogBuilder(this).setMessage("恭喜你注册成功!").setCancelWithFirstButton(true)
                    .addButton(ResourceUtil.getString(R.string.ok), new RegistConfirmListener(this))
                    .build().show();
        } else if (requestType == 0) {
            // A login reply counts as success only if the user data parses; then the typed
            // credentials are saved as the remembered account and the screen closes.
            if (action.equals("DoLogin")) {

                if (AccountHelper.parseCurrentUser(data) != null) {
                    AccountHelper.saveRememberAccount(this, usernameEdit.getText().toString(), passwordEdit.getText().toString());
                    finish();
                } else {
                    showErrorMessage(result, msg);
                }
            }
        } else if (requestType == 2) {
            showSimpleAlert(msg);
        } else {
            // Other successful replies show their message; for requestType 1 the username icon is
            // cleared, removing any earlier error mark.
            showSimpleAlert(msg);
            if (requestType == 1) {
                AppUtils.setCompoundDrawables(RegistActivity.this, usernameEdit, 0, 0, 0, 0);
            }
        }
    }
}
