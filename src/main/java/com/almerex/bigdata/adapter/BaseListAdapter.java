/*
 * Keeps a list of items and a context for a ListView, answering count and item lookups straight
 * from that list, while getView returns null so subclasses must build the rows. createResultView
 * serves MatchEntry rows: when MatchEntry.isUnseen accepts the entry's league and item indices it
 * returns the view from AppUtils.createAdView, otherwise an inflated empty layout.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;
import com.almerex.bigdata.R;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items = new ArrayList<T>();
	public Context context;

	public BaseListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public View createResultView(final MatchEntry subItem) {
		if (MatchEntry.isUnseen(subItem.getLeagueIndex(), subItem.getItemIndex())) {
			// 广告位
		
			return AppUtils.createAdView(context, subItem, null);
		}
		// 空白占位
		return LayoutInflater.from(context).inflate(R.layout.empty, null);
	}
}
