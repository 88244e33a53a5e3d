/*
 * Forwards a tap on an odds row to the owning adapter's AnalysisCallback, with the row's company
 * id and the adapter's mode.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.almerex.bigdata.model.AnalysisRow;

class AnalysisRowClickListener implements View.OnClickListener {
    final AnalysisRowAdapter owner;
    final AnalysisRow item;

    AnalysisRowClickListener(AnalysisRowAdapter owner, AnalysisRow item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onCompanySelected(item.getCompanyId(), owner.mode);
    }
}
