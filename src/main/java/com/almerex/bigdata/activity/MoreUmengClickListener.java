/*
 * Click handler that starts UmengSoftActivity from the More screen with an explicit Intent built
 * from the MoreActivity context.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.UmengSoftActivity;

class MoreUmengClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreUmengClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, UmengSoftActivity.class));
    }
}
