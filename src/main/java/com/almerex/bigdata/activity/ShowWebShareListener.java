/*
 * Hands the stored UMWeb to activity.onShareWebPrepared on each click, so the same page object is
 * passed every time.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.umeng.socialize.media.UMWeb;

class ShowWebShareListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final UMWeb web;

    ShowWebShareListener(AppBaseActivity activity, UMWeb web) {
        this.activity = activity;
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        activity.onShareWebPrepared(web);
    }
}
