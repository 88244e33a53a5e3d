/*
 * Keeps two strings taken from an ad entry and, on click, passes them with the adapter's context
 * and a true flag to AppUtils.openLinkOrInstall.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

class TipClickListener implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final String title;
    final String detail;

    TipClickListener(RealtimeMatchAdapter adapter, String title, String detail) {
        this.adapter = adapter;
        this.title = title;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLinkOrInstall(adapter.context, title, detail, true);
    }
}
