/*
 * Adapts grouped team statistics into an expandable list with four child row kinds. getChildView
 * asks the base class for the child type and dispatches on it: 1 gives a statistic row with a
 * label and four content cells, 2 a referee row with a title and content, and 3 a goals row whose
 * numbers may turn red. Any other value gives a plain no-data message view. Each row kind has its
 * own holder class. A row is built from its layout when no recycled view is given; otherwise the
 * holder is recovered from the recycled view, and in both cases it is rebound.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.ItemGroup;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ScoreRowItem;
import com.almerex.bigdata.model.TeamStat;

import java.util.List;

/**
 * 球队统计数据可展开列表适配器
 * <p>
 * 基于分组列表适配器，支持多种内容类型：
 * - 统计类型行
 * - 带颜色标记的进失球统计行
 * - 裁判信息行
 */
public class StatsExpandableAdapter extends GroupedListAdapter<TeamStat> {

    public StatsExpandableAdapter(Context context, List<ItemGroup<TeamStat>> items) {
        super(context, items);
    }

    /**
     * 返回子项的类型数量：统计类型、裁判信息、着色统计、无数据
     */
    @Override
    public int getChildTypeCount() {
        // Android requires getChildType to return values from 0 up to this count minus one.
        // Recycling then passes a view back only to a child of the same type, and the holder casts
        // in the build methods depend on that.
        return 4;
    }

    /**
     * 根据内容类型渲染不同的视图
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int contentType = super.getChildType(groupPosition, childPosition);
        // The no-data branch builds a new view on every call and ignores convertView.
        return contentType == 1 ? buildStatTypeView(groupPosition, childPosition, convertView) : contentType == 2
                ? buildRefereeView(groupPosition, childPosition, convertView) : contentType == 3
                ? buildColoredStatView(groupPosition, childPosition, convertView) : createSimpleMessageView(ResourceUtil.getString(R.string.no_data));
    }

    /**
     * 构建裁判信息视图
     */
    private View buildRefereeView(int groupPosition, int childPosition, View convertView) {
        RefereeViewHolder holder;
        if (convertView == null) {
            // A null convertView means there is no view of this type to reuse. Otherwise
            // RefereeViewHolder.getHolder recovers the holder, and the cast holds while type-2
            // views return only to type-2 rows.
            holder = inflateGroupHolder();
        } else {
            holder = (RefereeViewHolder) RefereeViewHolder.getHolder(convertView);
        }

        // Binding runs for new and reused holders alike, so both fields are overwritten and no
        // earlier text remains.
        bindReferee(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    /**
     * 绑定裁判信息数据
     */
    private void bindReferee(RefereeViewHolder holder, int groupPosition, int childPosition) {
        ItemGroup<TeamStat> group = groups.get(groupPosition);
        TeamStat statItem = group.items.get(childPosition);
        holder.title.setText(statItem.getName());
        holder.content.setText(statItem.getContent());
    }

    /**
     * 创建裁判信息视图持有者
     */
    private RefereeViewHolder inflateGroupHolder() {
        // Creates the referee row holder used by buildRefereeView, wiring the title and content
        // views from the referee layout.
        View view = inflateView(R.layout.layout_item_referee_info);
        RefereeViewHolder rHolder = new RefereeViewHolder(view);
        rHolder.title = (TextView) view.findViewById(R.id.tv_title);
        rHolder.content = (TextView) view.findViewById(R.id.tv_content);
        return rHolder;
    }

    /**
     * 构建带颜色标记的统计视图
     */
    private View buildColoredStatView(int groupPosition, int childPosition, View convertView) {
        ColoredStatViewHolder holder;
        if (convertView == null) {
            holder = createColoredStatHolder();
        } else {
            holder = (ColoredStatViewHolder) ColoredStatViewHolder.getHolder(convertView);
        }

        bindColoredStat(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    /**
     * 构建统计类型视图
     */
    private View buildStatTypeView(int groupPosition, int childPosition, View convertView) {
        StatTypeViewHolder holder;
        if (convertView == null) {
            holder = createStatTypeHolder();
        } else {
            holder = (StatTypeViewHolder) StatTypeViewHolder.getHolder(convertView);
        }

        bindStatType(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    /**
     * 绑定带颜色标记的统计数据
     * <p>
     * 文本去掉"%"后的数值等于对应整数且不为0时标红，否则标黑
     */
    private void bindColoredStat(ColoredStatViewHolder holder, int groupPosition, int childPosition) {
        ItemGroup<TeamStat> group = groups.get(groupPosition);
        // Type-3 children must be ScoreRowItem instances, or this cast fails. Example of the
        // colour rule: text 3% with score 3 is red; text 0 with score 0 stays black because a zero
        // score never colours; text 3 with score 2 is black.
        ScoreRowItem statItem = (ScoreRowItem) group.items.get(childPosition);

        // 主队进球着色
        if (AppUtils.parseIntSafe(statItem.getHomeName().replace("%", "")) == statItem.getHomeScore() && statItem.getHomeScore() != 0) {
            // The home goal cell pairs getHomeName with getHomeScore, and the next cell pairs
            // getGuestName with getGuestScore.
            holder.homeGo.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, statItem.getHomeName()));
        } else {
            holder.homeGo.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, statItem.getHomeName()));
        }
        // 主队失球着色
        if (AppUtils.parseIntSafe(statItem.getGuestName().replace("%", "")) == statItem.getGuestScore() && statItem.getGuestScore() != 0) {
            holder.homeLost.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, statItem.getGuestName()));
        } else {
            holder.homeLost.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, statItem.getGuestName()));
        }
        // The middle cell shows getLeagueName without any colouring.
        holder.time.setText(statItem.getLeagueName());
        // 客队进球着色
        if (AppUtils.parseIntSafe(statItem.getHomeLogo().replace("%", "")) == statItem.getHalfHomeScore() && statItem.getHalfHomeScore() != 0) {
            // guestGo compares getHomeLogo with the half-time home score, not the full score.
            holder.guestGo.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, statItem.getHomeLogo()));
        } else {
            holder.guestGo.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, statItem.getHomeLogo()));
        }
        // 客队失球着色
        if (AppUtils.parseIntSafe(statItem.getGuestLogo().replace("%", "")) == statItem.getHalfGuestScore() && statItem.getHalfGuestScore() != 0) {
            // guestLost compares getGuestLogo with the half-time guest score.
            holder.guestLost.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, statItem.getGuestLogo()));
        } else {
            holder.guestLost.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, statItem.getGuestLogo()));
        }
    }

    /**
     * 绑定统计类型数据
     */
    private void bindStatType(StatTypeViewHolder holder, int groupPosition, int childPosition) {
        ItemGroup<TeamStat> group = groups.get(groupPosition);
        TeamStat statItem = group.items.get(childPosition);

        holder.typeLabel.setText(statItem.getName());
        holder.leftContent1.setText(statItem.getLeftContent1());
        holder.leftContent2.setText(statItem.getLeftContent2());
        holder.rightContent1.setText(statItem.getRightContent1());
        holder.rightContent2.setText(statItem.getRightContent2());
    }

    /**
     * 创建带颜色的统计视图持有者
     */
    private ColoredStatViewHolder createColoredStatHolder() {
        View view = inflateView(R.layout.fenxi_team_jsq_count_item);
        ColoredStatViewHolder holder = new ColoredStatViewHolder(view);
        holder.homeGo = (TextView) view.findViewById(R.id.h_go_view);
        holder.homeLost = (TextView) view.findViewById(R.id.h_lost_view);
        holder.time = (TextView) view.findViewById(R.id.time_view);
        holder.guestGo = (TextView) view.findViewById(R.id.g_go_view);
        holder.guestLost = (TextView) view.findViewById(R.id.g_lost_view);
        return holder;
    }

    /**
     * 创建统计类型视图持有者
     */
    private StatTypeViewHolder createStatTypeHolder() {
        View view = inflateView(R.layout.fenxi_team_count_item);
        StatTypeViewHolder holder = new StatTypeViewHolder(view);
        holder.typeLabel = (TextView) view.findViewById(R.id.tv_tj_type);
        holder.leftContent1 = (TextView) view.findViewById(R.id.tv_left_content1);
        holder.leftContent2 = (TextView) view.findViewById(R.id.tv_left_content2);
        holder.rightContent1 = (TextView) view.findViewById(R.id.tv_right_content1);
        holder.rightContent2 = (TextView) view.findViewById(R.id.tv_right_content2);
        return holder;
    }

    /**
     * 裁判信息视图持有者
     */
    class RefereeViewHolder extends ViewHolder {
        TextView title;
        TextView content;

        public RefereeViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * 统计类型视图持有者
     */
    class StatTypeViewHolder extends ViewHolder {
        TextView leftContent1;
        TextView leftContent2;
        TextView rightContent1;
        TextView rightContent2;
        TextView typeLabel;

        public StatTypeViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * 带颜色的统计视图持有者
     */
    class ColoredStatViewHolder extends ViewHolder {
        TextView homeGo;
        TextView homeLost;
        TextView time;
        TextView guestGo;
        TextView guestLost;

        public ColoredStatViewHolder(View rootView) {
            super(rootView);
        }
    }
}
