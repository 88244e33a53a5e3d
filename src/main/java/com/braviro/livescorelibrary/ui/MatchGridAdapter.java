/*
 * Shows condition groups as grid cells, each with a title and a row of option buttons that is
 * rebuilt on every getView call. Options that have matches are enabled and report the tapped
 * option to the ResultCallback through OptionClickListener. Options without matches are shown
 * disabled. setGroups only replaces the list; the grid shows the new groups once
 * notifyDataSetChanged is called.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.callback.ResultCallback;
import com.braviro.livescorelibrary.condition.ConditionGroup;
import com.braviro.livescorelibrary.condition.ConditionOption;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.util.List;

public class MatchGridAdapter extends BaseAdapter {

	private Context context;
	private List<ConditionGroup> groups;
	/**
	 * Package-private so that OptionClickListener can reach it when an option is tapped.
	 */
	ResultCallback callback;
	
	public void setGroups(List<ConditionGroup> groups) {
		this.groups = groups;
	}
	
	public MatchGridAdapter(Context context, List<ConditionGroup> groups, ResultCallback callback) {
		this.context = context;
		this.groups = groups;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// A null group list gives an empty grid.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// New cells are inflated and their child views are cached in a ViewHolder stored as the
		// tag; recycled cells reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			final int gridItem = R.layout.grid_item_layout;
			LayoutInflater mInflater = LayoutInflater.from(context);
			// The view is inflated with no parent, so the root's layout params from the XML are
			// not applied.
			convertView = mInflater.inflate(gridItem, null);

			holder.title = (TextView) convertView
					.findViewById(R.id.groupTitle);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			holder.headerView = (TextView)convertView.findViewById(R.id.headerView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ConditionGroup group = groups.get(position);

		holder.title.setText(group.title);

		// Every option view is given this same LayoutParams instance, so each option takes the
		// header view's size.
		ViewGroup.LayoutParams params = holder.headerView.getLayoutParams();

		// A recycled cell still holds the previous group's options, so they are removed before
		// this group's options are added.
		holder.container.removeAllViews();

		for (int i = 0; i < group.options.size(); i++) {

			TextView optionView = new TextView(context);

			optionView.setLayoutParams(params);
			

			styleOptionView(context, optionView);

			final ConditionOption option = group.options.get(i);

			optionView.setText(option.title);


			Logger.log("X-->" + option.selected);
			optionView.setSelected(option.selected);

			// options without matches are shown but not clickable
			if (option.matches.size() <= 0) {
				optionView.setEnabled(false);
				optionView.setOnClickListener(null);

			} else {
				optionView.setEnabled(true);

				optionView
				.setOnClickListener(new OptionClickListener(this, option));
			}
			holder.container.addView(optionView);
		}

		return convertView;
	}
	
	class ViewHolder {
		TextView title;
		LinearLayout container;
		TextView headerView;
	}
	
	/**
	 * Gives an option a single line of centred 13sp text, the option colour and background, a
	 * height of 38 run through dpToPx, and a padding of one pixel on the left and top.
	 */
	public void styleOptionView (Context context, TextView text) {
		text.setSingleLine(true);
		text.setTextSize(13);
		text.setGravity(Gravity.CENTER);
		LiveScoreUtils.setTextColorRes(context, text, R.color.optionText, R.color.optionText);
		LiveScoreUtils.setBackgroundRes(text, R.drawable.option_style, R.drawable.option_style);
		text.setHeight(LiveScoreUtils.dpToPx(context, 38));
		text.setPadding(1, 1, 0, 0);
	}
}
