/*
 * On click, builds a titled dialog whose message embeds ScoreApplication.expertFee and premiumFee,
 * both read at click time. The confirm button is wired to GuessSchemeConfirmListener, and the
 * cancel button only closes the dialog.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;

final class GuessSchemeClickListener implements View.OnClickListener {
    final UserViewActivity activity;

    GuessSchemeClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder db = new DialogBuilder(activity);
        db.setTitle((CharSequence) "订制该用户的竞猜方案")
                .setMessage("订制普通用户每场收费1球币\n高手用户每场" + ScoreApplication.expertFee + "球币，重点" + ScoreApplication.premiumFee + "球币")
                .addButton("确定", new GuessSchemeConfirmListener(this))
                .addButton("取消", null)
                .build().show();
    }
}
