/*
 * Handles a tap on a settings icon in SettingListAdapter by reporting "user" for type 2 items and
 * "msg" for any other type, with the item and its getName value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.RankedItem;

class UserMsgClickListener implements View.OnClickListener {
   final SettingListAdapter adapter;
   final RankedItem item;

   UserMsgClickListener(SettingListAdapter adapter, RankedItem item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,item.itemType==2?"user":"msg",item.getName());
   }
}
