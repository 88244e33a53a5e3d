/*
 * Handler that applies an odds change to the FenxiAdapter's groups. A message names a group item
 * type, an odds id and two values; each matching item receives clearBit calls with those values,
 * and the adapter is then told to redraw. Messages with any other what value are ignored.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.bet.ListItem;

import java.util.ArrayList;
import java.util.List;

class OddsUpdateHandler extends Handler {

    final FenxiAdapter adapter;

    OddsUpdateHandler(FenxiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msgNew) {
        switch (msgNew.what) {
            // odds change for one item of a group
            case 1501061135:
                // Bundle.getInt returns 0 for a missing key, so an incomplete message searches for
                // group type 0 and odds id 0.
                int groupItemType = msgNew.getData().getInt("groupItemType");
                int oddsId = msgNew.getData().getInt("oddsId_a");
                int leaf1 = msgNew.getData().getInt("upValue");
                int leaf2 = msgNew.getData().getInt("downValue");

                List<ListItem> listItems = new ArrayList<ListItem>();
                // Only the first group whose itemType matches is used; if none matches, listItems
                // stays empty and only the redraw runs.
                for (int i = 0; i < adapter.groups.size(); i++) {
                    if (adapter.groups.get(i).itemType == groupItemType) {
                        listItems = adapter.groups.get(i).items;
                        break;
                    }
                }
                for (int i = 0; i < listItems.size(); i++) {
                    MatchItem3 item = listItems.get(i).item;
                    // Items with no odds id are skipped; the id is parsed with parseIntSafe before it
                    // is compared.
                    if (item != null && item.getResultGuestTeam() != null && AppUtils.parseIntSafe(item.getResultGuestTeam()) == oddsId) {
                        item.clearBit(leaf1, true);
                        item.clearBit(leaf2, false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
