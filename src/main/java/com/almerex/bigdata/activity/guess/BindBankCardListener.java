/*
 * Dialog button handler that closes the dialog and opens the in-app web page for binding a bank
 * card, passing along the current session cookie.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.config.ApiHosts;

class BindBankCardListener implements android.content.DialogInterface.OnClickListener {
    final ChangeActivity activity;

    BindBankCardListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String sessionId = HttpUtil.getCookie("ASP.NET_SessionId");
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("type", "bindbank");
        // The url is the data host plus the bank-card page, with the session id and from=1 as
        // query parameters; the type extra is set to bindbank beside it.
        intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=1");
        this.activity.startActivity(intent);
    }
}
