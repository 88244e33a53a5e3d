/*
 * Reports a tap on a three-button row's middle button to the adapter's callback as choice "2",
 * passing only the draw odds and leaving both side-odds arguments empty.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessDrawClickListener implements View.OnClickListener {

    final GuessListAdapter owner;
    final ScoreRow2 item;

    GuessDrawClickListener(GuessListAdapter owner, ScoreRow2 item) {
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        owner.listener.onGuessClick(item.itemType, item.getMatchId(), item.getPankou(), "2", owner.guessType,"","",item.getDrawOdds());
    }
}
