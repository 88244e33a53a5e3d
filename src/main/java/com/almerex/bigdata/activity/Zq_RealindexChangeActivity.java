/*
 * Uses this app's adapters for the library's odds-change screen. The company list is chosen by the
 * oddsType string, and the change list is built from matchCache's notices for the given
 * scheduleId. btnGoBack closes the screen.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.garvavio.mobile.score.model.Notice;
import com.garvavio.mobile.score.model.SortableEntry;
import com.almerex.bigdata.adapter.YapeiCompanyAdapter2;
import com.almerex.bigdata.adapter.YapeiChangeAdapter;

import java.util.ArrayList;
import java.util.List;

public class Zq_RealindexChangeActivity extends com.garvavio.mobile.score.activity.main.Zq_RealindexChangeActivity{

	public void btnGoBack(View v) {
		this.finish();
	}
	
	@Override
	protected void showCompanyList(String defaultval) {
		// An oddsType other than the three names leaves this list empty, so the adapter shows no
		// companies. Otherwise the ArrayList constructor copies the matching companies into a new
		// list.
		List<SortableEntry> companyList = new ArrayList<SortableEntry>();
		if(oddsType.equals("YAPEI")){
			companyList = new ArrayList<SortableEntry>(oddsCache.getYapeiCompanies());
		} else if(oddsType.equals("OUPEI")) {
			companyList = new ArrayList<SortableEntry>(oddsCache.getOupeiCompanies());
		} else if(oddsType.equals("DAXIAO")) {
			companyList = new ArrayList<SortableEntry>(oddsCache.getDaxiaoCompanies());
		}
		YapeiCompanyAdapter2 companyAdapter = new YapeiCompanyAdapter2(companyList, this, this, defaultval);
    	companyListView.setAdapter(companyAdapter);
	}
	
	@Override
	protected void showChangeList(String scheduleId) {
		List<Notice> odds = matchCache.getNotices();
		YapeiChangeAdapter oddsAdapter = new YapeiChangeAdapter(odds, this, scheduleId);
    	changeListView.setAdapter(oddsAdapter);
	}
	
}
