/*
 * Feeds an expandable list whose groups are SectionItem objects, each with a title and a list of
 * children. Group and child lookups index straight into groups, and ids are positions, with
 * hasStableIds false. Group rows show the section title in a reused holder, and their background
 * switches with the expanded state through AppUtils.setBackgroundByMode. getChildView builds no
 * view here, so subclasses supply the child rows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;

import java.util.List;

class BaseFenxiExpandAdapter<T> extends BaseExpandableListAdapter {

    protected Context context;
    /**
     * Shared with subclasses, which read children as groups.get(groupPosition).items when building
     * child rows.
     */
    protected List<SectionItem<T>> groups;

    private class GroupTitleHolder {
        TextView groupTitle;
    }

    public BaseFenxiExpandAdapter(List<SectionItem<T>> items, Context context) {
        this.context = context;
        groups = items;
    }

    /**
     * Only swaps the reference; nothing here tells the list to redraw.
     */
    public void setGroups(List<SectionItem<T>> items) {
        this.groups = items;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the section, then its child list; a position outside either list throws.
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they change when rows shift, which matches hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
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
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Subclasses override this to build child rows.
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupTitleHolder holder;
        // A recycled group view already carries the holder set as its tag when it was first
        // inflated.
        if (convertView != null) {
            holder = (GroupTitleHolder)convertView.getTag();
        } else {
            holder = new GroupTitleHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenxi_group_title_item, null);

            holder.groupTitle = (TextView) convertView
                    .findViewById(R.id.tv_group_title);
            convertView.setTag(holder);
        }
        holder.groupTitle.setText(groups.get(groupPosition).title);

        // AppUtils receives both drawables of each pair and decides which of the two to apply.
        if (isExpanded) {
            AppUtils.setBackgroundByMode((View) holder.groupTitle,
                    R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
        }
        else
        {
            AppUtils.setBackgroundByMode((View) holder.groupTitle,
                    R.drawable.bg_group, R.drawable.bg_group_skin_yj);
        }

        return convertView;
    }

}
