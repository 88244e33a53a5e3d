/*
 * Shows the matches from the application's shared odds store and lets the logged-in user toggle
 * each one's selected flag by tapping it in the list. The Next button moves on to
 * ShareQiuBaActivity only when at least one match is selected. The selection state is kept on the
 * MatchItem2 objects in the shared store, not in this activity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ShareMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.model.MatchItem2;

import java.util.List;

@LoginRequired
public class ShareMatchActivity extends BaseActivity implements View.OnClickListener,ActionListener{
	ListView listView;
	Button nextButton;
	ShareMatchAdapter adapter;
	TextView titleView;
	
	OddsParser dataStore3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiuba_share_qiuba);
		// Binds the views, so it must run after setContentView and before nextButton is used;
		// otherwise findViewById returns null.
		isMenuShowing();
		nextButton.setOnClickListener(this);

		ScoreApplication app = (ScoreApplication) getApplication();
		dataStore3 = app.getMatchDataStore();

		// The adapter gets the store's own list, so flags toggled through it are the ones onClick
		// later scans.
		adapter = new ShareMatchAdapter(dataStore3.getStatItems(), this,null,this);
		listView.setAdapter(adapter);
	}
	private void isMenuShowing() {
		nextButton = (Button) findViewById(R.id.btn_next);
		listView = (ListView) findViewById(R.id.listView);
		titleView = (TextView) findViewById(R.id.tv_title);
	}
    
	@Override
	public void onAction(Object itemData, String who, String action) {
		// Only "SelectMatch" callbacks are handled and the action argument is ignored; each tap
		// flips the flag, then the rows are redrawn.
		if (who.equals("SelectMatch")) {
			MatchItem2 item = (MatchItem2) itemData;
			item.setSelected(!item.isSelected());
			adapter.notifyDataSetChanged();
		}
	}  
	  
	@Override
	public void onClick(View v) {
		boolean hasSelected = false;
		if(v.getId() == R.id.btn_next){
			List<MatchItem2> statItems = dataStore3.getStatItems();
			// The scan stops at the first selected match.
			for (int i = 0; i < statItems.size(); i++) {
				if (statItems.get(i).isSelected()) {
					hasSelected = true;
					break;
				}
			}
			if (hasSelected) {
				startActivityByClass(ShareQiuBaActivity.class);
			} else {
				showToast("请选择至少一个推荐赛事");
			}
		}
	}  
}
