/*
 * Handles a tap on a SettingListAdapter user row by reporting "viewuser" with the item and its
 * getName value, whatever the row's type.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.RankedItem;

class ViewUserClickListener implements View.OnClickListener {
   final SettingListAdapter adapter;
   final RankedItem item;

   ViewUserClickListener(SettingListAdapter adapter, RankedItem item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,"viewuser",item.getName());
   }
}
