/*
 * Feeds an expandable list from a list of DetailSection objects: group positions index into
 * groups, and child positions index into that section's children. Group headers inflate
 * fenxi_group_title_item once and reuse it through a ViewHolder kept in the view's tag. An empty
 * section title hides the header text. Otherwise the text background switches between expanded and
 * collapsed drawables, with AppUtils.setBackgroundByMode picking the skin variant. Ids are plain
 * positions, which is why hasStableIds reports false.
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

class BaseGroupAdapter<T> extends BaseExpandableListAdapter {
    class ViewHolder {
        TextView titleView;
        ViewHolder() {
        }
    }

    protected Context context;
    /**
     * Kept exactly as passed, so later changes the caller makes to this list show up in the
     * adapter.
     */
    protected List<DetailSection<T>> groups;

    public BaseGroupAdapter(List<DetailSection<T>> list, Context context) {
        this.context = context;
        this.groups = list;
    }

    /**
     * Swaps the list only and does not call notifyDataSetChanged, so the caller must trigger the
     * redraw.
     */
    public void setGroups(List<DetailSection<T>> list) {
        this.groups = list;
    }

    public Object getChild(int i, int i2) {
        return ((DetailSection) this.groups.get(i)).children.get(i2);
    }

    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        return null;
    }

    public int getChildrenCount(int i) {
        return ((DetailSection) this.groups.get(i)).children.size();
    }

    public Object getGroup(int i) {
        return this.groups.get(i);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int i) {
        return (long) i;
    }

    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View groupView = view;
        // A recycled header row already carries its ViewHolder in the tag, so no inflation or
        // findViewById is needed.
        if (groupView != null) {
            holder = (ViewHolder) groupView.getTag();
        }
        if (groupView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root layout params are not applied
            // against the list.
            groupView = LayoutInflater.from(this.context).inflate(R.layout.fenxi_group_title_item, null);
            holder.titleView = (TextView)groupView.findViewById(R.id.tv_group_title);
            groupView.setTag(holder);
        }
        String str = ((DetailSection) this.groups.get(i)).title;
        // The title must be non-null here; an empty title still returns the row, just with its
        // text view GONE.
        if (str.equals("")) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(str);
            // z is isExpanded, so an open group gets the "on" background and a closed one gets the
            // plain background.
            if (z) {
                AppUtils.setBackgroundByMode((View) holder.titleView, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
            } else {
                AppUtils.setBackgroundByMode((View) holder.titleView, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
            }
        }
        return groupView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int i2) {
        return false;
    }
}
