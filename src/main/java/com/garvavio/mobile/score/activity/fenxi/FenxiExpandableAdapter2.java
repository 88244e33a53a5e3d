/*
 * Builds the row views for an expandable analysis list. Each group gets a header with an optional
 * checkbox or radio group, and each child row is drawn by one of several layouts picked from its
 * child type. getChildView hands the type to a get...View method. That method either inflates a
 * new layout through a create...Holder method or reuses the holder carried by a recycled view,
 * then a bind...Row method copies fields of the FenxiItem at that position into the holder's text
 * views. Because one view can show many items in turn, the bind methods set visibility, colour and
 * background on both sides of each condition.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GroupedExpandableAdapter;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.bet.FenxiItem;
import com.garvavio.mobile.score.model.bet.FlagSet;

import java.util.List;

/**
 * Relies on the grouped base adapter for context, groups, getChildItem, getChildType and
 * inflateLayout, which every create and bind method below uses.
 */
class FenxiExpandableAdapter2 extends GroupedExpandableAdapter<FenxiItem> {
    /**
     * Set once in the constructor and not reassigned anywhere in this class.
     */
    AnalysisCallback listener;

    /**
     * The group list goes to the base adapter, which owns it; this constructor only adds the
     * callback.
     */
    public FenxiExpandableAdapter2(Context context, List<ItemGroup<FenxiItem>> source, AnalysisCallback listener) {
        super(context, source);
        this.listener = listener;
    }

    @Override
    public int getChildTypeCount() {
        // Reporting 16 child types gives the list a separate recycling pool for each type value
        // from 0 to 15, so a recycled view is only handed back for rows of its own type.
        // getChildType must stay inside 0 to 15, or the list's recycler is given an index it has
        // no pool for.
        return 16;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean
            isLastchild, View convertView, ViewGroup parent) {
        // Each branch below assigns view, so this initial null is never what the method returns.
        View view = null;
        // child types: 1 ad, 2/3 subtitles, 4 plain message, 5-15 table rows
        int type = getChildType(groupPosition, childPosition);
        // The chain maps each type number to one view builder; adding a type means a new branch
        // here and a matching change to the count in getChildTypeCount.
        if (type == 1) {
            FenxiItem item = getChildItem(groupPosition, childPosition);
            // Ad rows ignore convertView and build a new view through AppUtils.createAdView on
            // every call, using the item's adData.
            view = AppUtils.createAdView(context, item.adData, null);
        } else if (type == 2 || type == 3) {
            view = getSubtitleView(groupPosition, childPosition, convertView, type);
        } else if (type == 4) {
            view = getPlainTextView(groupPosition, childPosition, convertView);
        } else if (type == 5) {
            view = getRankView(groupPosition, childPosition, convertView);
        } else if (type == 6) {
            view = getRankCupView(groupPosition, childPosition, convertView);
        } else if (type == 7) {
            view = getHistoryView(groupPosition, childPosition, convertView);
        } else if (type == 8) {
            view = getGoalView(groupPosition, childPosition, convertView);
        } else if (type == 9) {
            view = getSummaryView(groupPosition, childPosition, convertView);
        } else if (type == 10) {
            view = getRecentView(groupPosition, childPosition, convertView);
        } else if (type == 11) {
            view = getStreakView(groupPosition, childPosition, convertView);
        } else if (type == 12) {
            view = getColumnsView(groupPosition, childPosition, convertView);
        } else if (type == 13) {
            view = getSubtxtView(groupPosition, childPosition, convertView);
        } else if (type == 14) {
            view = getOddsView(groupPosition, childPosition, convertView);
        } else if (type == 15) {
            view = getTotalsView(groupPosition, childPosition, convertView);
        } else {
            // Any type not matched above, such as 0, gets a freshly inflated empty layout, again
            // ignoring convertView.
            view = this.inflateLayout(R.layout.empty);
        }
        return view;
    }

    /**
     * Shared pattern for holder rows: with no recycled view a new layout and holder are made,
     * otherwise the holder stored with the recycled view is reused. The cast is sound only because
     * the list recycles views within one child type, so a type 2 or 3 view always carries a
     * SubtitleHolder.
     */
    private View getSubtitleView(int groupPosition, int childPosition, View
            convertView, int type) {
        SubtitleHolder holder;
        if (convertView == null) {
            // Despite its name this builds a child-row holder for the subtitle layout, not a group
            // header.
            holder = createGroupViewHolder();
        } else {
            holder = (SubtitleHolder) ViewHolder.getHolder(convertView);
        }
        // Binding runs on both paths, so a reused view is always overwritten with the current
        // item's text and colour.
        bindSubtitleRow(holder, groupPosition, childPosition, type);
        return holder.rootView;
    }

    private SubtitleHolder createGroupViewHolder() {
        // Subtitle rows of type 2 and 3 share this one layout and differ only in background.
        View view = inflateLayout(R.layout.fenxi_zq_analysis_subtitle);
        SubtitleHolder holder = new SubtitleHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.tv_subtitle);
        return holder;
    }

    /**
     * Takes the type from getChildType rather than reading it from the item, so the caller must
     * pass the same value it dispatched on.
     */
    private void bindSubtitleRow(SubtitleHolder holder, int groupPosition, int
            childPosition, int type) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        // The subtitle text is copied as is; the item's subtitle field is the only data this row
        // shows.
        holder.titleText.setText(item.subtitle);

        // type 2 is the team subtitle, drawn in the team colour
        if (type == 2) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_team_color, R.color.fx_team_skin_yj);
        } else {
            // Type 3 falls here; the background is set on both paths because a view that last
            // showed a type 2 row may be reused for a type 3 row.
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
    }

    private View getPlainTextView(int groupPosition, int childPosition, View
            convertView) {
        // convertView is unused on this path, so each plain message row inflates a new layout in
        // getMessageView.
        View view = null;
        FenxiItem item = getChildItem(groupPosition, childPosition);
        // Only the item's message field is shown; other fields of the item are ignored.
        view = this.getMessageView(item.message);
        return view;
    }

    /** A plain message row, such as "no data": the simple row with message as its text. */
    private View getMessageView(String message) {
        View view = inflateLayout(R.layout.fenxi_zq_simplerow_item);
        TextView text = (TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title);
        // With a null message, or a layout lacking that id, the text view keeps whatever text the
        // layout defines.
        if (text != null && message != null) {
            text.setText(message);
        }
        return view;
    }


    /**
     * Standard create-or-reuse step for type 5 rows; see getSubtitleView for why the cast holds.
     */
    private View getRankView(int groupPosition, int childPosition, View
            convertView) {
        RankHolder holder;
        if (convertView == null) {
            holder = createRankHolder();
        } else {
            holder = (RankHolder) ViewHolder.getHolder(convertView);
        }
        bindRankRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private RankHolder createRankHolder() {
        // Ten text views are looked up once here and kept in the holder, so binding does no
        // findViewById calls.
        View view = inflateLayout(R.layout.fenxi_zq_jfpm_item);
        RankHolder holder = new RankHolder(view);
        holder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_type);
        holder.countText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_count);
        holder.winCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.drawCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.loseCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.goalsForText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.goalsAgainstText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.pointsText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_score);
        holder.rankText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.percentText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_percent);
        return holder;
    }

    /**
     * A highlighted item gets the header background, others the plain item background; every field
     * is copied straight into its column with no formatting.
     */
    private void bindRankRow(RankHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        if (item.highlighted) {
            // The background must be set on both branches: a recycled view that last showed a
            // highlighted row would otherwise keep its header colour.
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.typeText.setText(item.typeName);
        holder.countText.setText(item.count);
        holder.winCountText.setText(item.winCount);
        holder.drawCountText.setText(item.drawCount);
        holder.loseCountText.setText(item.loseCount);
        holder.goalsForText.setText(item.goalsFor);
        holder.goalsAgainstText.setText(item.goalsAgainst);
        holder.pointsText.setText(item.points);
        holder.rankText.setText(item.rank);
        holder.percentText.setText(item.percent);

    }

    /**
     * Create-or-reuse step for type 6 rows, which use a layout separate from the type 5 table.
     */
    private View getRankCupView(int groupPosition, int childPosition, View
            convertView) {
        RankCupHolder holder;
        if (convertView == null) {
            holder = createRankCupHolder();
        } else {
            holder = (RankCupHolder) ViewHolder.getHolder(convertView);
        }
        bindRankCupRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private RankCupHolder createRankCupHolder() {
        // The cup layout has a team column and a column bound from cupJing, where the type 5
        // layout has type, count, rank and percent columns instead.
        View view = inflateLayout(R.layout.fenxi_zq_jfpm_cup_item);
        RankCupHolder holder = new RankCupHolder(view);
        holder.rankText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.teamText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_team);
        holder.totalText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_total);
        holder.winCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.drawCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.loseCountText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.goalsForText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.goalsAgainstText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.jingText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_jing);
        holder.pointsText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_jifen);
        return holder;
    }

    /**
     * Same highlight rule as bindRankRow, but all values come from the cup-prefixed fields of the
     * item.
     */
    private void bindRankCupRow(RankCupHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
        holder.rankText.setText(item.cupRank);
        holder.teamText.setText(item.cupTeam);
        holder.totalText.setText(item.cupTotal);
        holder.winCountText.setText(item.cupWinCount);
        holder.drawCountText.setText(item.cupDrawCount);
        holder.loseCountText.setText(item.cupLoseCount);
        holder.goalsForText.setText(item.cupGoalsFor);
        holder.goalsAgainstText.setText(item.cupGoalsAgainst);
        holder.jingText.setText(item.cupJing);
        holder.pointsText.setText(item.cupPoints);
    }

    /**
     * Create-or-reuse step for type 7 rows.
     */
    private View getHistoryView(int groupPosition, int childPosition, View
            convertView) {
        HistoryHolder holder;
        if (convertView == null) {
            holder = createHistoryHolder();
        } else {
            holder = (HistoryHolder) ViewHolder.getHolder(convertView);
        }
        bindHistoryRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private HistoryHolder createHistoryHolder() {
        // The score view id is spelled socre in the layout and must stay that way to match it.
        View view = inflateLayout(R.layout.fenxi_zq_tswj_item);
        HistoryHolder holder = new HistoryHolder(view);
        holder.time1Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_time1);
        holder.time2Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_time2);
        holder.leagueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_league);
        holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_home);
        holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_socre);
        holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_guest);
        holder.halfScoreText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_halfScore);
        holder.resultText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_panlu);
        holder.resultValueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_panlu_value);
        return holder;
    }

    /**
     * Highlighted items act as a header: raw strings go into the time, score and result columns
     * and the extra columns are hidden. Other items get joined scores, a date split over two
     * views, team colours and a result label. Both branches reset every property the other one
     * changes, because the same view can show either kind of row.
     */
    private void bindHistoryRow(HistoryHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);

        // In the highlighted branch colours are forced to black first, since a recycled view may
        // still carry red, green or blue from a data row.
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

            holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));

            // Hiding time2 and halfScore leaves only time1 and score to carry the header text.
            holder.time2Text.setVisibility(View.GONE);
            holder.halfScoreText.setVisibility(View.GONE);

            holder.time1Text.setText(item.matchTime);
            holder.scoreText.setText(item.homeScore);
            // For a highlighted row the raw resultCode is shown as text; the mapping to labels
            // below only runs for data rows.
            holder.resultText.setText(item.resultCode);
            holder.resultValueText.setVisibility(View.GONE);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            // Restoring visibility here undoes the hiding done when the same view last showed a
            // highlighted row.
            holder.time2Text.setVisibility(View.VISIBLE);
            holder.halfScoreText.setVisibility(View.VISIBLE);
            holder.resultValueText.setVisibility(View.VISIBLE);

            // Scores are joined as strings: homeScore 2 and guestScore 1 show as 2-1, and half
            // scores 1 and 0 show as (1-0).
            holder.scoreText.setText(item.homeScore + "-" + item.guestScore);
            holder.halfScoreText.setText("(" + item.halfHomeScore + "-" + item.halfGuestScore + ")");
            // The same matchTime is formatted twice, with pattern yyyy into time1 and MM-dd into
            // time2, so the year and the month-day sit in two separate views.
            holder.time1Text.setText(AppUtils.formatDate(item.matchTime, "yyyy"));
            holder.time2Text.setText(AppUtils.formatDate(item.matchTime, "MM-dd"));

            // colorCode 1, 2 and 3 colour the home name red, green or blue with the guest in
            // black; 4, 5 and 6 use the same three colours on the guest name with the home in
            // black; any other value leaves both black.
            if (item.colorCode == 1) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 2) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 3) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 4) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            } else if (item.colorCode == 5) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
            } else if (item.colorCode == 6) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            } else {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            }

            // resultValue is written before the branch so the fallback branch can blank it
            // together with the label.
            holder.resultValueText.setText(item.resultValue);
            // W, L and D each set the label and give the label and the value one shared colour.
            // The W and L labels come in traditional or simplified form depending on
            // ThemeUtils.isTraditionalChinese. Any other code blanks both the label and the value
            // and leaves their colours unchanged.
            if (item.resultCode.equals("W")) {
                holder.resultText.setText(ThemeUtils.isTraditionalChinese()?"贏":"赢");
                holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
                holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            } else if (item.resultCode.equals("L")) {
                holder.resultText.setText(ThemeUtils.isTraditionalChinese()?"輸":"输");
                holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
                holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            } else if (item.resultCode.equals("D")) {
                holder.resultText.setText("走");
                holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else {
                holder.resultText.setText("");
                holder.resultValueText.setText("");
            }
        }

        // League and team names are set after the branch, so highlighted and data rows alike show
        // them.
        holder.leagueText.setText(item.league);
        holder.homeText.setText(item.homeTeam);
        holder.guestText.setText(item.guestTeam);
    }

    /**
     * Create-or-reuse step for type 8 rows.
     */
    private View getGoalView(int groupPosition, int childPosition, View
            convertView) {
        GoalHolder holder;
        if (convertView == null) {
            holder = createGoalHolder();
        } else {
            holder = (GoalHolder) ViewHolder.getHolder(convertView);
        }
        bindGoalRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private GoalHolder createGoalHolder() {
        // The half-score id is spelled halfSocre in this layout, unlike the history layout, and
        // must match that resource.
        View view = inflateLayout(R.layout.fenxi_zq_jqzj_item);
        GoalHolder holder = new GoalHolder(view);
        holder.time1Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_time1);
        holder.time2Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_time2);
        holder.leagueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_league);
        holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_home);
        holder.scoreText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_socre);
        holder.halfScoreText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_halfSocre);
        holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_guest);
        holder.resultText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_panlu);
        holder.resultValueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_panlu_value);
        return holder;
    }

    /**
     * Follows the history row's highlight and colour scheme, using the goal-prefixed fields. The
     * result label here comes from the item already as a character and is only converted for
     * traditional script, not mapped from a code.
     */
    private void bindGoalRow(GoalHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);

        // A highlighted row hides the half score, second time and result value and shows the raw
        // score and time strings.
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

            holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));

            holder.time2Text.setVisibility(View.GONE);
            holder.halfScoreText.setVisibility(View.GONE);
            holder.resultValueText.setVisibility(View.GONE);

            holder.scoreText.setText(item.goalHomeScore);
            holder.time1Text.setText(item.goalMatchTime);
            holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.time2Text.setVisibility(View.VISIBLE);
            holder.halfScoreText.setVisibility(View.VISIBLE);
            holder.resultValueText.setVisibility(View.VISIBLE);

            // Example: goalHomeScore 3 and goalGuestScore 0 show 3-0; half scores 1 and 0 show
            // (1-0).
            holder.scoreText.setText(item.goalHomeScore + "-" + item.goalGuestScore);
            holder.halfScoreText.setText("(" + item.goalHalfHomeScore + "-" + item.goalHalfGuestScore + ")");
            holder.time1Text.setText(AppUtils.formatDate(item.goalMatchTime, "yyyy"));
            holder.time2Text.setText(AppUtils.formatDate(item.goalMatchTime, "MM-dd"));


            // Same six-code colour mapping as the history row: codes 1 to 3 colour the home name,
            // 4 to 6 the guest name, anything else leaves both black.
            if (item.colorCode == 1) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 2) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 3) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 4) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            } else if (item.colorCode == 5) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
            } else if (item.colorCode == 6) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            } else {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            }
        }

        // These texts are written after the branch, so they apply to highlighted rows as well,
        // including the result and its value.
        holder.leagueText.setText(item.goalLeague);
        holder.homeText.setText(item.goalHomeTeam);
        holder.guestText.setText(item.goalGuestTeam);
        holder.resultText.setText(item.result);
        holder.resultValueText.setText(item.goalResultValue);

        // The null check comes first so an item with no result falls through to the black branch
        // instead of failing. The simplified text has already been set above, so only traditional
        // script needs a replacement.
        if (item.result != null && item.result.equals("赢")) {
            if(ThemeUtils.isTraditionalChinese())holder.resultText.setText("贏");
            holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        } else if (item.result != null && item.result.equals("输")) {
            if(ThemeUtils.isTraditionalChinese())holder.resultText.setText("輸");
            holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
        } else {
            holder.resultText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.resultValueText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        }
    }

    /**
     * Create-or-reuse step for type 9 rows.
     */
    private View getSummaryView(int groupPosition, int childPosition, View
            convertView) {
        SummaryHolder holder;
        if (convertView == null) {
            holder = createSummaryHolder();
        } else {
            holder = (SummaryHolder) ViewHolder.getHolder(convertView);
        }
        bindSummaryRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private SummaryHolder createSummaryHolder() {
        View view = inflateLayout(R.layout.fenxi_zq_plzs_item);
        SummaryHolder holder = new SummaryHolder(view);
        holder.typeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_type);
        holder.winText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_win);
        holder.zsText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_zs);
        holder.loseText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_lose);
        holder.winPercentText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_winp);
        holder.dqText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_dq);
        holder.dqlText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_dql);
        holder.xqText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_xq);
        holder.xqlText = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_xql);
        return holder;
    }

    /**
     * Highlight decides the background; merged decides the column layout, and the two are
     * independent, so a merged row can also be highlighted.
     */
    private void bindSummaryRow(SummaryHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // A merged row hides six of the nine columns and shows two HTML fragments in the win and
        // zs columns, parsed by Html.fromHtml into styled text.
        if (item.merged) {
            holder.loseText.setVisibility(View.GONE);
            holder.winPercentText.setVisibility(View.GONE);
            holder.dqText.setVisibility(View.GONE);
            holder.dqlText.setVisibility(View.GONE);
            holder.xqText.setVisibility(View.GONE);
            holder.xqlText.setVisibility(View.GONE);
            holder.typeText.setText(item.type);
            holder.winText.setText(Html.fromHtml(item.mergedText1));
            holder.zsText.setText(Html.fromHtml(item.mergedText2));

        } else {
            // All six columns are shown again, since a recycled view may have hidden them for a
            // merged row.
            holder.loseText.setVisibility(View.VISIBLE);
            holder.winPercentText.setVisibility(View.VISIBLE);
            holder.dqText.setVisibility(View.VISIBLE);
            holder.dqlText.setVisibility(View.VISIBLE);
            holder.xqText.setVisibility(View.VISIBLE);
            holder.xqlText.setVisibility(View.VISIBLE);

            // Unmerged values are plain text; only the merged branch interprets markup.
            holder.typeText.setText(item.type);
            holder.winText.setText(item.win);
            holder.zsText.setText(item.zs);
            holder.loseText.setText(item.lose);
            holder.winPercentText.setText(item.winPercent);
            holder.dqText.setText(item.dq);
            holder.dqlText.setText(item.dql);
            holder.xqText.setText(item.xq);
            holder.xqlText.setText(item.xql);
        }


    }

    /**
     * Create-or-reuse step for type 10 rows.
     */
    private View getRecentView(int groupPosition, int childPosition, View
            convertView) {
        RecentHolder holder;
        if (convertView == null) {
            holder = createRecentHolder();
        } else {
            holder = (RecentHolder) ViewHolder.getHolder(convertView);
        }
        bindRecentRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private RecentHolder createRecentHolder() {
        View view = inflateLayout(R.layout.fenxi_zq_lspk_item);
        RecentHolder holder = new RecentHolder(view);
        holder.ssText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_ss);
        holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_time);
        holder.spText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_sp);
        holder.cpText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_cp);
        holder.xpText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_xp);
        holder.bfText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_bf);
        holder.plText = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_pl);
        return holder;
    }

    /**
     * Highlighted rows put recentHomeScore and recentTime in unchanged; other rows join the two
     * scores with a dash and format the time. The pl column is always parsed as HTML and the sp
     * and xp colours follow recentColorCode whether or not the row is highlighted.
     */
    private void bindRecentRow(RecentHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            holder.bfText.setText(item.recentHomeScore);
            holder.timeText.setText(item.recentTime);
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            holder.bfText.setText(item.recentHomeScore + "-" + item.recentGuestScore);
            // Example: home 2 and guest 2 show 2-2, and the time is run through
            // AppUtils.formatDate with the yy/MM/dd pattern.
            holder.timeText.setText(AppUtils.formatDate(item.recentTime, "yy/MM/dd"));
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.ssText.setText(item.ss);
        holder.spText.setText(item.sp);
        holder.cpText.setText(item.cp);
        holder.xpText.setText(item.xp);
        // pl is the only field here parsed as markup, so it may hold tags that the other columns
        // would show literally.
        holder.plText.setText(Html.fromHtml(item.pl));

        // Same six-code scheme as the history row, but it colours the sp and xp columns and reads
        // recentColorCode rather than colorCode.
        if (item.recentColorCode == 1) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else if (item.recentColorCode == 2) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else if (item.recentColorCode == 3) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else if (item.recentColorCode == 4) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        } else if (item.recentColorCode == 5) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("green")));
        } else if (item.recentColorCode == 6) {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
        } else {
            holder.spText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.xpText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        }
    }

    /**
     * Create-or-reuse step for type 11 rows.
     */
    private View getStreakView(int groupPosition, int childPosition, View
            convertView) {
        StreakHolder holder;
        if (convertView == null) {
            holder = createStreakHolder();
        } else {
            holder = (StreakHolder) ViewHolder.getHolder(convertView);
        }
        bindStreakRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private StreakHolder createStreakHolder() {
        View view = inflateLayout(R.layout.fenxi_zq_wlsc_item);
        StreakHolder holder = new StreakHolder(view);
        holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_time);
        holder.leagueText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_league);
        holder.homeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_home);
        holder.guestText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
        holder.daysText = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_days);
        return holder;
    }

    /**
     * Highlighted rows show streakTime unformatted with both team names in black; other rows
     * format the time as yy/MM/dd and colour by colorCode.
     */
    private void bindStreakRow(StreakHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            holder.timeText.setText(item.streakTime);
            holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.timeText.setText(AppUtils.formatDate(item.streakTime, "yy/MM/dd"));
            // This row uses a two-code scheme: 1 turns the home name blue and 2 the guest name
            // blue, each with the other name black.
            if (item.colorCode == 1) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            } else if (item.colorCode == 2) {
                holder.homeText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
                holder.guestText.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            }
        }

        // League, teams and days are copied after the branch, so both row kinds show them.
        holder.leagueText.setText(item.streakLeague);
        holder.homeText.setText(item.home);
        holder.guestText.setText(item.guest);
        holder.daysText.setText(item.days);
    }

    /**
     * Create-or-reuse step for type 12 rows.
     */
    private View getColumnsView(int groupPosition, int childPosition, View
            convertView) {
        ColumnsHolder holder;
        if (convertView == null) {
            holder = createColumnsHolder();
        } else {
            holder = (ColumnsHolder) ViewHolder.getHolder(convertView);
        }
        bindColumnsRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private ColumnsHolder createColumnsHolder() {
        View view = inflateLayout(R.layout.fenxi_zq_mtyc_item);
        ColumnsHolder holder = new ColumnsHolder(view);
        holder.col1Text = (TextView) view.findViewById(R.id.tv_col1);
        holder.col2Text = (TextView) view.findViewById(R.id.tv_col2);
        holder.col3Text = (TextView) view.findViewById(R.id.tv_col3);
        return holder;
    }

    /**
     * Copies three columns as is, with the usual highlighted or plain background.
     */
    private void bindColumnsRow(ColumnsHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.col1Text.setText(item.col1);
        holder.col2Text.setText(item.col2);
        holder.col3Text.setText(item.col3);
    }

    /**
     * Create-or-reuse step for type 13 rows.
     */
    private View getSubtxtView(int groupPosition, int childPosition, View
            convertView) {
        SubtxtHolder holder;
        if (convertView == null) {
            holder = createSubtxtHolder();
        } else {
            holder = (SubtxtHolder) ViewHolder.getHolder(convertView);
        }
        bindSubtxtRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private SubtxtHolder createSubtxtHolder() {
        // This layout uses the same tv_subtitle id as the subtitle layout, so each layout must
        // keep that id on its text view.
        View view = inflateLayout(R.layout.fenxi_zq_analysis_subtxt);
        SubtxtHolder holder = new SubtxtHolder(view);
        holder.textView = (TextView) view.findViewById(R.id.tv_subtitle);
        return holder;
    }

    /**
     * Only the message text is set; no background is applied, so this row keeps the look defined
     * by its layout.
     */
    private void bindSubtxtRow(SubtxtHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);
        holder.textView.setText(item.message);
    }


    /**
     * Create-or-reuse step for type 14 rows.
     */
    private View getOddsView(int groupPosition, int childPosition, View
            convertView) {
        OddsHolder holder;
        if (convertView == null) {
            holder = createOddsHolder();
        } else {
            holder = (OddsHolder) ViewHolder.getHolder(convertView);
        }
        bindOddsRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private OddsHolder createOddsHolder() {
        // The seven columns map in order to the ids tv_1 to tv_7.
        View view = inflateLayout(R.layout.fenxi_zq_sbodds_item);
        OddsHolder holder = new OddsHolder(view);
        holder.column1Text = (TextView) view.findViewById(R.id.tv_1);
        holder.column2Text = (TextView) view.findViewById(R.id.tv_2);
        holder.column3Text = (TextView) view.findViewById(R.id.tv_3);
        holder.column4Text = (TextView) view.findViewById(R.id.tv_4);
        holder.column5Text = (TextView) view.findViewById(R.id.tv_5);
        holder.column6Text = (TextView) view.findViewById(R.id.tv_6);
        holder.column7Text = (TextView) view.findViewById(R.id.tv_7);
        return holder;
    }

    /**
     * Copies seven values in column order; no background or colour is set, so the layout's
     * defaults hold for every row.
     */
    private void bindOddsRow(OddsHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);

        holder.column1Text.setText(item.oddsCol1);
        holder.column2Text.setText(item.oddsCol2);
        holder.column3Text.setText(item.oddsCol3);
        holder.column4Text.setText(item.oddsCol4);
        holder.column5Text.setText(item.oddsCol5);
        holder.column6Text.setText(item.oddsCol6);
        holder.column7Text.setText(item.oddsCol7);

    }

    /**
     * Create-or-reuse step for type 15 rows.
     */
    private View getTotalsView(int groupPosition, int childPosition, View
            convertView) {
        TotalsHolder holder;
        if (convertView == null) {
            holder = createTotalsHolder();
        } else {
            holder = (TotalsHolder) ViewHolder.getHolder(convertView);
        }
        bindTotalsRow(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private TotalsHolder createTotalsHolder() {
        View view = inflateLayout(R.layout.fenxi_zq_sjdb_item);
        TotalsHolder holder = new TotalsHolder(view);
        holder.teamText = (TextView) view.findViewById(R.id.tv_team);
        holder.totalText = (TextView) view.findViewById(R.id.tv_total);
        holder.winText = (TextView) view.findViewById(R.id.tv_zj);
        holder.zsText = (TextView) view.findViewById(R.id.tv_zs);
        holder.jsText = (TextView) view.findViewById(R.id.tv_js);
        holder.jjText = (TextView) view.findViewById(R.id.tv_jj);
        holder.slText = (TextView) view.findViewById(R.id.tv_sl);
        holder.plText = (TextView) view.findViewById(R.id.tv_pl);
        holder.flText = (TextView) view.findViewById(R.id.tv_fl);

        return holder;
    }

    /**
     * Copies nine columns as is, with the usual highlighted or plain background.
     */
    private void bindTotalsRow(TotalsHolder holder, int groupPosition, int
            childPosition) {

        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
        holder.teamText.setText(item.team);
        holder.totalText.setText(item.total);
        holder.winText.setText(item.totalWin);
        holder.zsText.setText(item.totalZs);
        holder.jsText.setText(item.js);
        holder.jjText.setText(item.jj);
        holder.slText.setText(item.sl);
        holder.plText.setText(item.totalPl);
        holder.flText.setText(item.fl);
    }

    @Override
    public int getGroupTypeCount() {
        // Five group types means any group type reported for a header must lie between 0 and 4.
        return 5;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View
            convertView, ViewGroup parent) {
        // Every group type is drawn by the same header builder; isExpanded is passed on to pick
        // the background.
        return getGroupHeaderView(groupPosition, isExpanded, convertView);
    }

    /**
     * Public so the same header can be built outside the list's own calls; it follows the
     * create-or-reuse pattern of the child rows.
     */
    public View getGroupHeaderView(int groupPosition, boolean isExpanded, View
            convertView) {
        GroupHolder holder;
        if (convertView == null) {
            holder = createGroupHolder();
        } else {
            holder = (GroupHolder) ViewHolder.getHolder(convertView);
        }

        bindGroupHeader(holder, groupPosition, isExpanded);
        return holder.rootView;
    }

    private GroupHolder createGroupHolder() {
        // Inflated with LayoutInflater and a null parent instead of inflateLayout, so any layout_
        // attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_fenxi, null);
        GroupHolder holder = new GroupHolder(view);
        holder.titleText = (TextView) view.findViewById(R.id.tv_group_title);
        holder.checkBox = (CheckedTextView) view.findViewById(R.id.cb_Check);
        holder.expandView = view.findViewById(R.id.view_expand);
        holder.radioGroup = (RadioGroup) view.findViewById(R.id.rbtnl_compare);
        holder.lineGroup = (RelativeLayout) view.findViewById(R.id.line_group);
        return holder;
    }

    /**
     * An empty title hides the whole header. Otherwise the header shows its title, an expand
     * background that tracks isExpanded, and a control picked by itemType. New listeners are
     * attached on each bind so that a recycled header acts on the group it now shows.
     */
    private void bindGroupHeader(GroupHolder holder, int groupPosition, boolean isExpanded) {
        ItemGroup<FenxiItem> group = groups.get(groupPosition);
        String title = group.title;
        // title must be non-null here; an empty string collapses the header to nothing visible,
        // which lets a group show its children with no header.
        if (title.equals("")) {
            holder.lineGroup.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.radioGroup.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
        } else {
            holder.lineGroup.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.expandView.setVisibility(View.VISIBLE);

            // The listener is given the adapter, group and position as they are at bind time;
            // reusing an old listener would point at the group the view last showed.
            holder.expandView.setOnClickListener(new ExpandClickListener(this, group, groupPosition));
            holder.titleText.setText(title);

            // The background tracks expansion on each bind, so expanding or collapsing takes
            // effect when the list redraws the header.
            if (isExpanded) {
                AppUtils.setBackgroundByMode(holder.lineGroup, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);

            } else {
                AppUtils.setBackgroundByMode(holder.lineGroup, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
            }

            if (group.itemType == 2) {
                // For itemType 2 and 3, group.data must be a FlagSet, because the cast throws
                // otherwise; its first flag sets the checkbox's checked state.
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioGroup.setVisibility(View.GONE);
                FlagSet set = (FlagSet) group.data;
                holder.checkBox.setChecked(set.first);
                holder.checkBox.setText("主客相同");
                holder.checkBox.setOnClickListener(new DzClickListener(this, group));
            } else if (group.itemType == 3) {
                // Same checkbox as itemType 2 but with a different label and a JqClickListener in
                // place of DzClickListener.
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioGroup.setVisibility(View.GONE);
                FlagSet set = (FlagSet) group.data;
                holder.checkBox.setChecked(set.first);
                holder.checkBox.setText("同主客");
                holder.checkBox.setOnClickListener(new JqClickListener(this, group));
            } else if (group.itemType == 4) {
                // itemType 4 swaps the checkbox for the radio group; only the listener is set
                // here, not which button is checked.
                holder.checkBox.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.VISIBLE);
                holder.radioGroup.setOnCheckedChangeListener(new CompareCheckListener(this, group));
            }
        }
    }

    /**
     * Views of one group header, found once in createGroupHolder; the constructor hands the root
     * view to ViewHolder, whose rootView the header methods return.
     */
    class GroupHolder extends ViewHolder {
        TextView titleText;
        CheckedTextView checkBox;
        View expandView;
        RadioGroup radioGroup;
        RelativeLayout lineGroup;

        public GroupHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the single title view shared by subtitle rows of type 2 and 3.
     */
    class SubtitleHolder extends ViewHolder {
        TextView titleText;

        public SubtitleHolder(View view) {
            super(view);
        }
    }

    /**
     * Ten column views of a type 5 table row, filled by createRankHolder.
     */
    class RankHolder extends ViewHolder {
        TextView typeText;
        TextView countText;
        TextView winCountText;
        TextView drawCountText;
        TextView loseCountText;
        TextView goalsForText;
        TextView goalsAgainstText;
        TextView pointsText;
        TextView rankText;
        TextView percentText;

        public RankHolder(View view) {
            super(view);
        }
    }

    /**
     * Ten column views of a type 6 cup row, filled by createRankCupHolder.
     */
    class RankCupHolder extends ViewHolder {
        TextView rankText;
        TextView teamText;
        TextView totalText;
        TextView winCountText;
        TextView drawCountText;
        TextView loseCountText;
        TextView goalsForText;
        TextView goalsAgainstText;
        TextView jingText;
        TextView pointsText;

        public RankCupHolder(View view) {
            super(view);
        }
    }

    /**
     * Columns of a type 7 row; time2, halfScore and resultValue are the ones hidden on highlighted
     * rows.
     */
    class HistoryHolder extends ViewHolder {
        TextView time1Text;
        TextView time2Text;
        TextView leagueText;
        TextView homeText;
        TextView scoreText;
        TextView guestText;
        TextView halfScoreText;
        TextView resultText;
        TextView resultValueText;

        public HistoryHolder(View view) {
            super(view);
        }
    }

    /**
     * Columns of a type 8 row, with the same hide-on-highlight set as HistoryHolder.
     */
    class GoalHolder extends ViewHolder {
        TextView time1Text;
        TextView time2Text;
        TextView leagueText;
        TextView homeText;
        TextView scoreText;
        TextView halfScoreText;
        TextView guestText;
        TextView resultText;
        TextView resultValueText;

        public GoalHolder(View view) {
            super(view);
        }
    }

    /**
     * Seven column views of a type 10 row, filled by createRecentHolder.
     */
    class RecentHolder extends ViewHolder {
        TextView ssText;
        TextView timeText;
        TextView spText;
        TextView cpText;
        TextView xpText;
        TextView bfText;
        TextView plText;

        public RecentHolder(View view) {
            super(view);
        }
    }

    /**
     * Five column views of a type 11 row, filled by createStreakHolder.
     */
    class StreakHolder extends ViewHolder {
        TextView timeText;
        TextView leagueText;
        TextView homeText;
        TextView guestText;
        TextView daysText;

        public StreakHolder(View view) {
            super(view);
        }
    }

    /**
     * Three column views of a type 12 row, filled by createColumnsHolder.
     */
    class ColumnsHolder extends ViewHolder {
        TextView col1Text;
        TextView col2Text;
        TextView col3Text;


        public ColumnsHolder(View view) {
            super(view);
        }
    }

    /**
     * Single text view of a type 13 row.
     */
    class SubtxtHolder extends ViewHolder {
        TextView textView;

        public SubtxtHolder(View view) {
            super(view);
        }
    }

    /**
     * Seven column views of a type 14 row, filled in order from tv_1 to tv_7.
     */
    class OddsHolder extends ViewHolder {
        TextView column1Text;
        TextView column2Text;
        TextView column3Text;
        TextView column4Text;
        TextView column5Text;
        TextView column6Text;
        TextView column7Text;


        public OddsHolder(View view) {
            super(view);
        }
    }

    /**
     * Nine column views of a type 15 row, filled by createTotalsHolder.
     */
    class TotalsHolder extends ViewHolder {
        TextView teamText;
        TextView totalText;
        TextView winText;
        TextView zsText;
        TextView jsText;
        TextView jjText;
        TextView slText;
        TextView plText;
        TextView flText;

        public TotalsHolder(View view) {
            super(view);
        }
    }


    /**
     * Nine column views of a type 9 row; six of them are hidden when the item is merged.
     */
    class SummaryHolder extends ViewHolder {
        TextView typeText;
        TextView winText;
        TextView zsText;
        TextView loseText;
        TextView winPercentText;
        TextView dqText;
        TextView dqlText;
        TextView xqText;
        TextView xqlText;

        public SummaryHolder(View view) {
            super(view);
        }
    }
}
