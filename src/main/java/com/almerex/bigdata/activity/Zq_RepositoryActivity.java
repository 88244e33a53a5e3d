/*
 * Uses this app's listeners for the library's repository screen: each league button gets its
 * country id and code, the search button gets a keyword listener, and btnGoBack finishes.
 */
package com.almerex.bigdata.activity;

import android.view.View;
import android.widget.Button;

public class Zq_RepositoryActivity extends com.garvavio.mobile.score.activity.main.Zq_RepositoryActivity{
	
	public void btnGoBack(View v) {
		this.finish();
	}
	
	@Override
	protected void bindLeagueButton(Button aButton, String countryId, String countryCode) {
		aButton.setOnClickListener(new CountryLeagueClickListener(this, countryId, countryCode));
	}
	
	@Override
	public void bindSearchButton() {
		searchButton.setOnClickListener(new KeywordSearchClickListener(this));
	}
}
