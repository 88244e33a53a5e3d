/*
 * Receives the result of a social-platform authorization and turns it into a login request to the
 * server. For each handled platform it writes the platform name, user id and access token into the
 * activity's titleText, subContentText and contentText fields, builds POST parameters from the
 * RSA-encrypted id, the token and the device UUID, and runs an HttpRequestTask of type 1 whose
 * reply goes to the activity's dataCallback. The fields stay set afterwards, and
 * LoginResultListener reads them when the reply comes back. Errors and cancellation only show a
 * toast.
 */
package com.almerex.bigdata.activity;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DeviceId;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.almerex.bigdata.activity.common.HttpRequestTask;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;

class ShareAuthListener implements UMAuthListener {
    final AppBaseActivity activity;

    ShareAuthListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA arg0) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int arg1, Map<String, String> data) {
        // The indicator is shown before any branch; a platform other than QQ, WEIXIN or SINA falls
        // through every branch and sends no request.
        this.activity.showRefreshLoading();
        UUID deviceUuid = new DeviceId(this.activity).getUuid();
        List<NameValuePair> postParams;
        String url;
        if (platform != SHARE_MEDIA.QQ) {
            String str;
            HttpRequestTask task;
            if (platform == SHARE_MEDIA.WEIXIN) {
                this.activity.titleText = "weixin_client_android";
                this.activity.subContentText = data.get("openid");
                AppBaseActivity appBaseActivity = this.activity;
                StringBuilder stringBuilder = new StringBuilder();
                // The token gets three random alphanumeric characters on each side, so contentText
                // is six characters longer than the token, e.g. a 32-character token becomes 38.
                stringBuilder.append(AppUtils.randomAlphanumeric(3));
                stringBuilder.append(data.get("access_token"));
                stringBuilder.append(AppUtils.randomAlphanumeric(3));
                appBaseActivity.contentText = stringBuilder.toString();
                str = AppUtils.rsaEncrypt(this.activity, this.activity.subContentText);
                // the padded token is sent as it is
                String token = this.activity.contentText;
                postParams = ServerUrls.buildThirdLoginParams(this.activity.titleText, str, token, deviceUuid.toString());
                url = ServerUrls.getLoginUrl();
                // The encrypted id also serves as the requestId, which comes back unchanged in
                // submitReport; the requestTag is empty and no files are attached.
                task = new HttpRequestTask(this.activity.dataCallback, 1, "", str, url, postParams, null);
                task.execute(new String[0]);
            } else if (platform == SHARE_MEDIA.SINA) {
                this.activity.titleText = "sina_client_android";
                this.activity.subContentText = data.get("uid");
                this.activity.contentText = data.get("access_token");
                str = AppUtils.rsaEncrypt(this.activity, this.activity.subContentText);
                // In the SINA and QQ branches the token is RSA-encrypted as well before it goes
                // into the parameters.
                String encodeToken2 = AppUtils.rsaEncrypt(this.activity, this.activity.contentText);
                postParams = ServerUrls.buildThirdLoginParams(this.activity.titleText, str, encodeToken2, deviceUuid.toString());
                url = ServerUrls.getLoginUrl();
                task = new HttpRequestTask(this.activity.dataCallback, 1, "", str, url, postParams, null);
                task.execute(new String[0]);
            }
        } else {
            this.activity.titleText = "qq_client_android";
            this.activity.subContentText = data.get("openid");
            this.activity.contentText = data.get("access_token");
            String encodedUid = AppUtils.rsaEncrypt(this.activity, this.activity.subContentText);
            String encodeToken3 = AppUtils.rsaEncrypt(this.activity, this.activity.contentText);
            postParams = ServerUrls.buildThirdLoginParams(this.activity.titleText, encodedUid, encodeToken3, deviceUuid.toString());
            url = ServerUrls.getLoginUrl();
            HttpRequestTask task2 = new HttpRequestTask(this.activity.dataCallback, 1, "", encodedUid, url, postParams, null);
            task2.execute(new String[0]);
        }
    }

    @Override
    public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
        AppBaseActivity appBaseActivity = this.activity;
        // Only a toast appears here; the loading indicator is shown only in onComplete, so this
        // path has none to hide.
        appBaseActivity.showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0, int arg1) {
        AppBaseActivity appBaseActivity = this.activity;
        appBaseActivity.showToast("取消授权");
    }
}
