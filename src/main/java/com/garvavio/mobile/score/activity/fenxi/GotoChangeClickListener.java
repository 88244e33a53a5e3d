/*
 * Dialog button handler that dismisses the dialog and starts ChangeActivity with an explicit
 * Intent built from the analysis activity's context.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class GotoChangeClickListener implements DialogInterface.OnClickListener {

    final Zq_FenXi fenxiActivity;

    GotoChangeClickListener(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The Intent carries no extras; only the target class is set.
        Intent intent = new Intent();
        intent.setClass(fenxiActivity, ChangeActivity.class);
        fenxiActivity.startActivity(intent);
    }
}
