/*
 * Handles a tap on a match row from ShareMatchAdapter by reporting the "SelectMatch" action, with
 * the row's item and its match id, to the adapter's listener.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchItem2;

class SelectMatchClickListener implements View.OnClickListener {
   final ShareMatchAdapter adapter;
   final MatchItem2 item;

   SelectMatchClickListener(ShareMatchAdapter adapter, MatchItem2 item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,"SelectMatch",item.getMatchId());
   }

}
