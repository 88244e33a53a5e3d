/*
 * Backs an ExpandableListView with a list of MatchGroup: the group count, children and ids come
 * straight from list positions, group rows show the group title, and subclasses only draw the
 * child rows.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import java.util.List;

/**
 * Holds the groups of a repository table and draws their title rows; subclasses draw the rows.
 */
abstract class MatchExpandableAdapter<T> extends BaseExpandableListAdapter {

    protected Context context;
    /**
     * The wildcard lets subclasses pass lists of MatchGroup subtypes such as RepositoryGroup.
     */
    protected List<? extends MatchGroup<T>> groups;

    MatchExpandableAdapter(List<? extends MatchGroup<T>> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so ids are not treated as
        // stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable; taps are handled by listeners set on the row views, as
        // DetailListAdapter does.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any non-null view is reused, and only the title text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_title)).setText(groups.get(groupPosition).title);
        return convertView;
    }
}
