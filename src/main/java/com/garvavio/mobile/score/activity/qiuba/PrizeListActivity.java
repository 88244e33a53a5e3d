/*
 * Shows the paged list of coin awards for one topic and lets the user hide an entry. For each
 * page, PagedRefreshListView calls a(), which asks CommentManager.requestLoad for it. A "load"
 * reply is parsed into CommentManager's floor list, which PrizeAdapter shares, and the page counts
 * go back to the list view. A reply with any other tag is a hide result, and its tag holds the id
 * of the entry to remove.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.PrizeAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.PrizeItem;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.List;

public class PrizeListActivity extends BaseActivity implements ActionListener, com.garvavio.mobile.score.common.OnPageLoadListener {
	String topicId;
	String qiubaId;
	int hasRight;
	
	com.garvavio.mobile.score.forum.CommentManager dataManager;
	
	PagedRefreshListView listView;
	TextView titleView;
	
	PrizeAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_list_page_2);
		isMenuShowing();
		
		// hasRight defaults to 0 when the extra is missing and is handed on to the adapter.
		hasRight = this.getIntent().getIntExtra("hasright", 0);
		qiubaId = this.getIntent().getStringExtra("qiubaid");
		topicId = this.getIntent().getStringExtra("topicid");
		
		titleView.setText("打赏明细");
		
		dataManager = new com.garvavio.mobile.score.forum.CommentManager();
		adapter = new PrizeAdapter(dataManager.getFloors(), this, this,
				hasRight, this);
		listView.bindAdapter(adapter, true, this,
				true, ThemeUtils
						.getListTheme());
		listView.refresh();
	}
	
	@Override
	public void b() {
		listView.refresh();
    }
	
	private void isMenuShowing() {
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void onRequestResult(String result, String message, String data,
			int checkId, String extra, String tag) {
		super
				.onRequestResult(result, message, data, checkId, extra,
						tag);
		if (consumeResponseFlag())
			return;
		if (tag.equals("load")) {
			String[] subData;
			int pageCount, recordCount;
			if (result.equals("100")) {
				//data
				subData = data.split("\\$\\$",-1);
				if (subData.length < 2) return;
				//paging & floors
				subData = subData[1].split("\\^",-1);
				if (subData.length < 2) return;
				pageCount = AppUtils.parseIntSafe(subData[0]);
				recordCount = AppUtils.parseIntSafe(subData[1]);
				//floors
				dataManager.loadFloors(data.split("\\$\\$",-1)[0], recordCount);
			} else {
				// Any non-"100" result still reports zero pages and zero records to the list view.
				pageCount = 0;
				recordCount = 0;
			}
			listView.onPageLoaded(
					recordCount, pageCount, checkId == 1);
		} else {
			//删除楼层
			if (checkId != 1 || !result.equals("100")) return;
			List<PrizeItem> floors = dataManager.getFloors();
			// Only the first entry whose id is non-null and matches is removed; breaking right
			// after the removal avoids stepping over the shifted indices.
			for (int i=0; i<floors.size(); i++) {
				if (floors.get(i).getId() == null) continue;
				if (floors.get(i).getId().equals(tag)){
					floors.remove(i);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAction(Object sender, String tag, String param) {
		if (tag.equals("item")) {
			//隐藏打赏
			AppUtils.showDialogOk(this, "确认隐藏此条打赏？", new PrizeConfirmListener(this, param));
		} else if (tag.equals("user")) {
			Intent i = new Intent();
    		i.setClass(this, UserCenterActivity.class);
    		i.putExtra("userid", param);
    		startActivity(i);
		}
	}

	@Override
	public void a(boolean pullUpOrDown, int pageCount,
			int mode) {
		// Unless mode is -15031901, a page number past mode (for example page 4 when mode is 3)
		// ends in a toast and stopRefresh instead of a request.
		if (mode != -15031901 && pageCount > mode) {
			ToastUtil.show(this, "没有更多数据");
			listView.stopRefresh();
			return;
		}
		dataManager.requestLoad(pullUpOrDown, this, topicId, pageCount);
	}
}
