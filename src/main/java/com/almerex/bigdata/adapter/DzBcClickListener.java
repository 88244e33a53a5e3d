/*
 * Forwards a click to the host adapter's listener by calling onItemAction with the bound match,
 * the fixed action key "cb_dz_bc" and an empty string.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

class DzBcClickListener implements View.OnClickListener {
    final AnalysisAdapter host;
    final com.garvavio.mobile.score.model.ItemGroup match;

    DzBcClickListener(AnalysisAdapter host, com.garvavio.mobile.score.model.ItemGroup match) {
        this.host = host;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        host.listener.onItemAction(match, "cb_dz_bc", "");
    }
}
