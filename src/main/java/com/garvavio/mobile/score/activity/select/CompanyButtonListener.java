/*
 * Gives a group of company buttons single-choice behaviour. A click clears the selected state of
 * every non-null button in the activity's array, marks this listener's own button, and records its
 * index so the confirm listener can save it.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

class CompanyButtonListener implements View.OnClickListener {
    final Lq_SelectCompanyActivity activity;
    final Button button;
    final int index;

    CompanyButtonListener(Lq_SelectCompanyActivity activity, Button button, int index) {
        this.activity = activity;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        for (Button companyButton : activity.companyButtons) {
            if (companyButton != null) {
                companyButton.setSelected(false);
            }
        }
        button.setSelected(true);
        activity.selectedIndex = index;
    }
}
