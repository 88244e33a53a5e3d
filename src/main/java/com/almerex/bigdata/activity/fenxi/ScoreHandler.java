/*
 * Handler for a Zq_fenxi2 activity. Message 100 starts the stats load, and message 444 turns
 * msg.obj into an int and passes it to highlightOddsCell.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

class ScoreHandler extends Handler {
   final Zq_fenxi2 activity;

   ScoreHandler(Zq_fenxi2 activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 100:
            this.activity.startStatsLoad();
            break;
         case 444:
            // Concatenating with an empty string turns any object, including null, into text
            // before AppUtils.parseIntSafe sees it.
            int score = AppUtils.parseIntSafe("" + msg.obj);
            this.activity.highlightOddsCell(score);
      }

   }
}
