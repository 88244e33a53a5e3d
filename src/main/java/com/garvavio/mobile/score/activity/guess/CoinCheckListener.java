/*
 * Makes the coin and type toggles act as an exclusive pair: a click checks coinChecked and clears
 * typeChecked, the mirror of TypeCheckListener. ManagerSendListener later reads coinChecked to
 * choose the coin check over the score check.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class CoinCheckListener implements View.OnClickListener {
    CoinCheckListener(ManagerActivity activity, CheckedTextView coinChecked, CheckedTextView typeChecked) {
        this.activity = activity;
        this.coinChecked = coinChecked;
        this.typeChecked = typeChecked;
    }

    final ManagerActivity activity;
    final CheckedTextView coinChecked;
    final CheckedTextView typeChecked;

    @Override
    public void onClick(View v) {
        coinChecked.setChecked(true);
        typeChecked.setChecked(false);
    }
}
