/*
 * Flips the checked state of the captured CheckedTextView on every click of whatever view carries
 * this listener, so a tap anywhere on that view toggles the box.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.view.View;
import android.widget.CheckedTextView;

class CheckToggleListener2 implements View.OnClickListener {
    final Zq_FenXi owner;
    final CheckedTextView checkedView;

    CheckToggleListener2(Zq_FenXi owner, CheckedTextView checkedView) {
        this.owner = owner;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(View v) {
        checkedView.setChecked(!checkedView.isChecked());
    }
}
