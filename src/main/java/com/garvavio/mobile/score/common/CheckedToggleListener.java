/*
 * Click handler that flips the captured CheckedTextView between checked and unchecked on each
 * click, so clicking any view it is attached to toggles that box.
 */
package com.garvavio.mobile.score.common;

import android.view.View;
import android.widget.CheckedTextView;

class CheckedToggleListener implements View.OnClickListener {
    final BaseActivity activity;
    final CheckedTextView checkedView;

    CheckedToggleListener(BaseActivity activity, CheckedTextView checkedView) {
        this.activity = activity;
        this.checkedView = checkedView;
    }

    public void onClick(View view) {
        checkedView.setChecked(!checkedView.isChecked());
    }
}
