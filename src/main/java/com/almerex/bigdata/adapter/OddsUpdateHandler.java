/*
 * Applies an odds update message to a FenxiAdapter's grouped data. For message code 1501061135 it
 * reads a group type, an id and two values from the bundle, then finds the first group of that
 * type. On every item whose getResultGuestTeam value parses to that id, it clears the upValue bit
 * with true and the downValue bit with false. It then asks the adapter to redraw. Other message
 * codes are ignored.
 */
package com.almerex.bigdata.adapter;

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
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1501061135:
                int itemType = msg.getData().getInt("groupItemType");
                int uniqueId = msg.getData().getInt("oddsId_a");
                int operateId = msg.getData().getInt("upValue");
                int operateId2 = msg.getData().getInt("downValue");
                // Starting from an empty list means that when no group has the requested type, the
                // loop below does nothing and only the redraw happens.
                List<ListItem> list = new ArrayList();
                for (int i = 0; i < adapter.groups.size(); i++) {
                    if (adapter.groups.get(i).itemType == itemType) {
                        list = adapter.groups.get(i).items;
                        break;
                    }
                }
                for (int i2 = 0; i2 < list.size(); i2++) {
                    MatchItem3 item3 = list.get(i2).item;
                    if (item3 != null && item3.getResultGuestTeam() != null && AppUtils.parseIntSafe(item3.getResultGuestTeam()) == uniqueId) {
                        item3.clearBit(operateId, true);
                        item3.clearBit(operateId2, false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
