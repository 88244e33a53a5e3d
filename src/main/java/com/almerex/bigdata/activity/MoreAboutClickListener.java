/*
 * Click handler on the More screen that opens AboutWebsiteActivity with an explicit Intent built
 * from the MoreActivity context.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.more.AboutWebsiteActivity;

class MoreAboutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreAboutClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AboutWebsiteActivity.class));
    }
}
