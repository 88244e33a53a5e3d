/*
 * Passes a tap to the owning GuessRecordAdapter's presenter as a link click with the record's link
 * type and link value.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessRecord;

class ScoreItemAltClickListener implements View.OnClickListener {
    final GuessRecordAdapter owner;
    final GuessRecord match;

    ScoreItemAltClickListener(GuessRecordAdapter owner, GuessRecord match) {
        this.owner = owner;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onLinkClick(match.getLinkType(), match.getLinkValue());
    }
}
