/*
 * Serves an ExpandableListView from a list of ItemGroup objects, each with a title and a list of
 * items, taking counts, groups and children straight from that list by position. Group rows show
 * the title and an arrow that follows the expanded state; child rows are left to subclasses, since
 * getChildView here returns null.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ItemGroup;

import java.util.List;

/**
 * 分组Adapter，不能点击
 */
public class GroupedExpandableAdapter<T> extends BaseExpandableListAdapter {
	protected Context context;
	protected List<ItemGroup<T>> groups;

	public GroupedExpandableAdapter(List<ItemGroup<T>> groups, Context context) {
		this.context = context;
		this.groups = groups;
	}
	
	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for the view to
	 * redraw.
	 */
	public void setGroups(List<ItemGroup<T>> groups)
	{
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return this.groups.get(groupPosition).items.get(childPosition);
	}

	/**
	 * Ids are just positions, which is why hasStableIds reports false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.groups.get(groupPosition).items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The list treats no child as selectable; subclasses that need taps attach click listeners
		// to the row layouts instead.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

    @Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder rowHolder;
		// A non-null convertView is assumed to carry a GroupViewHolder, which holds because every
		// view this method inflates is tagged with one.
		if (convertView != null) {
			// 优化
			rowHolder = (GroupViewHolder) convertView.getTag();
		} else {
			rowHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
			rowHolder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
			rowHolder.arrowView = (TextView) convertView.findViewById(R.id.tv_arrow);
			convertView.setTag(rowHolder);
		}

		rowHolder.titleView.setText(this.groups.get(groupPosition).title);
		AppUtils.setBackgroundByMode((View) rowHolder.titleView, R.color.bg_tertiary, R.drawable.bg_group_on_skin_yj);

		if (isExpanded) {// 展开
			rowHolder.arrowView.setBackgroundResource(R.drawable.arrow_down);
		} else {
			rowHolder.arrowView.setBackgroundResource(R.drawable.arrow_up);
		}

		return convertView;
	}
	
	class GroupViewHolder{
		TextView titleView;
		TextView arrowView;
	}
}
