/*
 * Click handler that passes the clicked view straight to MoreActivity.btnGoBack.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.btnGoBack(view);
    }
}
