/*
 * Closes the activity's current popupWindow when the bound view is clicked.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final AppBaseActivity activity;

    ClosePopupListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // popupWindow is read at click time, and null means there is nothing to close.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
        }
    }
}
