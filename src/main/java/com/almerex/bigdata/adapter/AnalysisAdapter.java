/*
 * Renders the rows of a two-level expandable list of match analysis data: each group has a title
 * header with optional compare toggles, and each child is a FenxiItem drawn in one of many row
 * layouts. getChildView asks the base class for the child's type and hands off to one
 * get…ChildView method per type. Each of those either inflates a layout and looks up its TextViews
 * into a new holder, or reuses the holder kept with a recycled convertView. It then calls a bind
 * method that copies the item's fields into the views. Result colors are read once in the
 * constructor and shared by all bind methods. Group headers go through getGroupTitleView, which
 * attaches expand and compare listeners that receive this adapter and the group.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.bet.FenxiItem;
import com.garvavio.mobile.score.model.bet.FlagSet;
import com.garvavio.mobile.score.model.bet.IntFlagSet;
import com.almerex.bigdata.R;

import java.util.List;

/**
 * Child rows are FenxiItem instances fetched through the base class's getChildItem(groupPosition,
 * childPosition). The fields context and groups also come from GroupedListAdapter; groups is
 * indexed directly by group position in bindGroupTitle.
 */
public class AnalysisAdapter extends GroupedListAdapter<FenxiItem> {
    com.garvavio.mobile.score.callback.AnalysisCallback listener;
    /**
     * Resolved colour ints, not resource ids, so they can go straight to setTextColor.
     * primaryColor is the neutral text colour that every recolouring branch falls back to. The
     * three remarkable colours mark results in the recent-match, goal, history and win/loss rows.
     */
    int primaryColor, remarkable5Color, remarkable7Color, remarkable1Color;

    /**
     * The raw List is handed unchanged to the base class. The four colours are looked up here
     * once, so binding a row never touches Resources for them.
     */
    public AnalysisAdapter(Context context, List groups, com.garvavio.mobile.score.callback.AnalysisCallback listener) {
        super(context, groups);

        // Each getColor call resolves a colour resource into an int through the context's
        // Resources.
        primaryColor = context.getResources().getColor(R.color.text_primary);
        remarkable5Color = context.getResources().getColor(R.color.text_remarkable5);
        remarkable7Color = context.getResources().getColor(R.color.text_remarkable7);
        remarkable1Color = context.getResources().getColor(R.color.text_remarkable1);

        this.listener = listener;
    }

    @Override
    public int getChildTypeCount() {
        // Android's list views require every value returned by getChildType to lie in the range 0
        // to count minus 1. Returning 21 allows the types 0 through 20, and the highest type
        // dispatched below is 20. If a new row type is added above 20, this count must grow, or
        // recycling breaks.
        return 21;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The type decides both the layout and the holder class. The framework only passes back a
        // convertView that was built for the same type, which is what makes the casts in the
        // get…ChildView methods hold.
        int type = this.getChildType(groupPosition, childPosition);

        // Type 1 rows carry ad data rather than statistics.
        if (type == 1) {
            FenxiItem item = getChildItem(groupPosition, childPosition);

            // A new ad view is built on every call and convertView is ignored, so nothing from an
            // earlier row is reused here.
            return com.garvavio.mobile.score.common.AppUtils.createAdView(context, item.adData, null);
        } else if (type == 2 ||
                type == 3) {
            // Types 2 and 3 share one subtitle layout and holder. The type is passed along only so
            // the bind step can pick a different background.
            return getChildViewOfType(groupPosition, childPosition, convertView, type);
        } else if (type == 6) {
            // Type 6 is checked before 4 and 5, but each branch tests a single value, so the order
            // of the checks does not change which method runs.
            return getCupRankChildView(groupPosition, childPosition, convertView);
        } else if (type == 4) {
            return getTitleChildView(groupPosition, childPosition, convertView);
        } else if (type == 5) {
            return getRankChildView(groupPosition, childPosition, convertView);
        } else if (type == 7) {
            return getRecentMatchChildView(groupPosition, childPosition, convertView);
        } else if (type == 8) {
            return getGoalChildView(groupPosition, childPosition, convertView);
        } else if (type == 9) {
            return getScoreSummaryChildView(groupPosition, childPosition, convertView);
        } else if (type == 10) {
            return getHistoryChildView(groupPosition, childPosition, convertView);
        } else if (type == 11) {
            return getWinLossChildView(groupPosition, childPosition, convertView);
        } else if (type == 12) {
            return getThreeColumnChildView(groupPosition, childPosition, convertView);
        } else if (type == 13) {
            return getSubtextChildView(groupPosition, childPosition, convertView);
        } else if (type == 14) {
            return getOddsChildView(groupPosition, childPosition, convertView);
        } else if (type == 15) {
            return getTeamRecordChildView(groupPosition, childPosition, convertView);
        } else if (type == 18) {
            return getTitleItemView(groupPosition, childPosition, convertView);
        } else if (type == 19) {
            return getHeadToHeadChildView(groupPosition, childPosition, convertView);
        }
        else if (type == 20) {
            return getWinDrawLoseChildView(groupPosition, childPosition, convertView);
        }
        else {
            // Types 0, 16, 17 and any value not listed above fall through to a freshly inflated
            // empty layout. The recycled view is never reused for these types.
            return this.inflateView(R.layout.empty);
        }
    }


    /**
     * Every get…ChildView method in this class follows the same three steps. If convertView is
     * null it builds a new holder, otherwise it takes the holder kept with the recycled view. It
     * then binds the item at the given position and returns the holder's rootView. The returned
     * view is what the list recycles later.
     */
    private View getChildViewOfType(int groupPosition, int childPosition, View convertView, int type) {
        SubtitleHolder holder;
        if (convertView == null) {
            holder = this.inflateGroupHolder();
        } else {
            // ViewHolder.getHolder returns the holder associated with the recycled view. The cast
            // to SubtitleHolder is valid only because types 2 and 3 are the only ones that produce
            // this layout.
            holder = (SubtitleHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindSubtitleHolder(holder, groupPosition, childPosition, type);

        return holder.rootView;
    }

    /**
     * Despite its name, this builds the holder for child types 2 and 3, not for group headers.
     * Group headers use createGroupTitleHolder.
     */
    private SubtitleHolder inflateGroupHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_analysis_subtitle);
        SubtitleHolder holder = new SubtitleHolder(view);
        // The lookup runs once per inflated view; recycled rows skip it and reuse the stored
        // reference.
        holder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);

        return holder;
    }

    private void bindSubtitleHolder(SubtitleHolder holder, int groupPosition, int childPosition, int type) {
        FenxiItem item = this.getChildItem(groupPosition, childPosition);
        // Rows of this holder show item.subtitle, while the subtext row (type 13) shows item.text.
        holder.subtitle.setText(item.subtitle);

        // Type 2 gets the bg_remarkable2 / fx_team_skin_yj pair and type 3 the white /
        // fx_item_skin_yj pair. setBackgroundByMode picks one resource of each pair. The
        // background is set on every bind, so a view recycled between types 2 and 3 always gets
        // the right background.
        if (type == 2)
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.bg_remarkable2, R.color.fx_team_skin_yj);
        else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
    }

    /**
     * Holds the one TextView of the subtitle layout; rootView comes from the ViewHolder base.
     */
    class SubtitleHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView subtitle;

        public SubtitleHolder(View view) {
            super(view);
        }
    }

    /**
     * Type 4 rows bypass holders: createSimpleMessageView from the base class builds a new view
     * from item.text on each call, and convertView is not used.
     */
    private View getTitleChildView(int groupPosition, int childPosition, View convertView) {
        FenxiItem item = getChildItem(groupPosition, childPosition);
        String text = item.text;

        return createSimpleMessageView(text);
    }

    /**
     * Type 5 row: a standings line with ten text columns from the fenxi_zq_jfpm_item layout.
     */
    private View getRankChildView(int groupPosition, int childPosition, View convertView) {
        RankHolder holder;
        if (convertView == null) {
            holder = this.createRankHolder();
        } else {
            holder = (RankHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindRank(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    /**
     * The TextView ids here belong to fenxi_zq_jfpm_item. The cup layout below reuses several of
     * the same id names, but it is a separate layout with its own holder.
     */
    private RankHolder createRankHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_jfpm_item);
        RankHolder holder = new RankHolder(view);
        holder.type = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_type);
        holder.count = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_count);
        holder.winCount = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.drawCount = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.loseCount = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.scored = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.conceded = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.score = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_score);
        holder.rank = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.percent = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_percent);
        return holder;
    }

    class RankHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView type, count, winCount, drawCount, loseCount, scored, conceded, score, rank, percent;

        public RankHolder(View view) {
            super(view);
        }
    }

    private void bindRank(RankHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        // Highlighted items get the fx_head_color pair and others get white. Both branches set a
        // background, so a recycled row never keeps the previous row's highlight.
        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // All ten fields are overwritten on each bind. A null field reaches setText as is.
        holder.type.setText(item.type);
        holder.count.setText(item.count);
        holder.winCount.setText(item.winCount);
        holder.drawCount.setText(item.drawCount);
        holder.loseCount.setText(item.loseCount);
        holder.scored.setText(item.scored);
        holder.conceded.setText(item.conceded);
        holder.score.setText(item.score);
        holder.rank.setText(item.rank);
        holder.percent.setText(item.percent);
    }

    /**
     * Type 6 row: the cup variant of the standings line, built from fenxi_zq_jfpm_cup_item and the
     * cup… fields of the item.
     */
    private View getCupRankChildView(int groupPosition, int childPosition, View convertView) {
        CupRankHolder holder;
        if (convertView == null) {
            holder = this.createCupRankHolder();
        } else {
            holder = (CupRankHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindCupRank(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private CupRankHolder createCupRankHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_jfpm_cup_item);
        CupRankHolder holder = new CupRankHolder(view);
        holder.rank = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.team = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_team);
        holder.total = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_total);
        holder.win = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.draw = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.lose = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.scored = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.conceded = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.jing = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_jing);
        holder.jifen = (TextView) view.findViewById(R.id.tv_fenxi_zq_jfpm_jifen);
        return holder;
    }

    class CupRankHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView rank, team, total, win, draw, lose, scored, conceded, jing, jifen;

        public CupRankHolder(View view) {
            super(view);
        }
    }

    /**
     * Same highlight rule as bindRank, but the texts come from the cup-prefixed fields, so an item
     * shown as type 6 must fill those and not the plain rank fields.
     */
    private void bindCupRank(CupRankHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.rank.setText(item.cupRank);
        holder.team.setText(item.cupTeam);
        holder.total.setText(item.cupTotal);
        holder.win.setText(item.cupWin);
        holder.draw.setText(item.cupDraw);
        holder.lose.setText(item.cupLose);
        holder.scored.setText(item.cupScored);
        holder.conceded.setText(item.cupConceded);
        holder.jing.setText(item.cupJing);
        holder.jifen.setText(item.cupJifen);
    }

    /**
     * Type 7 row: one past match with date, league, teams, score, half-time score and the panlu
     * pair.
     */
    private View getRecentMatchChildView(int groupPosition, int childPosition, View convertView) {
        RecentMatchHolder holder;
        if (convertView == null) {
            holder = this.createRecentMatchHolder();
        } else {
            holder = (RecentMatchHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindRecentMatch(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private RecentMatchHolder createRecentMatchHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_tswj_item);
        RecentMatchHolder holder = new RecentMatchHolder(view);
        holder.time1 = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_time1);
        holder.time2 = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_time2);
        holder.league = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_league);
        holder.home = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_home);
        holder.score = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_socre);
        holder.guest = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_guest);
        holder.halfScore = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_halfScore);
        holder.panlu = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_panlu);
        holder.panluValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_tswj_panlu_value);
        return holder;
    }

    class RecentMatchHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView time1, time2, league, home, score, guest, halfScore, panlu, panluValue;

        public RecentMatchHolder(View view) {
            super(view);
        }
    }

    /**
     * The highlighted branch shows the item's strings unchanged in a compact form. The other
     * branch composes score strings, splits the date into two views and colours teams and panlu by
     * result. The league and team names are set after both branches.
     */
    private void bindRecentMatch(RecentMatchHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        // A highlighted item hides time2, halfScore and panluValue, and resets both team colours
        // and the panlu colour to primary.
        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

            holder.home.setTextColor(primaryColor);
            holder.guest.setTextColor(primaryColor);
            holder.panlu.setTextColor(primaryColor);

            holder.time2.setVisibility(View.GONE);
            holder.halfScore.setVisibility(View.GONE);
            // In this branch time1, score and panlu take item.time, item.scoreHome and
            // item.panluResult as they are, with no formatting or joining.
            holder.time1.setText(item.time);
            holder.score.setText(item.scoreHome);
            holder.panlu.setText(item.panluResult);
            holder.panluValue.setVisibility(View.GONE);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);

            // These three views may have been hidden by a highlighted row that used this recycled
            // view earlier, so they are made visible again before they are filled.
            holder.time2.setVisibility(View.VISIBLE);
            holder.halfScore.setVisibility(View.VISIBLE);
            holder.panluValue.setVisibility(View.VISIBLE);

            // The score is composed from two fields, for example scoreHome "2" and scoreGuest "1"
            // give "2-1". halfHome "1" and halfGuest "0" give "(1-0)".
            holder.score.setText(item.scoreHome + "-" + item.scoreGuest);
            holder.halfScore.setText("(" + item.halfHome + "-" + item.halfGuest + ")");
            // The same item.time is formatted twice, with the pattern "yyyy" for time1 and "MM-dd"
            // for time2, so the date fills two stacked views.
            holder.time1.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.time, "yyyy"));
            holder.time2.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.time, "MM-dd"));

            // resultType 1, 2 and 3 colour the home name with remarkable5, remarkable7 and
            // remarkable1 and keep the guest primary. Types 4, 5 and 6 apply the same three
            // colours to the guest name instead. Any other value makes both names primary, which
            // also clears a colour left by a recycled row.
            if (item.resultType == 1) {
                holder.home.setTextColor(remarkable5Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 2) {
                holder.home.setTextColor(remarkable7Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 3) {
                holder.home.setTextColor(remarkable1Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 4) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable5Color);
            } else if (item.resultType == 5) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable7Color);
            } else if (item.resultType == 6) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable1Color);
            } else {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(primaryColor);
            }

            // panluValue is filled before the panluResult check, because the W, L and D branches
            // only recolour it and the final branch blanks it.
            holder.panluValue.setText(item.panluValue);
            // The single-letter code is turned into a display character; for W and L the
            // traditional-script form is used when ThemeUtils.isTraditionalChinese() is true.
            // panlu and panluValue always share the colour of the chosen branch.
            if (item.panluResult.equals("W")) {
                holder.panlu.setText(ThemeUtils.isTraditionalChinese() ? "贏" : "赢");
                holder.panlu.setTextColor(remarkable5Color);
                holder.panluValue.setTextColor(remarkable5Color);
            } else if (item.panluResult.equals("L")) {
                holder.panlu.setText(ThemeUtils.isTraditionalChinese() ? "輸" : "输");
                holder.panlu.setTextColor(remarkable1Color);
                holder.panluValue.setTextColor(remarkable1Color);
            } else if (item.panluResult.equals("D")) {
                holder.panlu.setText("走");
                holder.panlu.setTextColor(remarkable7Color);
                holder.panluValue.setTextColor(remarkable7Color);
            } else {
                // Any code other than W, L or D empties both panlu views. Their text colours are
                // left as they were.
                holder.panlu.setText("");
                holder.panluValue.setText("");
            }
        }

        // These three texts are written after the branch, so they are set for highlighted and
        // plain rows alike.
        holder.league.setText(item.league);
        holder.home.setText(item.home);
        holder.guest.setText(item.guest);
    }

    /**
     * Type 8 row: the goal variant of the recent-match row, fed from the goal-prefixed fields of
     * the item.
     */
    private View getGoalChildView(int groupPosition, int childPosition, View convertView) {
        GoalHolder holder;
        if (convertView == null) {
            holder = this.createGoalHolder();
        } else {
            holder = (GoalHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindGoal(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private GoalHolder createGoalHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_jqzj_item);
        GoalHolder holder = new GoalHolder(view);
        holder.time1 = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_time1);
        holder.time2 = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_time2);
        holder.league = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_league);
        holder.home = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_home);
        holder.score = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_socre);
        holder.halfScore = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_halfSocre);
        holder.guest = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_guest);
        holder.panlu = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_panlu);
        holder.panluValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_jqzj_panlu_value);
        return holder;
    }

    class GoalHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView time1, time2, league, home, score, halfScore, guest, panlu, panluValue;

        public GoalHolder(View view) {
            super(view);
        }
    }

    /**
     * Follows the same shape as bindRecentMatch. The panlu text comes directly from item.goalPanlu
     * and is compared against display characters, not single-letter codes.
     */
    private void bindGoal(GoalHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        // Highlighted rows hide time2, halfScore and panluValue and set the goalTime and
        // goalScoreHome strings unchanged.
        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

            holder.home.setTextColor(primaryColor);
            holder.guest.setTextColor(primaryColor);
            holder.panlu.setTextColor(primaryColor);

            holder.time2.setVisibility(View.GONE);
            holder.halfScore.setVisibility(View.GONE);
            holder.panluValue.setVisibility(View.GONE);

            holder.score.setText(item.goalScoreHome);

            holder.time1.setText(item.goalTime);
            holder.home.setTextColor(primaryColor);
            holder.guest.setTextColor(primaryColor);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);

            holder.time2.setVisibility(View.VISIBLE);
            holder.halfScore.setVisibility(View.VISIBLE);
            holder.panluValue.setVisibility(View.VISIBLE);

            // For example, goalScoreHome "3" and goalScoreGuest "0" give "3-0", and goalHalfHome
            // "1" with goalHalfGuest "0" give "(1-0)".
            holder.score.setText(item.goalScoreHome + "-" + item.goalScoreGuest);
            holder.halfScore.setText("(" + item.goalHalfHome + "-" + item.goalHalfGuest + ")");
            // As in the recent-match row, goalTime is formatted twice, with "yyyy" for time1 and
            // "MM-dd" for time2.
            holder.time1.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.goalTime, "yyyy"));
            holder.time2.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.goalTime, "MM-dd"));

            // Uses the same resultType colour mapping as bindRecentMatch: 1 to 3 recolour the home
            // name, 4 to 6 recolour the guest name, and anything else resets both to primary.
            if (item.resultType == 1) {
                holder.home.setTextColor(remarkable5Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 2) {
                holder.home.setTextColor(remarkable7Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 3) {
                holder.home.setTextColor(remarkable1Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 4) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable5Color);
            } else if (item.resultType == 5) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable7Color);
            } else if (item.resultType == 6) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable1Color);
            } else {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(primaryColor);
            }
        }

        holder.league.setText(item.goalLeague);
        holder.home.setText(item.goalHome);
        holder.guest.setText(item.goalGuest);
        // The panlu texts are written for every row, highlighted or not, before the colour checks
        // below may replace the text.
        holder.panlu.setText(item.goalPanlu);
        holder.panluValue.setText(item.goalPanluValue);

        // Each branch checks goalPanlu for null first, so a missing value skips equals and falls
        // into the final primary-colour branch. Only the first two matches swap in a
        // traditional-script character.
        if (item.goalPanlu != null && item.goalPanlu.equals("赢")) {
            if (ThemeUtils.isTraditionalChinese()) {
                holder.panlu.setText("贏");
            }

            holder.panlu.setTextColor(remarkable5Color);
            holder.panluValue.setTextColor(remarkable5Color);
        } else if (item.goalPanlu != null && item.goalPanlu.equals("输")) {
            if (ThemeUtils.isTraditionalChinese()) {
                holder.panlu.setText("輸");
            }

            holder.panlu.setTextColor(remarkable1Color);
            holder.panluValue.setTextColor(remarkable1Color);
        } else if (item.goalPanlu != null && item.goalPanlu.equals("走")) {
            if (ThemeUtils.isTraditionalChinese()) {
                // For this value the traditional-script text is the same character that was
                // already set.
                holder.panlu.setText("走");
            }

            holder.panlu.setTextColor(remarkable7Color);
            holder.panluValue.setTextColor(remarkable7Color);
        } else {
            // Unmatched or null values reset both panlu views to primary, so a recycled row never
            // keeps an earlier result colour.
            holder.panlu.setTextColor(primaryColor);
            holder.panluValue.setTextColor(primaryColor);
        }
    }

    /**
     * Type 9 row: a summary line that is either a title row with HTML notes or a data row with
     * eight value columns.
     */
    private View getScoreSummaryChildView(int groupPosition, int childPosition, View convertView) {
        ScoreSummaryHolder holder;
        if (convertView == null) {
            holder = this.createScoreSummaryHolder();
        } else {
            holder = (ScoreSummaryHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindScoreSummary(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private ScoreSummaryHolder createScoreSummaryHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_plzs_item);
        ScoreSummaryHolder holder = new ScoreSummaryHolder(view);
        holder.type = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_type);
        holder.win = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_win);
        holder.draw = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_zs);
        holder.lose = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_lose);
        holder.winPercent = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_winp);
        holder.dq = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_dq);
        holder.dql = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_dql);
        holder.xq = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_xq);
        holder.xql = (TextView) view.findViewById(R.id.tv_fenxi_zq_plzs_xql);
        return holder;
    }

    class ScoreSummaryHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView type, win, draw, lose, winPercent, dq, dql, xq, xql;

        public ScoreSummaryHolder(View view) {
            super(view);
        }
    }

    /**
     * The background follows item.highlighted, and the layout shape follows item.titleRow. These
     * two flags are independent.
     */
    private void bindScoreSummary(ScoreSummaryHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // A title row hides six of the nine views and keeps only type, win and draw. The notes for
        // win and draw are parsed as HTML, so markup in summaryWinNote or summaryDrawNote is
        // rendered, not shown as text.
        if (item.titleRow) {
            holder.winPercent.setVisibility(View.GONE);
            holder.dq.setVisibility(View.GONE);
            holder.dql.setVisibility(View.GONE);
            holder.xq.setVisibility(View.GONE);
            holder.xql.setVisibility(View.GONE);
            holder.lose.setVisibility(View.GONE);

            holder.type.setText(item.summaryType);
            holder.win.setText(Html.fromHtml(item.summaryWinNote));
            holder.draw.setText(Html.fromHtml(item.summaryDrawNote));
        } else {
            // Data rows make all six views visible again, because a recycled view may come from a
            // title row that hid them.
            holder.lose.setVisibility(View.VISIBLE);
            holder.winPercent.setVisibility(View.VISIBLE);
            holder.dq.setVisibility(View.VISIBLE);
            holder.dql.setVisibility(View.VISIBLE);
            holder.xq.setVisibility(View.VISIBLE);
            holder.xql.setVisibility(View.VISIBLE);

            holder.type.setText(item.summaryType);
            holder.win.setText(item.summaryWin);
            holder.draw.setText(item.summaryDraw);
            holder.lose.setText(item.summaryLose);
            holder.winPercent.setText(item.summaryWinPercent);
            holder.dq.setText(item.summaryDq);
            holder.dql.setText(item.summaryDql);
            holder.xq.setText(item.summaryXq);
            holder.xql.setText(item.summaryXql);
        }
    }

    /**
     * Type 10 row: a past meeting with season, date, three value columns, a score and an
     * HTML-rendered column.
     */
    private View getHistoryChildView(int groupPosition, int childPosition, View convertView) {
        HistoryHolder holder;
        if (convertView == null) {
            holder = this.createHistoryHolder();
        } else {
            holder = (HistoryHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindHistory(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private HistoryHolder createHistoryHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_lspk_item);
        HistoryHolder holder = new HistoryHolder(view);
        holder.season = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_ss);
        holder.time = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_time);
        holder.spValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_sp);
        holder.cpValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_cp);
        holder.xpValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_xp);
        holder.bfScore = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_bf);
        holder.plValue = (TextView) view.findViewById(R.id.tv_fenxi_zq_lspk_pl);
        return holder;
    }

    class HistoryHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView season, time, spValue, cpValue, xpValue, bfScore, plValue;

        public HistoryHolder(View view) {
            super(view);
        }
    }

    /**
     * The highlighted branch shows historyBfHome and historyTime unchanged. The plain branch joins
     * the score and formats the date. Season, the three value columns and plValue are filled after
     * both branches.
     */
    private void bindHistory(HistoryHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            holder.bfScore.setText(item.historyBfHome);
            holder.time.setText(item.historyTime);

            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            // For example, historyBfHome "1" and historyBfGuest "1" give "1-1". The date is
            // formatted with the pattern "yy/MM/dd".
            holder.bfScore.setText(item.historyBfHome + "-" + item.historyBfGuest);
            holder.time.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.historyTime, "yy/MM/dd"));
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.season.setText(item.historySeason);
        holder.spValue.setText(item.historySpValue);
        holder.cpValue.setText(item.historyCpValue);
        holder.xpValue.setText(item.historyXpValue);
        // historyPlValue goes through Html.fromHtml, so it may contain markup.
        holder.plValue.setText(Html.fromHtml(item.historyPlValue));

        // historyResultType uses the same 1-to-6 scheme as resultType elsewhere. Types 1 to 3
        // recolour spValue, types 4 to 6 recolour xpValue, and any other value resets both. The
        // colour of cpValue is never changed.
        if (item.historyResultType == 1) {
            holder.spValue.setTextColor(remarkable5Color);
            holder.xpValue.setTextColor(primaryColor);
        } else if (item.historyResultType == 2) {
            holder.spValue.setTextColor(remarkable7Color);
            holder.xpValue.setTextColor(primaryColor);
        } else if (item.historyResultType == 3) {
            holder.spValue.setTextColor(remarkable1Color);
            holder.xpValue.setTextColor(primaryColor);
        } else if (item.historyResultType == 4) {
            holder.spValue.setTextColor(primaryColor);
            holder.xpValue.setTextColor(remarkable5Color);
        } else if (item.historyResultType == 5) {
            holder.spValue.setTextColor(primaryColor);
            holder.xpValue.setTextColor(remarkable7Color);
        } else if (item.historyResultType == 6) {
            holder.spValue.setTextColor(primaryColor);
            holder.xpValue.setTextColor(remarkable1Color);
        } else {
            holder.spValue.setTextColor(primaryColor);
            holder.xpValue.setTextColor(primaryColor);
        }
    }

    /**
     * Type 11 row: date, league, two team names and a days column.
     */
    private View getWinLossChildView(int groupPosition, int childPosition, View convertView) {
        WinLossStreakHolder holder;
        if (convertView == null) {
            holder = this.createWinLossHolder();
        } else {
            holder = (WinLossStreakHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindWinLoss(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private WinLossStreakHolder createWinLossHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_wlsc_item);
        WinLossStreakHolder holder = new WinLossStreakHolder(view);
        holder.time = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_time);
        holder.league = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_league);
        holder.home = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_home);
        holder.guest = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
        holder.days = (TextView) view.findViewById(R.id.tv_fenxi_zq_wlsc_days);
        return holder;
    }

    class WinLossStreakHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView time, league, home, guest, days;

        public WinLossStreakHolder(View view) {
            super(view);
        }
    }

    /**
     * Highlighted rows show winLossTime unchanged and set both team names to primary. Other rows
     * format the date as "yy/MM/dd" and then recolour by resultType.
     */
    private void bindWinLoss(WinLossStreakHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            holder.time.setText(item.winLossTime);

            holder.home.setTextColor(primaryColor);
            holder.guest.setTextColor(primaryColor);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.time.setText(com.garvavio.mobile.score.common.AppUtils.formatDate(item.winLossTime, "yy/MM/dd"));

            // resultType 1 marks the home name and 2 marks the guest name, both with remarkable7.
            // No other value changes either colour in this branch.
            if (item.resultType == 1) {
                holder.home.setTextColor(remarkable7Color);
                holder.guest.setTextColor(primaryColor);
            } else if (item.resultType == 2) {
                holder.home.setTextColor(primaryColor);
                holder.guest.setTextColor(remarkable7Color);
            }
        }

        // The four texts are set for both highlighted and plain rows.
        holder.league.setText(item.winLossLeague);
        holder.home.setText(item.winLossHome);
        holder.guest.setText(item.winLossGuest);
        holder.days.setText(item.winLossDays);
    }

    /**
     * Type 12 row: three generic columns, col1 to col3, in the fenxi_zq_mtyc_item layout.
     */
    private View getThreeColumnChildView(int groupPosition, int childPosition, View convertView) {
        ThreeColumnHolder holder;
        if (convertView == null) {
            holder = this.createThreeColumnHolder();
        } else {
            holder = (ThreeColumnHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindThreeColumn(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private ThreeColumnHolder createThreeColumnHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_mtyc_item);
        ThreeColumnHolder holder = new ThreeColumnHolder(view);
        holder.first = (TextView) view.findViewById(R.id.tv_col1);
        holder.second = (TextView) view.findViewById(R.id.tv_col2);
        holder.third = (TextView) view.findViewById(R.id.tv_col3);
        return holder;
    }

    class ThreeColumnHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView first, second, third;

        public ThreeColumnHolder(View view) {
            super(view);
        }
    }

    /**
     * The background follows item.highlighted like the other table rows. The text colours are
     * never changed here.
     */
    private void bindThreeColumn(ThreeColumnHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.first.setText(item.col1);
        holder.second.setText(item.col2);
        holder.third.setText(item.col3);
    }

    /**
     * Type 13 row: a single line of item.text in the fenxi_zq_analysis_subtxt layout, without a
     * background change.
     */
    private View getSubtextChildView(int groupPosition, int childPosition, View convertView) {
        SubtextHolder holder;
        if (convertView == null) {
            holder = this.createSubtextHolder();
        } else {
            holder = (SubtextHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindSubtext(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private SubtextHolder createSubtextHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_analysis_subtxt);
        SubtextHolder holder = new SubtextHolder(view);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        return holder;
    }

    class SubtextHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView subtitle;

        public SubtextHolder(View view) {
            super(view);
        }
    }

    private void bindSubtext(SubtextHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);
        holder.subtitle.setText(item.text);
    }

    /**
     * Type 14 row: seven plain value columns read from item.value1 to item.value7.
     */
    private View getOddsChildView(int groupPosition, int childPosition, View convertView) {
        OddsHolder holder;
        if (convertView == null) {
            holder = this.createOddsHolder();
        } else {
            holder = (OddsHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindOdds(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    private OddsHolder createOddsHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_sbodds_item);
        OddsHolder holder = new OddsHolder(view);
        holder.value1 = (TextView) view.findViewById(R.id.tv_1);
        holder.value2 = (TextView) view.findViewById(R.id.tv_2);
        holder.value3 = (TextView) view.findViewById(R.id.tv_3);
        holder.value4 = (TextView) view.findViewById(R.id.tv_4);
        holder.value5 = (TextView) view.findViewById(R.id.tv_5);
        holder.value6 = (TextView) view.findViewById(R.id.tv_6);
        holder.value7 = (TextView) view.findViewById(R.id.tv_7);
        return holder;
    }

    class OddsHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView value1, value2, value3, value4, value5, value6, value7;

        public OddsHolder(View view) {
            super(view);
        }
    }

    /**
     * Copies the seven values by position, with no highlight or colour handling.
     */
    private void bindOdds(OddsHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        holder.value1.setText(item.value1);
        holder.value2.setText(item.value2);
        holder.value3.setText(item.value3);
        holder.value4.setText(item.value4);
        holder.value5.setText(item.value5);
        holder.value6.setText(item.value6);
        holder.value7.setText(item.value7);
    }

    /**
     * Builds the type 18 holder from fenxi_zq_st_title_item, which has a single title TextView.
     */
    private TitleHolder createTitleHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_st_title_item);
        TitleHolder holder = new TitleHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        return holder;
    }


    /**
     * Type 18 row: the item's text in a title layout. Unlike type 4, this row reuses recycled
     * views through TitleHolder.
     */
    private View getTitleItemView(int groupPosition,
                                  int childPosition, View convertView) {
        TitleHolder holder;
        if (convertView == null) {
            holder = this.createTitleHolder();
        } else {
            holder = (TitleHolder) ViewHolder.getHolder(convertView);
        }

        this.bindTitle(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    /**
     * 头部布局类
     *
     */
    class TitleHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView title;

        public TitleHolder(View view) {
            super(view);
        }
    }

    /**
     * Type 18 rows read item.text, the same field that type 4 and type 13 rows display.
     */
    private void bindTitle(TitleHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);
        holder.title.setText(item.text);
    }

    /**
     * Builds the type 19 holder from fenxi_zq_st_item, with a number and a name view for each
     * side.
     */
    private HeadToHeadHolder createHeadToHeadHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_st_item);
        HeadToHeadHolder holder = new HeadToHeadHolder(view);
        holder.homeNumber = (TextView) view.findViewById(R.id.hnum_view);
        holder.homeName = (TextView) view.findViewById(R.id.hname_view);
        holder.guestNumber = (TextView) view.findViewById(R.id.gnum_view);
        holder.guestName = (TextView) view.findViewById(R.id.gname_view);
        return holder;
    }

    /**
     * Type 19 row: a home number and name facing a guest number and name.
     */
    private View getHeadToHeadChildView(int groupPosition, int childPosition, View convertView) {
        HeadToHeadHolder holder;
        if (convertView == null) {
            holder = createHeadToHeadHolder();
        } else {
            holder = (HeadToHeadHolder) ViewHolder.getHolder(convertView);
        }

        this.bindHeadToHead(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    /**
     * 交锋
     *
     */
    class HeadToHeadHolder extends ViewHolder {
        TextView homeNumber, homeName, guestNumber, guestName;

        public HeadToHeadHolder(View view) {
            super(view);
        }
    }

    /**
     * The four head… fields are copied directly, with no background or colour handling.
     */
    private void bindHeadToHead(HeadToHeadHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);

        holder.homeNumber.setText(item.headHomeNumber);
        holder.guestNumber.setText(item.headGuestNumber);
        holder.homeName.setText(item.headHomeName);
        holder.guestName.setText(item.headGuestName);
    }

    /**
     * Builds the type 20 holder; this is the only holder here whose layout name starts with item_.
     */
    private WinDrawLoseHolder createWinDrawLoseHolder() {
        View view = inflateView(R.layout.item_fenxi_zjtz);
        WinDrawLoseHolder holder = new WinDrawLoseHolder(view);
        holder.type = (TextView) view.findViewById(R.id.tv_type);
        holder.win = (TextView) view.findViewById(R.id.tv_win);
        holder.draw = (TextView) view.findViewById(R.id.tv_draw);
        holder.lose = (TextView) view.findViewById(R.id.tv_lose);
        return holder;
    }

    /**
     * Type 20 row: a type label followed by three counts, filled from the zj-prefixed fields.
     */
    private View getWinDrawLoseChildView(int groupPosition, int childPosition, View convertView) {
        WinDrawLoseHolder holder;
        if (convertView == null) {
            holder = this.createWinDrawLoseHolder();
        } else {
            holder = (WinDrawLoseHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }
        this.bindWinDrawLose(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    class WinDrawLoseHolder extends ViewHolder {
        TextView type, win, draw, lose;

        public WinDrawLoseHolder(View view) {
            super(view);
        }
    }


    /**
     * Sets no background and no colours, so the row keeps whatever its layout defines.
     */
    private void bindWinDrawLose(WinDrawLoseHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = getChildItem(groupPosition, childPosition);
        holder.type.setText(item.zjType);
        holder.win.setText(item.zjWin);
        holder.draw.setText(item.zjDraw);
        holder.lose.setText(item.zjLose);
    }

    /**
     * Type 15 row: a team's record over nine columns, from name through rate.
     */
    private View getTeamRecordChildView(int groupPosition, int childPosition, View convertView) {
        TeamRecordHolder holder;
        if (convertView == null) {
            holder = this.createTeamRecordHolder();
        } else {
            holder = (TeamRecordHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
        }

        this.bindTeamRecord(holder, groupPosition, childPosition);

        return holder.rootView;
    }

    /**
     * The id names in fenxi_zq_sjdb_item do not match the holder field names, so the mapping from
     * id to field is fixed only here.
     */
    private TeamRecordHolder createTeamRecordHolder() {
        View view = this.inflateView(R.layout.fenxi_zq_sjdb_item);
        TeamRecordHolder holder = new TeamRecordHolder(view);
        holder.team = (TextView) view.findViewById(R.id.tv_team);
        holder.total = (TextView) view.findViewById(R.id.tv_total);
        holder.win = (TextView) view.findViewById(R.id.tv_zj);
        holder.draw = (TextView) view.findViewById(R.id.tv_zs);
        holder.lose = (TextView) view.findViewById(R.id.tv_js);
        holder.scored = (TextView) view.findViewById(R.id.tv_jj);
        holder.conceded = (TextView) view.findViewById(R.id.tv_sl);
        holder.difference = (TextView) view.findViewById(R.id.tv_pl);
        holder.rate = (TextView) view.findViewById(R.id.tv_fl);
        return holder;
    }

    class TeamRecordHolder extends com.garvavio.mobile.score.common.ViewHolder {
        TextView team, total, win, draw, lose, scored, conceded, difference, rate;

        public TeamRecordHolder(View view) {
            super(view);
        }
    }

    /**
     * Highlighted items get the fx_head_color pair and others white, and then all nine texts are
     * overwritten.
     */
    private void bindTeamRecord(TeamRecordHolder holder, int groupPosition, int childPosition) {
        FenxiItem item = this.getChildItem(groupPosition, childPosition);

        if (item.highlighted) {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        holder.team.setText(item.teamName);
        holder.total.setText(item.teamTotal);
        holder.win.setText(item.teamWin);
        holder.draw.setText(item.teamDraw);
        holder.lose.setText(item.teamLose);
        holder.scored.setText(item.teamScored);
        holder.conceded.setText(item.teamConceded);
        holder.difference.setText(item.teamDifference);
        holder.rate.setText(item.teamRate);
    }


    @Override
    public int getGroupTypeCount() {
        // The framework reserves this many group view types. getGroupView builds every group with
        // the same title layout.
        return 7;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Every group, whatever its itemType, uses the one title layout and its holder.
        return getGroupTitleView(groupPosition, isExpanded, convertView);
    }

    /**
     * Public, so it can be called outside getGroupView; it follows the same create-or-reuse and
     * bind steps as the child rows.
     */
    public View getGroupTitleView(int groupPosition, boolean isExpanded, View convertView) {
        GroupTitleHolder holder;
        if (convertView == null) {
            holder = this.createGroupTitleHolder();
        } else {
            holder = (GroupTitleHolder) ViewHolder.getHolder(convertView);
        }

        this.bindGroupTitle(holder, groupPosition, isExpanded);

        return holder.rootView;
    }

    private GroupTitleHolder createGroupTitleHolder() {
        // Inflates with LayoutInflater directly instead of the base class's inflateView.
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_fenxi, null);
        GroupTitleHolder holder = new GroupTitleHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.tv_group_title);
        holder.check1 = (CheckedTextView) view.findViewById(R.id.cb_Check);
        holder.check2 = (CheckedTextView) view.findViewById(R.id.cb_Check2);
        holder.check3 = (CheckedTextView) view.findViewById(R.id.cb_Check3);
        holder.check4 = (CheckedTextView) view.findViewById(R.id.cb_Check4);
        holder.expandView = view.findViewById(R.id.view_expand);
        holder.radioGroup = (RadioGroup) view.findViewById(R.id.rbtnl_compare);
        holder.lineLayout = (RelativeLayout) view.findViewById(R.id.line_group);
        holder.arrowView = (TextView) view.findViewById(R.id.tv_arrow);
        return holder;
    }

    /**
     * Holds the header's title, four CheckedTextView toggles, the expand area, the arrow, the
     * radio group for level choices and the line layout behind the title.
     */
    class GroupTitleHolder extends ViewHolder {
        TextView titleView;
        CheckedTextView check1, check2, check3, check4;
        View expandView;
        TextView arrowView;
        RadioGroup radioGroup;
        RelativeLayout lineLayout;

        public GroupTitleHolder(View view) {
            super(view);
        }
    }

    /**
     * The header is filled from the ItemGroup at this position: its title, itemType and data
     * object. An empty title hides most of the header. Otherwise the expand and arrow views are
     * wired, and, when the global compare flag is on, toggles are shown according to itemType.
     */
    private void bindGroupTitle(GroupTitleHolder holder, int groupPosition, boolean isExpanded) {
        ItemGroup group = groups.get(groupPosition);

        String title = group.title;
        // title is compared with equals, so it must be non-null. An empty title hides the line,
        // title, check1, check4, the radio group, the expand view and the arrow. check2 and check3
        // are not touched in this branch.
        if (title.equals("")) {
            holder.lineLayout.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.check1.setVisibility(View.GONE);
            holder.check4.setVisibility(View.GONE);
            holder.radioGroup.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.expandView.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind and replaces the one from any earlier row,
            // so a recycled header never acts on the wrong group or position.
            holder.expandView.setOnClickListener(new ExpandClickListener(this, group, groupPosition));
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
            com.garvavio.mobile.score.common.AppUtils.setBackgroundByMode(holder.lineLayout, R.color.bg_tertiary, R.drawable.bg_group_on_skin_yj);
            // The arrow drawable follows the isExpanded value passed in by the list, so it is
            // refreshed on every bind.
            if (isExpanded) {
                holder.arrowView.setBackgroundResource(R.drawable.arrow_down);
            } else {
                holder.arrowView.setBackgroundResource(R.drawable.arrow_up);
            }

            // ScoreApplication.isCompareEnabled is read on every bind. If it is false, the toggles
            // and the radio group keep whatever state the layout or a recycled view left them in.
            if (ScoreApplication.isCompareEnabled) {
                // itemType picks which toggles appear: 2 shows check1 and check4, 3 shows all
                // four, and 4 shows check1 with the radio group. Any other type shows none of them
                // here.
                if (group.itemType == 2) {
                    holder.check1.setVisibility(View.VISIBLE);
                    holder.check4.setVisibility(View.VISIBLE);
                    holder.radioGroup.setVisibility(View.GONE);

                    // For itemType 2, group.data must be a FlagSet, or this cast throws
                    // ClassCastException. Its first flag drives check1 and its second flag drives
                    // check4.
                    FlagSet flagSet = (FlagSet) group.data;

                    holder.check1.setChecked(flagSet.first);
                    holder.check1.setText("主客相同");
                    holder.check1.setOnClickListener(new CbDzClickListener(this, group));

                    holder.check4.setChecked(flagSet.second);
                    // The label uses the traditional-script form when getLanguageId() returns 1,
                    // and the simplified form otherwise. The same rule picks the labels for
                    // itemType 3 below.
                    holder.check4.setText(ThemeUtils.getLanguageSetting().getLanguageId() == 1 ? "半場" : "半场");
                    holder.check4.setOnClickListener(new DzBcClickListener(this, group));
                } else if (group.itemType == 3) {
                    holder.check1.setVisibility(View.VISIBLE);
                    holder.check2.setVisibility(View.VISIBLE);
                    holder.check3.setVisibility(View.VISIBLE);
                    holder.check4.setVisibility(View.VISIBLE);
                    holder.radioGroup.setVisibility(View.GONE);

                    FlagSet flageSet = (FlagSet) group.data;

                    holder.check1.setChecked(flageSet.first);
                    holder.check1.setText("同主客");
                    // Each box gets its own listener class, built with this adapter and the group.
                    holder.check1.setOnClickListener(new JqClickListener(this, group));

                    holder.check2.setChecked(flageSet.third);
                    holder.check2.setText(ThemeUtils.getLanguageSetting().getLanguageId() == 1 ? "同賽事" : "同赛事");
                    holder.check2.setOnClickListener(new JqTssClickListener(this, group));

                    holder.check3.setChecked(flageSet.fourth);
                    holder.check3.setText(ThemeUtils.getLanguageSetting().getLanguageId() == 1 ? "近20場" : "近20场");
                    holder.check3.setOnClickListener(new JqJ20ClickListener(this, group));

                    holder.check4.setChecked(flageSet.second);
                    holder.check4.setText(ThemeUtils.getLanguageSetting().getLanguageId() == 1 ? "半場" : "半场");
                    holder.check4.setOnClickListener(new JqBcClickListener(this, group));
                } else if (group.itemType == 4) {
                    holder.check1.setVisibility(View.VISIBLE);
                    holder.radioGroup.setVisibility(View.VISIBLE);

                    // For itemType 4, group.data must be an IntFlagSet. Its level picks a radio
                    // button and its enabled flag drives check1.
                    IntFlagSet levelSet = (IntFlagSet) group.data;
                    // levels come in steps of 5; each step selects the next radio button
                    int index = levelSet.level / 5 - 1;
                    // RadioGroup.check fires the change listener. The listener is removed first,
                    // so showing the stored level does not report a change back to
                    // CompareCheckListener.
                    holder.radioGroup.setOnCheckedChangeListener(null);
                    // For example, level 5 gives index 0 and rbtn_1, level 10 gives index 1 and
                    // rbtn_2, and level 15 gives index 2 and rbtn_3. Any other result, including
                    // -1 for level 0, also selects rbtn_3.
                    if (index == 0) {
                        holder.radioGroup.check(R.id.rbtn_1);
                    } else if (index == 1) {
                        holder.radioGroup.check(R.id.rbtn_2);
                    } else {
                        holder.radioGroup.check(R.id.rbtn_3);
                    }

                    // The listener is attached again only after the button is set, so only later
                    // taps by the user reach it.
                    holder.radioGroup.setOnCheckedChangeListener(new CompareCheckListener(this, group));

                    // This reads the same group.data object that was cast to levelSet above; here
                    // only its enabled flag is used, for check1.
                    IntFlagSet flageSet = (IntFlagSet) group.data;
                    holder.check1.setChecked(flageSet.enabled);
                    holder.check1.setText("同主客");
                    holder.check1.setOnClickListener(new DbClickListener(this, group));
                }
            }
        }
    }

}
