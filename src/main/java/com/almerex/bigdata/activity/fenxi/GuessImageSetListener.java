/*
 * Dialog click handler that stores Key_Guess_Image_Set as true, closes the dialog and starts
 * ManagerActivity from the Zq_FenXi activity with the extra initType set to 1.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.almerex.bigdata.activity.guess.ManagerActivity;

class GuessImageSetListener implements DialogInterface.OnClickListener {
   final Zq_FenXi activity;

   GuessImageSetListener(Zq_FenXi activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The flag is written before any navigation, so it stays saved even if starting the activity
      // fails.
      ScoreApplication.putBooleanSetting(this.activity, "Key_Guess_Image_Set", true);
      dialog.dismiss();
      Intent intent = new Intent();
      intent.setClass(this.activity, ManagerActivity.class);
      intent.putExtra("initType", 1);
      this.activity.startActivity(intent);
   }
}
