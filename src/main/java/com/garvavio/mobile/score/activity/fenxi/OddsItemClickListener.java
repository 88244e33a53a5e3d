/*
 * Row click handler that reports the row's key and the adapter's current oddsType to the adapter's
 * callback as a company selection.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

class OddsItemClickListener implements View.OnClickListener {
	final OddsListAdapter owner;
	final OddsRow item;

	OddsItemClickListener(OddsListAdapter owner, OddsRow item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.clickHandler.onCompanySelected(item.getKey(), owner.oddsType);
	}
}
