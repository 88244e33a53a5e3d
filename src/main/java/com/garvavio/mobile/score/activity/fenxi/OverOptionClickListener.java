/*
 * Handles a tap on the first button of a two-button guess row by turning the row's view type into
 * an option code and reporting the row to the adapter's GuessActionListener.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class OverOptionClickListener implements View.OnClickListener {

    final GuessAdapter adapter;
    final int optionType;
    final ScoreRow2 item;

    OverOptionClickListener(GuessAdapter adapter, int optionType, ScoreRow2 item) {
        this.adapter = adapter;
        this.optionType = optionType;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Odd codes pair with UnderOptionClickListener's even ones; for example, type 4 sends "3",
        // and a type outside 1 to 6 sends an empty code.
        String optionCode = "";
        if (optionType == 1 || optionType == 3) {
            optionCode = "1";
        } else if (optionType == 2 || optionType == 4) {
            optionCode = "3";
        } else if (optionType == 5) {
            optionCode = "5";
        } else if (optionType == 6) {
            optionCode = "7";
        }

        // itemType is passed rather than optionType, and GuessAdapter builds both from the same
        // value.
        adapter.dataSource.onUserClick(item.itemType, item.getOddsId(), item.getPankou(), optionCode, adapter.sportType, item.getHomeOdds(), item.getGuestOdds(), "");
    }
}
