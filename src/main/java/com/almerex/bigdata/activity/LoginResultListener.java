/*
 * Handles the reply of a login request, which HttpRequestTask delivers as submitReport with a
 * code, message and content. On code "100" it parses the current user from the content and saves
 * the activity's titleText, subContentText and contentText, each DES-encrypted, under three
 * setting keys. For request type 1 it then finishes the activity, shows a bind-or-create dialog on
 * "112", or passes any other code to the activity's expired-login handling. The nested listeners
 * reach the activity through the owner field.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.callback.ReportListener;

class LoginResultListener implements ReportListener {
    final AppBaseActivity activity;

    LoginResultListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    @Override
    public void submitReport(String code, String message, String content, int requestType, String requestTag,
            String requestId) {
        Log.d("nnn", code);
        this.activity.dismissLoadingDialog();
        // The saved values are read from the activity's fields, so those fields must already hold
        // the platform, id and token when the reply arrives, as ShareAuthListener leaves them;
        // this save runs whatever the request type.
        if (code.equals("100")) {
            AccountHelper.parseCurrentUser(content);
            LogUtil.e("unionCallBack uid：" + this.activity.subContentText + ", Tools.encrypt(uid): "
                    + AppUtils.desEncryptDefault(this.activity.subContentText));
            ScoreApplication.putStringSetting(this.activity, "20160402",
                    AppUtils.desEncryptDefault(this.activity.titleText));
            ScoreApplication.putStringSetting(this.activity, "20160405",
                    AppUtils.desEncryptDefault(this.activity.subContentText));
            ScoreApplication.putStringSetting(this.activity, "20160406",
                    AppUtils.desEncryptDefault(this.activity.contentText));
        }
        // Type 1 is the value ShareAuthListener gives its login requests; replies of other types
        // get no dialog or navigation here.
        if (requestType == 1) {
            if (code.equals("100")) {
                // no user info is kept here, so the password hint is never shown
                TeamStanding user = null;
                if (user != null && user.isVisible()) {
                    AppUtils.showConfirmDialog(this.activity, "登录环境与上次不同，建议修改密码",
                            new GoEditPwdListener(this), new FinishListener(this), true);
                } else {
                    this.activity.finish();
                }
            } else if (code.equals("112")) {
                // Code "112" offers a choice in a custom-view dialog; both buttons receive the
                // requestId, which for requests built by ShareAuthListener is the RSA-encrypted
                // user id, and each button dismisses the dialog itself.
                View view = LayoutInflater.from(this.activity).inflate(R.layout.popwin_regist_type, null);
                TextView bindView = (TextView) view.findViewById(R.id.tv_bind);
                TextView createView = (TextView) view.findViewById(R.id.tv_create);
                Dialog dialog = new DialogBuilder(this.activity).setCustomView(view).setCancelable(false)
                        .setCanceledOnTouchOutside(true).build();
                dialog.show();
                bindView.setOnClickListener(new UnionBindClickListener(this, dialog, requestId));
                createView.setOnClickListener(new BindLoginClickListener(this, dialog, requestId));
            } else {
                // Any other code, including the "999" that HttpRequestTask reports for a malformed
                // reply, goes to the activity together with its message.
                this.activity.onLoginExpiredMessage(code, message);
            }
        }
    }
}
