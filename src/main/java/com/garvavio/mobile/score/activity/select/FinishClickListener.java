/*
 * Closes the company selection activity on click, without setting any result here.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Lq_SelectCompanyActivity activity;

    FinishClickListener(Lq_SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
