/*
 * Passes the id of the tapped company to the owning adapter's listener through onCompanySelected;
 * that listener decides what follows.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class YapeiCompanyClickListener implements View.OnClickListener {
	final YapeiCompanyAdapter2 adapter; 
	final SortableEntry company;
	
	YapeiCompanyClickListener(YapeiCompanyAdapter2 adapter, SortableEntry company) {
		this.adapter = adapter;
		this.company = company;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onCompanySelected(company.getId());
	}
}
