/*
 * Feeds an ExpandableListView from a list of ItemGroup objects, each carrying a title, an itemType
 * and a list of items. Counts, lookups and view types all index straight into the shared groups
 * list, so any position passed in must lie within that list and within the group's items. Group
 * headers are inflated once into a GroupViewHolder and then reused: each bind sets the title, the
 * background and an arrow that reflects the expanded state. inflateView and
 * createSimpleMessageView inflate other layouts against the same context.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BaseItem;
import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.R;

import java.util.List;

public class GroupedListAdapter<T extends BaseItem> extends BaseExpandableListAdapter {


    ///////////////////////////////////////////////////////////////////////////
    // 数据、参数
    ///////////////////////////////////////////////////////////////////////////
    public Context context;
    /**
     * Every count, lookup and bind reads this list. After replacing it with setGroups or changing
     * its contents, call notifyDataSetChanged so the list redraws from the new data.
     */
    public List<ItemGroup<T>> groups;

    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////
    public GroupedListAdapter(Context context, List<ItemGroup<T>> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Only swaps the reference; nothing here tells the attached view that the data changed.
     */
    public void setGroups(List<ItemGroup<T>> groups) {
        this.groups = groups;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ListView 相关方法
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // List.get throws for a groupPosition outside groups; an empty group reports zero
        // children.
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public ItemGroup<T> getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public T getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not treat them
        // as identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Child view types come from each item's itemType, so the list recycles child views only
        // between rows of the same type.
        return groups.get(groupPosition).items.get(childPosition).itemType;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groups.get(groupPosition).itemType;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return obtainGroupView(groupPosition, isExpanded, convertView, parent);
    }

    /**
     * A recycled convertView is reused through its ViewHolder; otherwise a new header is inflated.
     * The cast to GroupViewHolder assumes every recycled header came from inflateGroupHolder.
     */
    public View obtainGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = inflateGroupHolder();
        } else {
            holder = ViewHolder.getHolder(convertView);
        }
        // Binding runs on both paths, so a reused header never keeps the previous group's title or
        // arrow.
        bindGroupHolder((GroupViewHolder) holder, groupPosition, isExpanded);
        return holder.rootView;
    }


    private GroupViewHolder inflateGroupHolder() {
        // Inflates with no parent and stores both text views in the holder, so later binds skip
        // findViewById.
        View convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
        GroupViewHolder holder = new GroupViewHolder(convertView);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
        holder.arrowView = (TextView) convertView.findViewById(R.id.tv_arrow);
        return holder;
    }

    private void bindGroupHolder(GroupViewHolder holder, int groupPosition, boolean isExpanded) {
        String title = groups.get(groupPosition).title;
        // An empty title hides both the title and the arrow, leaving a bare header. Both
        // visibilities are set in each branch because headers are reused; a header hidden for one
        // group must be shown again for the next.
        if (title.equals("")) {
            holder.titleView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            AppUtils.setBackgroundByMode(holder.titleView,R.color.bg_tertiary,R.drawable.bg_group_on_skin_yj);
            // Expanded groups get arrow_down and collapsed groups get arrow_up.
            if (isExpanded)
                holder.arrowView.setBackgroundResource(R.drawable.arrow_down);
            else
                holder.arrowView.setBackgroundResource(R.drawable.arrow_up);
        }
    }

    /**
     * Keeps the two header text views next to the rootView that ViewHolder holds, which
     * obtainGroupView returns.
     */
    class GroupViewHolder extends ViewHolder {
        TextView titleView;
        TextView arrowView;

        public GroupViewHolder(View view) {
            super(view);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 帮助方法
    ///////////////////////////////////////////////////////////////////////////
    public View inflateView(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    /**
     * 创建简单信息Item
     *
     * @param msg 提示信息
     * @return View
     */
    public View createSimpleMessageView(String msg) {
        // The root of simple_msg_item must be a LinearLayout for this cast to hold; its
        // tv_simple_msg text is set to msg.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_msg_item, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_simple_msg);
        textView.setText(msg);
        return layout;
    }
}
