/*
 * Shows the detail items from the application's shared odds store; each item has a left and a
 * right side the user can select. The store's type value caps the total number of selected sides,
 * and 0 means no cap. When the user taps Next and any side is selected, it opens EditActivity with
 * posttype 3. The selection flags are kept on the QiubaItem objects in the shared store.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.model.QiubaItem;

import java.util.List;

@LoginRequired
public class ShareQiuBaActivity extends BaseActivity  implements View.OnClickListener,ActionListener{
	ListView listView;
	Button nextButton;
	QiubaIndexAdapter adapter;
	TextView titleView;
	
	OddsParser dataStore4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiuba_share_qiuba);
		isMenuShowing();
		nextButton.setOnClickListener(this);

		ScoreApplication app = (ScoreApplication) getApplication();
		// The previous match-selection step reads this same store.
		dataStore4 = app.getMatchDataStore();

		adapter = new QiubaIndexAdapter(dataStore4.getDetailItems(), this,
				this, null);
		listView.setAdapter(adapter);
	}

	private void isMenuShowing() {
		nextButton = (Button) findViewById(R.id.btn_next);
		listView = (ListView) findViewById(R.id.listView);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void onAction(Object itemData, String who, String action) {
		// The cast runs before who is checked, so every callback must pass a QiubaItem.
		QiubaItem item = (QiubaItem) itemData;

		if (who.equals("SelectQiuba_L")) {
			// A toggle is allowed when there is no cap, when this side is already selected (so the
			// tap deselects it), or when fewer sides than the cap are selected. For example, with
			// type 2 and two sides selected, selecting a third shows the toast, but deselecting
			// still works.
			if (dataStore4.getType() == 0
					|| item.isLeftSelected()
					|| onScrollBottom() < dataStore4.getType()) {
				item.setLeftSelected(!item.isLeftSelected());
			} else {
				showToast("最多可选" + dataStore4.getType() + "个");
			}

		} else if (who.equals("SelectQiuba_R")) {
			if (dataStore4.getType() == 0
					|| item.isRightSelected()
					|| onScrollBottom() < dataStore4.getType()) {
				item.setRightSelected(!item.isRightSelected());
			} else {
				showToast("最多可选" + dataStore4.getType() + "个");
			}
		}

		// The list is redrawn on every callback, including refused toggles.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		boolean hasSelected = false;
		if(v.getId() == R.id.btn_next){
			List<QiubaItem> detailItems = dataStore4.getDetailItems();
			for (int i = 0; i < detailItems.size(); i++) {
				// Either side of any single item is enough to proceed.
				if ((detailItems.get(i).isLeftSelected())
						|| ((detailItems.get(i).isRightSelected()))) {
					hasSelected = true;
					break;
				}
			}

			if (hasSelected) {
				Intent intent = new Intent(this, EditActivity.class);
				// EditActivity receives post type 3 through the "posttype" extra.
				intent.putExtra("posttype", 3);
				startActivity(intent);
			} else {
				showToast("请选择您要分享的球吧");
			}
		}
	}

	// Counts every selected side (left and right) across all items
	private int onScrollBottom() {
		List<QiubaItem> items = dataStore4.getDetailItems();
		// Each item adds 0, 1 or 2, so one item with both sides selected counts as 2 toward the
		// cap.
		int codeCount = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isLeftSelected()) {
				codeCount++;
			}
			if (items.get(i).isRightSelected()) {
				codeCount++;
			}
		}

		return codeCount;
	}
}
