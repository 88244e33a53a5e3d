/*
 * Handles a dialog button for Lq_FenXi. It saves Key_Guess_Image_Set as true and dismisses the
 * dialog. It then shows the refresh loader and sends the basket type-13 request through
 * owner.followManager. The request carries the date key, type key, extra and index captured at
 * construction, all unchanged.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

// Marks the guess image hint as shown and continues with the request
class CancelClickListener implements DialogInterface.OnClickListener {
    final Lq_FenXi owner;
    final String dateKey;
    final String typeKey;
    final String extra;
    final int index;

    CancelClickListener(Lq_FenXi activity, String str, String str2, String str3, int i) {
        this.owner = activity;
        this.dateKey = str;
        this.typeKey = str2;
        this.extra = str3;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        ScoreApplication.putBooleanSetting(owner, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        owner.showRefreshLoading();
        owner.followManager.sendBasketType13(owner, dateKey, typeKey, extra, index);
    }
}
