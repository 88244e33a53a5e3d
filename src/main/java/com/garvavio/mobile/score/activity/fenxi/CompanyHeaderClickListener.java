package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

/**
 * Header button handler; it passes the item and the tag "company" with an empty string to onItemAction.
 */
class CompanyHeaderClickListener implements View.OnClickListener {
	final CompanyOddsAdapter owner;
	final CompanyOddsItem item;

	CompanyHeaderClickListener(CompanyOddsAdapter owner, CompanyOddsItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.clickHandler.onItemAction(item, "company", "");
	}
}
