/*
 * Handles a tap on choice "2". It passes the row's item type, match id and league id, the
 * adapter's sportType, two empty strings and the row's OddsTypeB value to dataSource.onUserClick.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

// Forwards a click on option "2" of a row
class Type2ClickListener implements View.OnClickListener {
    final GuessAdapter owner;
    final ScoreRow2 item;

    Type2ClickListener(GuessAdapter adapter, ScoreRow2 row) {
        this.owner = adapter;
        this.item = row;
    }

    @Override
    public void onClick(View view) {
        // All values are read when the tap happens, so a changed sportType or row data is what
        // gets sent.
        owner.dataSource.onUserClick(item.itemType, item.getMatchId(), item.getLeagueId(), "2", owner.sportType, "", "", item.getOddsTypeB());
    }
}
