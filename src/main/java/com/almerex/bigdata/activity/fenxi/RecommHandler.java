/*
 * Handler for a RecommFragment's messages. What 100 reloads recommendations through requestRecomm,
 * and what 113 calls onRefreshComplete on the fragment's list.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.Handler;
import android.os.Message;

import com.almerex.bigdata.mvp.AudioPlayer;

class RecommHandler extends Handler {
   final RecommFragment fragment;

   RecommHandler(RecommFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 100:
            // skip the reload while audio is playing
            if (!AudioPlayer.getInstance().isPlaying()) {
               this.fragment.requestRecomm();
            }
            break;
         case 113:
            // What 113 is the last case, and any what value other than 100 or 113 is ignored.
            this.fragment.listView.onRefreshComplete();
      }

   }
}
