/*
 * Shows or hides the filter popup, anchored to filterButton, on each tap.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {
    final Zq_RealtimeIndexActivity activity;

    PopupToggleClickListener(Zq_RealtimeIndexActivity zq_RealtimeIndexActivity) {
        this.activity = zq_RealtimeIndexActivity;
    }

    public void onClick(View view) {
        if (activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        } else {
            // Offsets are pixels from integer division: a 200 by 80 button puts the popup 100 left
            // of and 20 above the anchor's lower left corner.
            activity.filterPopup.showAsDropDown(activity.filterButton, (activity.filterButton.getWidth() / 2) * -1, (-activity.filterButton.getHeight()) / 4);
        }
    }
}
