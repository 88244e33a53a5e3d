/*
 * Handles a tap on a share row. It first checks that the row matches the running client type, then
 * starts an intent action for the stored user id: the manager screen for one's own id, or the user
 * view screen otherwise.
 */
package com.garvavio.mobile.score.common;

import com.braviro.livescorelibrary.util.ToastUtil;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.net.SessionManager;

class ShareItemClickListener implements View.OnClickListener {
    final Context ctx;
    final String pageUrl;
    final String userid;

    ShareItemClickListener(RichTextRenderer renderer, String pageUrl, Context ctx, String userid) {
        this.pageUrl = pageUrl;
        this.ctx = ctx;
        this.userid = userid;
    }

    @Override
    public void onClick(View v) {
        // Markup containing the basket guess path needs clientType 2, and anything else needs
        // clientType 1; a mismatch shows a toast and opens nothing.
        if (pageUrl.contains("/users/basket/userguess.aspx")) {
            if (ScoreApplication.clientType != 2) {
                ToastUtil.showToast(ctx, "请到篮球盘王查看");
                return;
            }
        } else if (ScoreApplication.clientType != 1) {
            ToastUtil.showToast(ctx, "请到足球盘王查看");
            return;
        }
        Intent intent = new Intent();
        // SessionManager.isCurrentUser decides between the manager action and the user view
        // action.
        intent.setAction(SessionManager.isCurrentUser(userid) ? "com.almerex.bigdata.action.manager" : "com.almerex.bigdata.action.user_view");
        intent.putExtra("userid", userid);
        intent.putExtra("initType", 2);
        ctx.startActivity(intent);
    }
}
