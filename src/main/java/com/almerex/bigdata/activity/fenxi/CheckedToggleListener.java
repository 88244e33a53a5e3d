/*
 * Click listener that flips the given CheckedTextView between checked and unchecked on each click
 * of the view it is set on. A tap anywhere on that view toggles the box.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;
import android.widget.CheckedTextView;

class CheckedToggleListener
        implements View.OnClickListener {

    CheckedToggleListener(Zq_FenXi owner, CheckedTextView checkedtextview) {
        super();
        this.owner = owner;
        checkBox = checkedtextview;
    }

    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    final Zq_FenXi owner;
    final CheckedTextView checkBox;
}
