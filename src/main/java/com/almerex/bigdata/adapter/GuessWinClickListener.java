/*
 * Reports a tap on a three-button row's first button to the adapter's callback as choice "1", with
 * the home odds as the single odds argument.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessWinClickListener implements View.OnClickListener {

    final GuessListAdapter owner;
    final ScoreRow2 item;

    GuessWinClickListener(GuessListAdapter owner, ScoreRow2 item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        owner.listener.onGuessClick(item.itemType, item.getMatchId(), item.getPankou(), "1", owner.guessType,"","",item.getHomeOdds());
    }
}
