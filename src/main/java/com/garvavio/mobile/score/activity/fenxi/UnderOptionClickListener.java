/*
 * Handles a tap on the second button of a two-button guess row, sending the row to the adapter's
 * GuessActionListener with the even option code for its view type.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class UnderOptionClickListener implements View.OnClickListener {

    final GuessAdapter adapter;
    final int optionType;
    final ScoreRow2 item;

    UnderOptionClickListener(GuessAdapter adapter, int optionType, ScoreRow2 item) {
        this.adapter = adapter;
        this.optionType = optionType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // For example, type 1 or 3 sends "2" and type 6 sends "8"; a type outside 1 to 6 sends an
        // empty code.
        String optionCode = "";
        if (optionType == 1 || optionType == 3) {
            optionCode = "2";
        } else if (optionType == 2 || optionType == 4) {
            optionCode = "4";
        } else if (optionType == 5) {
            optionCode = "6";
        } else if (optionType == 6) {
            optionCode = "8";
        }

        adapter.dataSource.onUserClick(item.itemType, item.getOddsId(), item.getPankou(), optionCode, adapter.sportType, item.getHomeOdds(), item.getGuestOdds(), "");
    }
}
