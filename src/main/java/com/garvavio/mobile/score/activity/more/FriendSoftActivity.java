/*
 * Lists software entries taken from ScoreApplication.serverConfig[4]. onCreate builds the list and
 * its adapter over softItems, then shows a loading label. When MatchEntry.shouldShowPrompt() is
 * true, onConfigChanged parses the config string into softItems and refreshes the adapter, or
 * shows a no-data label if the string is null or empty. onRefresh returns the screen to the
 * loading state.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SoftwareListAdapter;
import com.garvavio.mobile.score.adapter.SoftwareListAdapter.SoftwareItem;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.MatchEntry;

import java.util.ArrayList;

/**
 * 关于精彩软件
 * 
 */

public class FriendSoftActivity extends BaseActivity {

	SoftwareListAdapter softAdapter;
	protected ListView listView;
	protected TextView loadingView;
	TextView titleView;
	ArrayList<SoftwareItem> softItems = new ArrayList<SoftwareItem>();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.friend_soft);
		// This must run before isMenuShowing, which hides listView and would fail while that field
		// is still null.
		onScrollBottom();

		loadingView = (TextView) findViewById(R.id.tv_friend_soft_loading);
		titleView = (TextView) findViewById(R.id.tvTitleSoft);

		isMenuShowing();
	}

	@Override
	public void registerActionReceiver() {
		titleView.setText(getStringById(R.string.btnJianSoft));
	}

	protected void isMenuShowing() {
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setText(getStringById(R.string.tvLoading));
	}

	@Override
	public void onRefresh() {
		isMenuShowing();
	}

	private void onScrollBottom() {
		listView = (ListView) findViewById(R.id.lv_friend_soft);

		// The adapter keeps softItems, so onConfigChanged refreshes the list by changing that list
		// and calling notifyDataSetChanged.
		softAdapter = new SoftwareListAdapter(this, R.layout.friend_soft_item,
				softItems, listView);
		listView.setAdapter(softAdapter);
		listView.setFastScrollEnabled(true);

		listView.setOnItemClickListener(new FriendSoftItemClickListener(this));
	}
	@Override
	public void onConfigChanged() {
		// When shouldShowPrompt() is false the views are not touched, so the loading label stays.
		if(!MatchEntry.shouldShowPrompt())
			return;
		String serverString = ScoreApplication.serverConfig[4];

		if (serverString == null || serverString.equals("")) {
			listView.setVisibility(View.GONE);
			loadingView.setText(getStringById(R.string.tvNoData));
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Entries are separated by "!" and fields by "^". For example, "a^b^c^d!e^f" gives one
			// item (a,b,c,d); "e^f" is skipped for having fewer than four fields. A string made
			// only of "!" splits into no entries, so the old items stay.
			String[] str = serverString.split("\\!");
			if (str.length > 0) {
				// Clearing first means each config update replaces the list instead of adding to
				// it.
				softItems.clear();
				for (int i = 0; i < str.length; i++) {

					String[] idStr = str[i].split("\\^");
					// shouldShowPrompt() is checked again for every entry, so if it turns false
					// during the loop, the later entries are skipped.
					if (idStr.length >= 4&&MatchEntry.shouldShowPrompt()) {
						softItems.add(new SoftwareItem(idStr[0], idStr[1],
								idStr[2], idStr[3]));
					}
				}
				softAdapter.notifyDataSetChanged();
			}
		}
	}

}
