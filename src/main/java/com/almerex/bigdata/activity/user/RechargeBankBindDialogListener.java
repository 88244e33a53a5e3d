/*
 * Handles the OK button of the bank-binding dialog from RechargeClickListener. It dismisses the
 * dialog and opens WebViewActivity of type "bindbank" on the data host's BindBankCard page.
 */
package com.almerex.bigdata.activity.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.config.ApiHosts;

class RechargeBankBindDialogListener implements DialogInterface.OnClickListener {
    final RechargeClickListener owner;

    RechargeBankBindDialogListener(RechargeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The ASP.NET_SessionId cookie value is added to the query string, together with from=1,
        // so the web page receives the app's current session.
        String sessionId = HttpUtil.getCookie("ASP.NET_SessionId");
        Intent intent = new Intent(owner.activity, WebViewActivity.class);
        intent.putExtra("type", "bindbank");
        String url = ApiHosts.getDataHost() + "/BigData/BindBankCard.aspx?sessionid=" + sessionId + "&from=1";
        intent.putExtra("url", url);
        owner.activity.startActivity(intent);
    }
}
