/*
 * Dialog confirm handler that closes the dialog, shows the activity's loading indicator and sends
 * a request for matchId through a new RequestSender.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;

class SubmitDialogListener implements DialogInterface.OnClickListener {
   final Zq_FenXi activity;
   final String matchId;

   SubmitDialogListener(Zq_FenXi act, String mId) {
      this.activity = act;
      this.matchId = mId;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.showRefreshLoading();
      // A guessKind of 1 selects sendType2, and every other value uses sendGoingType2.
      if (this.activity.guessKind == 1) {
         (new RequestSender()).sendType2(this.activity, this.matchId);
      } else {
         (new RequestSender()).sendGoingType2(this.activity, this.matchId);
      }

   }
}
