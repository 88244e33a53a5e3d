/*
 * Feeds an ExpandableListView in which each group is a SortableMatchItem drawn as a match header
 * and each child is a ListSection holding handicap and over/under odds, plus a record list that
 * can be expanded. getGroupView and getChildView reuse convertView through holder objects kept in
 * the view tag, so each bind must set every view state again or a recycled row keeps old values.
 * Clicks on a header's pin icon run SetTopAction, which flips the pin, re-sorts the shared groups
 * list and redraws; clicks on a child row run ItemClickListener2, which passes the row to the
 * ViewBinder. A child bound with changed set shows up/down arrow backgrounds and starts a 4-second
 * timer whose ChildRefreshAction clears the flag and redraws, so the arrows go away. The groups
 * list is kept by reference, so the caller, SetTopAction and ItemClickListener2 all read and
 * change the same list.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.Zq_Match;
import com.jakewharton.rxbinding.view.RxView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.callback.ViewBinder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.model.json.OddsCount;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 预测页数据适配器，用于实现让球和大小两大正文部分的展示
 * 该数据适配器为 ExpandableListView 的数据适配器，实现展示和折叠的功能
 */
public class ForecastAdapter extends BaseExpandableListAdapter {

    /**
     * 子项点击时的回调对象
      */
    ViewBinder clickListener;
    /**
     * 相关上下文
      */
    Context context;
    /**
     * 对应相关时间段的赛事数据列表
      */
    List<SortableMatchItem> groups;
    // 资源对象
    private Resources resources;

    /**
     * 获取组节点之下某个子节点
      */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Delegates to the typed getChildItem, so both share the same index rules.
        return getChildItem(groupPosition, childPosition);
    }

    /**
     * 获取分组信息
      */
    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * 构造器
      */
    public ForecastAdapter(Context context, List<SortableMatchItem> groups, ViewBinder clickListener) {
        this.context = context;
        this.groups = groups;
        this.clickListener = clickListener;
        // Resources are fetched once here for the color lookups in the bind methods; a null
        // context would fail at this line.
        this.resources = context.getResources();
    }

    /**
     * 返回组个数
      */
    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups; the other methods index groups without a null
        // check and rely on positions below this count.
        return (groups == null) ? 0 : groups.size();
    }

    /**
     * 返回每个组内元素的个数
      */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero children; groupPosition must be a valid index into
        // groups.
        return (groups.get(groupPosition).children == null) ? 0 : groups.get(groupPosition).children.size();
    }

    /**
     * 返回分组信息
      */
    public SortableMatchItem getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取分组之下某个子节点的信息
      */
    public ListSection getChildItem(int groupPosition, int childPosition) {
        // No null check on children here, so only positions below getChildrenCount are valid.
        return groups.get(groupPosition).children.get(childPosition);
    }

    /**
     * 获取分组组id
      */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so after SetTopAction re-sorts the list the same id
        // names a different match.
        return groupPosition;
    }

    /**
     * 获取某个分组下某个子节点id
      */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 是否具有稳定有效的Id
      */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 使用数据适配器填充组布局
      */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final SortableMatchItem group = groups.get(groupPosition);
        GroupHolder groupHolder = null;
        // Views are looked up only on a fresh inflate; a recycled convertView brings its
        // GroupHolder in the tag, so every group must use this same layout.
        if(null == convertView){
            convertView = View.inflate(context, R.layout.forecasting_child_rq_title, null);
            groupHolder = new GroupHolder();
            groupHolder.imgSetTop = (ImageView) convertView.findViewById(R.id.img_settop);
            groupHolder.tvLeague = (TextView) convertView.findViewById(R.id.tv_league);
            groupHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            groupHolder.tvHomeName = (TextView) convertView.findViewById(R.id.tv_homeName);
            groupHolder
                    .tvGuestName = (TextView) convertView.findViewById(R.id.tv_guestName);
            groupHolder.tvMatchTime = (TextView) convertView.findViewById(R.id.tv_matchtime);
            convertView.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // A score is shown only for states that NotificationHelper.isMatchStarted accepts; every other
        // state shows "VS".
        if (NotificationHelper.isMatchStarted(group.item.state))
            groupHolder.tvScore.setText(group.item.homeScore + "-" + group.item.guestScore);
        else
            groupHolder.tvScore.setText("VS");

        // The score color also follows the state, through NotificationHelper, and is set on every
        // bind so recycled headers do not keep a previous color.
        groupHolder
                .tvScore
                .setTextColor(NotificationHelper
                        .getScoreTextColor(group.item.state));

        // languageIndex 2 uses the Singbet team names with the plain leagueName, 1 uses the F
        // names, and any other value falls back to the plain names.
        if (MainApplication.languageIndex == 2) {
            groupHolder.tvHomeName.setText(group.item.homeNameSingbet);
            groupHolder
                    .tvGuestName.setText(group.item.guestNameSingbet);
            groupHolder.tvLeague.setText(group.item.leagueName);
        } else if (MainApplication.languageIndex == 1) {
            groupHolder.tvHomeName.setText(group.item.homeNameF);
            groupHolder.tvGuestName.setText(group.item.guestNameF);
            groupHolder.tvLeague.setText(group.item.leagueNameF);
        } else {
            groupHolder.tvHomeName.setText(group.item.homeName);
            groupHolder.tvGuestName.setText(group.item.guestName);
            groupHolder.tvLeague.setText(group.item.leagueName);
        }

        // The color index is stored as text and goes through AppUtils.parseIntSafe before Zq_Match
        // maps it to a color.
        groupHolder.tvLeague
                .setTextColor(Zq_Match.getLeagueColor(AppUtils.parseIntSafe(group.item.leagueColorIndex)));

        // 状态 1、3 时优先显示开始时间对应的进行时间
        if (group.item.state == 1 || group.item.state == 3) {
            // With state 1 or 3 but no startTime, the scheduled kickoff is shown instead,
            // formatted as two-digit hours and minutes such as "19:30".
            if (TextUtils.isEmpty(group.item.startTime))
                groupHolder.tvMatchTime.setText(AppUtils.formatDate(group.item.matchTime, "HH:mm"));
            else
                groupHolder.tvMatchTime.setText(NotificationHelper.getLiveMinuteLabel(
                        group.item.state, group.item.startTime));
        }  else if (group.item.state == 2) {
            // State 2 always shows the fixed status_zc string, whatever the times are.
            groupHolder.tvMatchTime.setText(ResourceUtil.getString(R.string.status_zc));
        } else {
            groupHolder.tvMatchTime
                    .setText(AppUtils.formatDate(group.item.matchTime, "HH:mm"));
        }

        // Only state 0 gets the primary text color; every other state takes its color from
        // NotificationHelper.getStatusColor.
        if (group.item.state == 0) {
            groupHolder.tvMatchTime.setTextColor(resources
                    .getColor(R.color.text_primary));
        } else {
            groupHolder
                    .tvMatchTime
                    .setTextColor(NotificationHelper
                            .getStatusColor(group.item.state));
        }

        // The icon's selected state mirrors group.top so that a recycled header shows the pin of
        // the match now bound.
        groupHolder.imgSetTop.setSelected(group.top);

        // Each bind subscribes the icon to a new click stream bound to the current group;
        // throttleFirst keeps only the first click in each 300 ms window, so a quick double tap
        // toggles the pin once, not twice.
        RxView
                .clicks(groupHolder.imgSetTop)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new SetTopAction(ForecastAdapter.this, group));
        return convertView;
    }

    /**
     * 同上，这段代码的作用是绑定各个子元素
      */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Log.d("ttc", ""+groups.size());

        final ListSection child = getChildItem(groupPosition, childPosition);
        ChildHolder childHolder = null;
        // Same holder pattern as the group header, with a ChildHolder kept in the tag.
        if(null == convertView){
            convertView = View.inflate(context, R.layout.forecasting_child_rq_item, null);
            childHolder = new ChildHolder();
            childHolder.tvMinute = (TextView) convertView.findViewById(R.id.tv_minute);
            childHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            childHolder
                    .tvRqHome = (TextView) convertView.findViewById(R.id.tv_rq_home);
            childHolder.tvRqPankou = (TextView) convertView.findViewById(R.id.tv_rq_pankou);
            childHolder.tvRqGuest = (TextView) convertView.findViewById(R.id.tv_rq_guest);
            childHolder.tvDxHome = (TextView) convertView.findViewById(R.id.tv_dx_home);
            childHolder.tvDxPankou = (TextView) convertView.findViewById(R.id.tv_dx_pankou);
            childHolder
                    .tvDxGuest = (TextView) convertView.findViewById(R.id.tv_dx_guest);
            childHolder.imgOddsCount = (ImageView) convertView.findViewById(R.id.img_odds_count);
            childHolder.oddsCountContainer = (LinearLayout) convertView.findViewById(R.id.odds_count_container);
            childHolder.lastChildDivider = convertView.findViewById(R.id.last_child_divider);
            convertView.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The divider is shown only under the last child of a group and is hidden again on
        // recycled rows that are not last.
        if (isLastChild)
            childHolder.lastChildDivider.setVisibility(View.VISIBLE);
        else
            childHolder.lastChildDivider.setVisibility(View.GONE);

        childHolder.tvMinute.setText(child.status);

        // The status strings "早" and "未" each get their own background (bg_remarkable5,
        // bg_remarkable6); any other status, including null, gets bg_remarkable4.
        if ("早".equals(child.status)) {
            childHolder.tvMinute
                    .setBackgroundColor(resources
                            .getColor(R.color.bg_remarkable5));
        } else if ("未".equals(child.status)) {
            childHolder
                    .tvMinute
                    .setBackgroundColor(resources
                            .getColor(R.color.bg_remarkable6));
        } else {
            childHolder.tvMinute
                    .setBackgroundColor(resources
                            .getColor(R.color.bg_remarkable4));
        }

        // For those two statuses the score text is cleared so a recycled row cannot show an old
        // score; otherwise homeId and guestId are joined with a dash, so 2 and 1 give "2-1".
        if ("早".equals(child.status) || "未".equals(child.status))
            childHolder.tvScore.setText(null);
        else
            childHolder.tvScore.setText(child.homeId + "-"
                    + child.guestId);

        // oddsA to oddsC fill the handicap columns and oddsD to oddsF the over/under columns; the
        // two line values go through formatHandicap and Html.fromHtml, so the formatter's output
        // may carry markup.
        childHolder
                .tvRqHome.setText(child.oddsA);
        childHolder.tvRqPankou.setText(Html.fromHtml(NotificationHelper.formatHandicap(child.oddsB)));
        childHolder.tvRqGuest.setText(child.oddsC);
        childHolder.tvDxHome.setText(child.oddsD);
        childHolder.tvDxPankou.setText(Html.fromHtml(NotificationHelper
                .formatHandicap(child.oddsE)));
        childHolder.tvDxGuest.setText(child.oddsF);

        // A new placeholder view is built on each bind; it is added to the container only in the
        // loading and no-data branches below.
        TextView tvNoData = new TextView(context);

        // The height is 24 dp, converted to pixels for this device by AppUtils.dpToPx.
        tvNoData.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(context, 24.0F)));

        tvNoData.setGravity(Gravity.CENTER);
        tvNoData.setBackgroundColor(resources
                .getColor(R.color.bg_remarkable14));
        tvNoData.setTextColor(resources
                .getColor(R.color.text_remarkable10));

        // 是否显示战绩统计的展开图标
        if (child.state == 1)
            childHolder.imgOddsCount.setVisibility(View.VISIBLE);
        else
            childHolder.imgOddsCount.setVisibility(View.INVISIBLE);

        // 战绩统计数据是否展开
        if (child.expanded) { // 展开
            childHolder.imgOddsCount
                    .setImageResource(R.drawable.jt_up_now);

            // Records are drawn only when oddsCount and its List are both non-null and the List
            // has items; otherwise the loading flag chooses between the loading text and the
            // no-data text.
            if (child.oddsCount != null && child.oddsCount.List != null && child.oddsCount.List.isEmpty() == false) {

                // The container belongs to a recycled row, so it is emptied first; without this,
                // each bind would add another copy of the header and rows.
                childHolder.oddsCountContainer.removeAllViews();

                View headView = View
                        .inflate(context,
                                R.layout.forecasting_oddscount_head, null);
                TextView tvHomeWinRate = (TextView) headView
                        .findViewById(R.id.tv_home_win_rate);

                // HomeGoalWinPre is a fraction that is scaled and rounded half up, so 0.625
                // becomes 62.5, then 63, and shows as "63%".
                tvHomeWinRate.setText(Math.round
                        (child.oddsCount.HomeGoalWinPre * 100.0) + "%");

                TextView tvLineRQ = (TextView) headView
                        .findViewById(R.id.line_rq);

                // The line is shown in parentheses after the "让球" label and is parsed as HTML,
                // like the line columns above.
                tvLineRQ.setText(Html.fromHtml("(让球 " + NotificationHelper
                        .formatHandicap(child.handicapLine) + ")"));

                childHolder.oddsCountContainer.addView(headView);

                View oddsItem;
                OddsHolder hodler;

                // Each record gets a newly inflated row from createOddsView; rows are not reused
                // between binds.
                for (int i = 0; i < child.oddsCount.List.size(); i++) {

                    OddsCount.SampleData data = child.oddsCount.List.get(i);

                    oddsItem = createOddsView();

                    // Rows alternate backgrounds: even indexes (0, 2, ...) use bg_remarkable15 and
                    // odd indexes use bg_remarkable14.
                    if (i % 2 != 0) {
                        oddsItem.setBackgroundResource(R.color.bg_remarkable14);
                    } else {
                        oddsItem
                                .setBackgroundResource(R.color.bg_remarkable15);
                    }

                    hodler = (OddsHolder) oddsItem.getTag();

                    // The same language rule as the group header, so languageIndex 2 pairs
                    // SclassName with the Singbet team names.
                    if (MainApplication.languageIndex == 2) {
                        hodler.tvLeagueName.setText(data.SclassName);
                        hodler.tvHomeTeamName.setText(data.HomeTeamSingbet);
                        hodler.tvGuestTeamName.setText(data.GuestTeamSingbet);
                    } else if (MainApplication.languageIndex == 1) {
                        hodler.tvLeagueName.setText(data.SclassNameF);
                        hodler.tvHomeTeamName.setText(data.HomeTeamF);
                        hodler.tvGuestTeamName.setText(data.GuestTeamF);
                    } else {
                        hodler.tvLeagueName.setText(data.SclassName);
                        hodler.tvHomeTeamName.setText(data.HomeTeam);
                        hodler.tvGuestTeamName.setText(data.GuestTeam);
                    }

                    // 主队让球胜时名字换色
                    if (data.GoalResult == 1) {
                        hodler.tvHomeTeamName
                                .setTextColor(resources
                                        .getColor(R.color.text_remarkable11));
                    } else {
                        hodler.tvHomeTeamName
                                .setTextColor(resources
                                        .getColor(R.color.text_remarkable10));
                    }

                    hodler.tvScore.setText(data.HomeScore + "-"
                            + data.GuestScore);
                    // GoalResult 0 picks the void shape, 1 the win shape, and any other value, for
                    // example -1 or 2, the lose shape; TotalResult below follows the same rule.
                    hodler.tvGoalWin
                            .setBackgroundResource((data.GoalResult == 0) ? R.drawable.shape_oddscount_void
                                    : (data.GoalResult == 1) ? R.drawable.shape_oddscount_win : R.drawable.shape_oddscount_lose);
                    // createOddsView hides tvTotalWin in every row, so the background and text set
                    // on it here are not visible.
                    hodler.tvTotalWin
                            .setBackgroundResource((data.TotalResult == 0) ? R.drawable.shape_oddscount_void
                                    : (data.TotalResult == 1) ? R.drawable.shape_oddscount_win : R.drawable.shape_oddscount_lose);
                    // The labels follow the same three-way split: 0 shows the zou string, 1 shows
                    // win (big for the total), and anything else shows lose (small).
                    hodler.tvGoalWin
                            .setText((data.GoalResult == 0) ? ResourceUtil
                                    .getString(R.string.zou)
                                    : (data.GoalResult == 1) ? ResourceUtil
                                    .getString(R.string.win) : ResourceUtil
                                    .getString(R.string.lose));
                    hodler.tvTotalWin
                            .setText((data.TotalResult == 0) ? ResourceUtil
                                    .getString(R.string.zou)
                                    : (data.TotalResult == 1) ? ResourceUtil
                                    .getString(R.string.big) : ResourceUtil
                                    .getString(R.string.small));
                    childHolder.oddsCountContainer.addView(oddsItem);
                }

            } else if (child.loading) {
                // The loading text replaces any rows left in the container from an earlier bind.
                tvNoData.setText(ResourceUtil.getString(R.string.loading));
                childHolder.oddsCountContainer.removeAllViews();
                childHolder.oddsCountContainer.addView(tvNoData);
            } else {
                tvNoData.setText(ResourceUtil
                        .getString(R.string.tvNoData));
                childHolder.oddsCountContainer.removeAllViews();
                childHolder.oddsCountContainer.addView(tvNoData);
            }

            // Whenever the row is expanded the container is shown, whether it holds records, the
            // loading text or the no-data text.
            childHolder.oddsCountContainer
                    .setVisibility(View.VISIBLE);
        } else { // 折叠
            // When collapsed, the container is only hidden; its old child views stay until the
            // next expanded bind empties it.
            childHolder.imgOddsCount
                    .setImageResource(R.drawable.jt_down);
            childHolder.oddsCountContainer.setVisibility(View.GONE);
        }


        // These arrays are paired index by index with resultsA and resultsB, in the order home,
        // line, guest.
        TextView[] tvsHomeData = new
                TextView[]{childHolder.tvRqHome,
                childHolder.tvRqPankou, childHolder.tvRqGuest};
        // The second array holds the over/under (Dx) views, so resultsB maps onto the Dx columns.
        TextView[] tvsGuestData = new
                TextView[]{childHolder.tvDxHome,
                childHolder.tvDxPankou, childHolder.tvDxGuest};

        // Every bind of a changed row starts another timer, including binds caused by other rows'
        // redraws; the subscription is not stored, so it cannot be cancelled.
        if (child.changed) { // 数据变化
            applyChangeArrows(child.resultsA, tvsHomeData);
            applyChangeArrows(child.resultsB, tvsGuestData);

            // The timer emits once after 4 seconds off the main thread; observeOn moves delivery
            // to the main thread, where ChildRefreshAction calls notifyDataSetChanged.
            Observable
                    .timer
                            (4000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe
                            (new ChildRefreshAction
                                    (ForecastAdapter.this, child));
        } else { // 数据无变化
            // Unchanged rows have their backgrounds cleared so a recycled view does not keep
            // arrows from another row.
            clearBackgrounds(tvsHomeData);
            clearBackgrounds(tvsGuestData);
        }

        // A new listener is set on every bind so a recycled row reports the child, positions and
        // holder it now shows.
        convertView
                .setOnClickListener
                        (new ItemClickListener2
                                (ForecastAdapter.this, child,
                                        groupPosition, childHolder, childPosition));
        return convertView;
    }

    /**
     * 返回子节点是否可选中
      */
    @Override
    public boolean isChildSelectable(int groupPosition, int
            childPosition) {
        // Children are selectable so taps on a child row reach the listener set in getChildView.
        return true;
    }

    /**
     * 返回当前适配器下的所用的试图是否可用
      */
    @Override
    public boolean areAllItemsEnabled() {
        // Keeps the BaseExpandableListAdapter behaviour unchanged.
        return super.areAllItemsEnabled();
    }

    /**
     * 创建赔率视图项，返回这个View对象
      */
    private View createOddsView
            () {
        // Inflates one record row and stores its OddsHolder in the tag; getChildView reads the
        // holder back through getTag.
        View oddsItem = View
                .inflate
                        (context,
                                R.layout
                                        .forecasting_oddscount_item,
                                null);
        OddsHolder hodler = new OddsHolder();
        hodler.tvLeagueName = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_league_name);
        hodler.tvHomeTeamName = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_home_team_name);
        hodler.tvScore = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_score);
        hodler.tvGuestTeamName = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_guest_team_name);

        hodler.tvGoalWin = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_goal_win);
        hodler.tvTotalWin = (TextView) oddsItem
                .findViewById
                        (R.id
                                .tv_total_win);
        // The total column is hidden in every record row created here.
        hodler.tvTotalWin.setVisibility
                (View
                        .GONE);
        oddsItem.setTag
                (hodler);
        return oddsItem;
    }

    /**
     * 根据赔率状况修改视图的背景箭头图标
     */
    private void applyChangeArrows(int[] values, TextView[] tvArray) {
        // -1 shows the down arrow, 1 the up arrow, and any other value clears the background; e.g.
        // {1, 0, -1} gives home up, line clear, guest down. The loop runs over values.length, so
        // values must not have more items than tvArray, which has three.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == -1) {
                tvArray[i].setBackgroundResource(R.drawable.change_down);
            } else if (values[i] == 1) {
                tvArray[i].setBackgroundResource(R.drawable.change_up);
            } else {
                tvArray[i].setBackgroundResource(0);
            }
        }
    }

    /**
     * 清理视图的背景
     */
    private void clearBackgrounds(View[] tvArray) {
        // Resource id 0 removes the background, which drops any arrow left from an earlier changed
        // bind.
        for (View view : tvArray) {
            view.setBackgroundResource(0);
        }
    }

    /**
     * Public and static because ItemClickListener2 keeps a ChildHolder and passes its
     * oddsCountContainer to the ViewBinder.
     */
    public static class ChildHolder {
        public TextView tvMinute;
        public TextView tvScore;
        public TextView tvRqHome;
        public TextView tvRqPankou;
        public TextView tvRqGuest;
        public TextView tvDxHome;
        public TextView tvDxPankou;
        public TextView tvDxGuest;
        public ImageView imgOddsCount;
        public LinearLayout oddsCountContainer;
        public View lastChildDivider;
    }

    /**
     * Views of one group header, kept in the header's tag for reuse.
     */
    class GroupHolder {
        public ImageView imgSetTop;
        public TextView tvLeague;
        public TextView tvScore;
        public TextView tvHomeName;
        public TextView tvGuestName;
        public TextView tvMatchTime;
    }


    /**
     * Views of one record row, kept in the row's tag by createOddsView.
     */
    class OddsHolder {
        public TextView tvLeagueName;
        public TextView tvHomeTeamName;

        public TextView tvScore;
        public TextView tvGuestTeamName;
        public TextView tvGoalWin;
        public TextView tvTotalWin;
    }

    /**
     * Holds the class's simple name, "ForecastAdapter".
     */
    private static final String TAG = ForecastAdapter.class.getSimpleName();
}
