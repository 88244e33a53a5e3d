/*
 * Click handler that forces a fixed state on two check boxes: every click leaves the first checked
 * and the second unchecked, whatever view was clicked. The caller chooses which box is first.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;
import android.widget.CheckedTextView;

class SecondExclusiveCheckListener implements View.OnClickListener {
    final CheckedTextView firstBox;
    final CheckedTextView secondBox;
    final ManagerActivity activity;

    SecondExclusiveCheckListener(ManagerActivity activity, CheckedTextView firstCheck, CheckedTextView secondCheck) {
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
