/*
 * Click handler bound to one company pair: a tap reports the pair's first value, with the adapter
 * source's current tab type, to the adapter's listener.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.NamePair;

class CompanyClickListener implements View.OnClickListener {
    final YapeiCompanyAdapter adapter;

    final NamePair company;

    CompanyClickListener(YapeiCompanyAdapter adapter, NamePair company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCompanySelected(company.getFirst(), adapter.source.getTabType());
    }
}
