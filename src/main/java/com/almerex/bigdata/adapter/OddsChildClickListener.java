/*
 * Holds the odds type, company id and match id captured when a child row was bound, and hands them
 * unchanged to the owning BigDataOddsAdapter's action handler on tap.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.config.OddsType;

class OddsChildClickListener implements View.OnClickListener {
    final BigDataOddsAdapter owner;
    final OddsType oddsType;
    final String leftValue;
    final String rightValue;

    OddsChildClickListener(BigDataOddsAdapter owner, OddsType oddsType,
                           String leftValue, String rightValue) {
        this.owner = owner;
        this.oddsType = oddsType;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    @Override
    public void onClick(View v) {
        owner.actionHandler.onMatchAction(oddsType, leftValue, rightValue);
    }
}
