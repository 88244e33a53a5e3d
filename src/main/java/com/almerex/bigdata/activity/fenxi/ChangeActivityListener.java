/*
 * Dialog button listener that first closes the dialog and then has the Zq_FenXi activity open
 * ChangeActivity through its startActivityByClass helper.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;

import com.almerex.bigdata.activity.guess.ChangeActivity;

class ChangeActivityListener implements DialogInterface.OnClickListener {
   final Zq_FenXi activity;

   ChangeActivityListener(Zq_FenXi activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.startActivityByClass(ChangeActivity.class);
   }
}
