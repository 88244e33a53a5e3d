/*
 * Renders each MatchEntry as an advertisement view. getView ignores convertView and builds every
 * row through AppUtils.createAdView, passing the entry at that position and null as the last
 * argument.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.MatchEntry;

import java.util.List;

/**
 * 通用ListItem适配器
 */
public class ListItemAdapter extends BaseListAdapter2<MatchEntry> {

	public ListItemAdapter(List<MatchEntry> objects, Context context) {
		super(objects, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MatchEntry entry = dataList.get(position);
		return AppUtils.createAdView(context, entry, null);
	}
}
