/*
 * Makes the type and coin toggles act as an exclusive pair: a click checks typeChecked and clears
 * coinChecked. ManagerSendListener then sends type "2" and uses the score check.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class TypeCheckListener implements View.OnClickListener {
    TypeCheckListener(ManagerActivity activity, CheckedTextView typeChecked, CheckedTextView coinChecked) {
        this.activity = activity;
        this.typeChecked = typeChecked;
        this.coinChecked = coinChecked;
    }

    final ManagerActivity activity;
    final CheckedTextView typeChecked;
    final CheckedTextView coinChecked;

    @Override
    public void onClick(View v) {
        typeChecked.setChecked(true);
        coinChecked.setChecked(false);
    }
}
