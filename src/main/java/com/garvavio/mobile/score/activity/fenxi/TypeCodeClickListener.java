/*
 * Sends the row's match id, match date, league id and the adapter's sportType to
 * dataSource.onUserInfoResult. The type code comes from the type fixed at construction.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

// Maps the row type (1-6) to a type code and forwards the click
class TypeCodeClickListener implements View.OnClickListener {
    final GuessAdapter owner;
    final int type;
    final ScoreRow2 item;

    TypeCodeClickListener(GuessAdapter adapter, int type, ScoreRow2 row) {
        this.owner = adapter;
        this.type = type;
        this.item = row;
    }

    @Override
    public void onClick(View view) {
        // Types 1 and 3 give "1", 2 and 4 give "2", 5 gives "3" and 6 gives "4"; any other type
        // still sends the call with an empty code.
        String str = "";
        if (this.type == 1 || this.type == 3) {
            str = "1";
        } else if (this.type == 2 || this.type == 4) {
            str = "2";
        } else if (this.type == 5) {
            str = "3";
        } else if (this.type == 6) {
            str = "4";
        }
        owner.dataSource.onUserInfoResult(item.getMatchId(), item.getMatchDate(), str, item.getLeagueId(), owner.sportType);
    }
}
