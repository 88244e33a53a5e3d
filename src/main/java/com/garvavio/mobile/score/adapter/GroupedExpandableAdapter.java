/*
 * Serves an expandable list whose groups are ItemGroup objects, each holding a list of BaseItem
 * children, and reads everything live from the groups field. Group and child ids are plain
 * positions, and view types come from each object's itemType. Group headers go through
 * getGroupViewInternal, which creates or reuses a GroupViewHolder and then binds the title with an
 * expanded or collapsed background. inflateLayout and createMessageView inflate layouts with the
 * stored context.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BaseItem;
import com.garvavio.mobile.score.model.ItemGroup;

import java.util.List;

public class GroupedExpandableAdapter<T extends BaseItem> extends BaseExpandableListAdapter {
    public Context context;
    public List<ItemGroup<T>> groups;

    public GroupedExpandableAdapter(Context context, List<ItemGroup<T>> list) {
        this.context = context;
        this.groups = list;
    }

    /**
     * Only swaps the reference and sends no change notification, so the list shows the new groups
     * after notifyDataSetChanged or another redraw.
     */
    public void setGroups(List<ItemGroup<T>> list) {
        groups = list;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Indexes the groups list directly, so i must be in range; a group with an empty items list
     * has zero children.
     */
    @Override
    public int getChildrenCount(int i) {
        return groups.get(i).items.size();
    }

    public ItemGroup<T> getGroupItem(int i) {
        return groups.get(i);
    }

    public T getChildItem(int i, int j) {
        return groups.get(i).items.get(j);
    }

    @Override
    public Object getChild(int i, int j) {
        return getChildItem(i, j);
    }

    /**
     * Ids are positions, so they shift when groups are added or removed, and that is why
     * hasStableIds reports false.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int i) {
        return getGroupItem(i);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition).itemType;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groups.get(groupPosition).itemType;
    }

    @Override
    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int i, int j) {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        return getGroupViewInternal(i, flag, view, viewgroup);
    }

    /**
     * z is the expanded flag passed on from getGroupView; a recycled header gets its holder back
     * through ViewHolder.getHolder.
     */
    public View getGroupViewInternal(int i, boolean z, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            holder = createGroupViewHolder();
        }
        else {
            holder = (GroupViewHolder) ViewHolder.getHolder(view);
        }
        bindGroupViewHolder(holder, i, z);
        return holder.rootView;
    }

    private GroupViewHolder createGroupViewHolder() {
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
        GroupViewHolder holder = new GroupViewHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.tv_group_title);
        return holder;
    }

    private void bindGroupViewHolder(GroupViewHolder holder, int i, boolean z) {
        String title = groups.get(i).title;
        // An empty title hides the header text completely, and the background is set only when a
        // title is shown.
        if (title.equals("")) {
            holder.titleText.setVisibility(View.GONE);
        }
        else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(title);
            // Expanded groups get the "on" drawable and collapsed ones the plain drawable, each
            // passed to AppUtils.setBackgroundByMode together with its skin_yj counterpart.
            if (z) {
                AppUtils.setBackgroundByMode(holder.titleText, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
            }
            else {
                AppUtils.setBackgroundByMode(holder.titleText, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
            }
        }
    }

    /**
     * With a null parent, the layout's root layout_ parameters from XML are dropped, so the
     * caller's container decides the size.
     */
    public View inflateLayout(int id) {
        return LayoutInflater.from(context).inflate(id, null);
    }

    /**
     * The cast assumes that simple_msg_item's root is a LinearLayout; the message goes into its
     * tv_simple_msg child.
     */
    public View createMessageView(String msg) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.simple_msg_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_simple_msg);
        tv.setText(msg);
        return view;
    }

    class GroupViewHolder extends ViewHolder {
        TextView titleText;

        public GroupViewHolder(View rootView) {
            super(rootView);
        }
    }
}
