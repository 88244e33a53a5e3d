/*
 * Reports a tapped company row to the YapeiCompanyAdapter's AnalysisCallback, passing the
 * company's first value and the tab type read from the adapter's AnalysisData at click time.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.NamePair;

class YapeiItemClickListener2 implements View.OnClickListener {

    final YapeiCompanyAdapter adapter;
    final NamePair company;

    YapeiItemClickListener2(YapeiCompanyAdapter adapter, NamePair company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        adapter.dataSource.onCompanySelected(company.getFirst(), adapter.fenxiData.getTabType());
    }
}
