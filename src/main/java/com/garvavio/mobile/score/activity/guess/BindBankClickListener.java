/*
 * Dialog button handler that closes the dialog and opens the in-app web view on the bank-card
 * binding page, with the current session id carried in the URL.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.config.ApiHosts;

class BindBankClickListener implements DialogInterface.OnClickListener {

    final ChangeActivity activity;

    BindBankClickListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reads the ASP.NET_SessionId cookie from HttpUtil so the web page runs under the same
        // server session as the app's own requests.
        String sessionId = HttpUtil.getCookie("ASP.NET_SessionId");
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("type", "bindbank");
        intent.putExtra("url", ApiHosts.getDataHost() + "/Pay/BindBankCard.aspx?sessionid=" + sessionId + "&from=1");
        activity.startActivity(intent);
    }
}
