/*
 * Submits the third-party account form in LoginUnionActivity. It reads the username and password
 * fields and rejects empty input with a toast. Otherwise it shows progress and RSA-encrypts both
 * values. It then posts either a bind-login request or, if the activity's format checks pass, a
 * third-party registration request. Both requests run through ParsedRequestTask, tagged "bind" or
 * "create".
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.ParsedRequestTask;

import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;

class BindAccountClickListener implements android.view.View.OnClickListener {
    final LoginUnionActivity activity;

    BindAccountClickListener(LoginUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        String username = activity.usernameEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        DeviceId deviceId = new DeviceId(activity);
        UUID uuid = deviceId.getUuid();
        // Emptiness is tested on the raw text before encryption, so input made only of spaces
        // passes this check.
        if (username.equals("") || password.equals("")) {
            activity.showToast("请输入用户名和密码");
            return;
        }
        activity.showProgress();
        username = AppUtils.rsaEncrypt(activity, username);
        password = AppUtils.rsaEncrypt(activity, password);
        // An isBind of "1" posts to the login URL with bind parameters and skips the format
        // checks. Any other value takes the registration path.
        if (activity.isBind.equals("1")) {
            List<NameValuePair> nameValuePairs = ServerUrls.buildBindLoginParams(
                    activity.platform, activity.unionId, activity.isBind,
                    uuid.toString(), username, password);
            String url = ServerUrls.getLoginUrl();
            new ParsedRequestTask(activity, 0, "bind", "", url, nameValuePairs, null).execute();
        } else {
            // If either format check fails, no request is built or sent.
            if (activity.isUsernameFormatValid() && activity.isPasswordFormatValid()) {
                List<NameValuePair> nameValuePairs = ServerUrls.buildThirdRegisterParams(
                        activity.platform, activity.unionId,
                        uuid.toString(), username, password);
                String url = ServerUrls.getRegisterStep3Url();
                new ParsedRequestTask(activity, 0, "create", "", url, nameValuePairs, null).execute();
            }
        }
    }
}
