/*
 * Reports a tap on a company row by passing the bound entry's id to the owning adapter's listener,
 * which must be set before the tap.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class CompanyClickListener2 implements View.OnClickListener {
    final YapeiCompanyAdapter adapter;
    final SortableEntry company;

    CompanyClickListener2(YapeiCompanyAdapter adapter, SortableEntry company) {
        this.adapter = adapter;
        this.company = company;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onCompanySelected(company.getId());
    }
}
