/*
 * Click handler for one odds row: when the row's flagL is set, a tap sends the fenxi_event action
 * to the adapter's callback. The row's place is encoded as "group,child", e.g. "2,5". When flagL
 * is not set, the tap does nothing.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.bet.ListItem;

class OddsClickListener2 implements View.OnClickListener {
    final FenxiAdapter adapter;
    final ListItem odds;
    final int groupPosition;
    final int childPosition;

    OddsClickListener2(FenxiAdapter adapter, ListItem odds, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.odds = odds;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (odds.flagL) {
            adapter.callback.onItemAction(null, "fenxi_event", groupPosition + "," + childPosition);
        }
    }
}
