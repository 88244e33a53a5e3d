/*
 * Forwards a tap to the owning GuessRecordAdapter's presenter as a user click carrying the
 * record's guess id.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessRecord;

class ItemActionClickListener implements View.OnClickListener {
    final GuessRecordAdapter owner;
    final GuessRecord match;

    ItemActionClickListener(GuessRecordAdapter owner, GuessRecord match) {
        this.owner = owner;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onUserClick(match.getGuessId());
    }
}
