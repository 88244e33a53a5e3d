/*
 * Click handler that makes two check boxes act as a pair: any click checks the first box and
 * unchecks the second, no matter which view was clicked or its previous state.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class ExclusiveCheckListener implements View.OnClickListener {
    final CheckedTextView firstBox;
    final CheckedTextView secondBox;
    final ManagerActivity activity;

    ExclusiveCheckListener(ManagerActivity activity, CheckedTextView firstCheck, CheckedTextView secondCheck) {
        this.activity = activity;
        this.firstBox = firstCheck;
        this.secondBox = secondCheck;
    }

    @Override
    public void onClick(View v) {
        this.firstBox.setChecked(true);
        this.secondBox.setChecked(false);
    }
}
