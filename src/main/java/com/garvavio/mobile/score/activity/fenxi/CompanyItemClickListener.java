/*
 * Row click handler that reports the clicked item's id to the adapter's callback as a company
 * selection with type 3.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class CompanyItemClickListener implements View.OnClickListener {
	final CompanyOddsAdapter owner;
	final CompanyOddsItem item;

	CompanyItemClickListener(CompanyOddsAdapter owner, CompanyOddsItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.clickHandler.onCompanySelected(item.getId(), 3);
	}
}
