/*
 * Reports a tap on a three-button row's last button to the adapter's callback as choice "3", with
 * the guest odds as the single odds argument and empty side-odds.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessLoseClickListener implements View.OnClickListener {

    final GuessListAdapter owner;
    final ScoreRow2 item;

    GuessLoseClickListener(GuessListAdapter owner, ScoreRow2 item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        owner.listener.onGuessClick(item.itemType, item.getMatchId(), item.getPankou(), "3", owner.guessType,"","",item.getGuestOdds());
    }
}
