/*
 * Lists a team's match record. getView picks a title row, a match row or an empty row from the
 * item view type, and hands match rows to a new MatchRowBinder on each call. The binder creates a
 * MatchViewHolder for the match layout and fills the league, date, time, teams, full and half-time
 * scores, handicap and result. It uses the half-time handicap and result when the match's isHalf
 * flag is set. Tapping a match row sends that match, through MatchClickListener, to the
 * ValueCallback given to the constructor.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.TextFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.ItemViewBinder;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.callback.ValueCallback;
import com.almerex.bigdata.model.json.JsonTeamInfo;

import java.util.List;

/**
 * 球队战绩列表
 * <p>
 * 包含标题行和比赛行
 * 每条比赛包含：日期时间、联赛名称、主客队名、比分（含半场比分）、让球盘口、赛果
 */
public class TeamInfoAdapter extends com.garvavio.mobile.score.common.BaseListAdapter<JsonTeamInfo.MatchCls> {

    /**
     * Read by MatchClickListener through MatchRowBinder.adapter when a match row is tapped.
     */
    ValueCallback actionHandler;

    public TeamInfoAdapter(Context context, List<JsonTeamInfo.MatchCls> list,
            com.garvavio.mobile.score.common.OnReloadListener pullToRefreshListener, ValueCallback handler) {
        super(list, context, pullToRefreshListener);
        this.actionHandler = handler;
    }

    // 3种行类型：标题行、比赛行、空行
    @Override
    public int getViewTypeCount() {
        // Must cover the distinct values getItemViewType returns, so the list offers recycled
        // views only to rows of the same kind.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // Type 1, and any type other than 2, ignore convertView. Type 2 passes 0 and the list
        // position to the binder together with convertView.
        return viewType == 1 ? c(R.layout.team_info_title)
                : viewType == 2
                ? new MatchRowBinder().getView(0, position, convertView) : c(R.layout.empty);
    }

    class MatchRowBinder extends ItemViewBinder {

        // 外部适配器引用，供点击监听使用
        final TeamInfoAdapter adapter = TeamInfoAdapter.this;

        @Override
        public ViewHolder createHolder() {
            return this.createHolder2();
        }

        public MatchViewHolder createHolder2() {
            View v = TeamInfoAdapter.this.c(R.layout.team_info_item);
            MatchViewHolder holder = new MatchViewHolder(v);
            holder.leagueName = (TextView) v.findViewById(R.id.tv_league);
            holder.date = (TextView) v.findViewById(R.id.tv_date);
            holder.time = (TextView) v.findViewById(R.id.tv_time);
            holder.homeTeam = (TextView) v.findViewById(R.id.tv_home);
            holder.guestTeam = (TextView) v.findViewById(R.id.tv_guest);
            holder.homeScore = (TextView) v.findViewById(R.id.tv_score_h);
            holder.guestScore = (TextView) v.findViewById(R.id.tv_score_g);
            holder.handicap = (TextView) v.findViewById(R.id.tv_pankou);
            holder.result = (TextView) v.findViewById(R.id.tv_result);
            return holder;
        }

        @Override
        public void bindData(ViewHolder holder2, int type,
                int groupPosition) {
            // createHolder returns a MatchViewHolder, which this cast expects.
            bindMatch((MatchViewHolder) holder2, type, groupPosition);
        }

        public void bindMatch(MatchViewHolder holder, int type, int groupPosition) {
            JsonTeamInfo.MatchCls e = TeamInfoAdapter.this.b(groupPosition);

            // 联赛名称
            holder.leagueName.setText(e.SclassName);
            // 日期 yy-MM-dd（从MatchTime提取）
            holder.date.setText(AppUtils.formatDate(e.MatchTime, "yy-MM-dd"));
            // 时间（从MatchTime提取）
            holder.time.setText(AppUtils.formatDate(e.MatchTime, "HH:mm"));
            // 主队名
            holder.homeTeam.setText(e.HomeTeam);
            // 客队名
            holder.guestTeam.setText(e.AwayTeam);

            // MatchState arrives as text and is parsed before Zq_Match.hasScore decides whether
            // scores are shown.
            int matchState = AppUtils.parseIntSafe(e.MatchState);
            // Example: HomeScore 2 with HomeScoreHalf 1 shows 2 followed by a smaller grey 1. For
            // states without a score both cells are blanked, so a recycled row shows no old score.
            if (Zq_Match.hasScore(matchState)) {
                // 显示全场比分 + 灰色小字的半场比分
                holder.homeScore.setText(Html.fromHtml(e.HomeScore + " <small><font color='#999999'>" + e.HomeScoreHalf + "</font></small>"));
                holder.guestScore.setText(Html.fromHtml(e.AwayScore + " <small><font color='#999999'>" + e.AwayScoreHalf + "</font></small>"));
            } else {
                // 否则不显示比分
                holder.homeScore.setText("");
                holder.guestScore.setText("");
            }

            // 让球值：isHalf时展示半场让球
            String letGoal = TextFormatter.formatHandicap(e.isHalf ? e.LetgoalHalf : e.Letgoal);
            holder.handicap.setText(Html.fromHtml(letGoal));

            // 赛果：isHalf时展示半场赛果
            String result = e.isHalf ? e.ResultHalf : e.Result;
            // Only exact matches of the three result words are coloured. Any other text, including
            // an empty string, is shown as it is.
            if (result.equals("赢")) {
                // 赢：按win样式着色
                holder.result.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.win, result));
            } else if (result.equals("走")) {
                // 走：按draw样式着色
                holder.result.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.draw, result));
            }else if(result.equals("输")){
                // 输：按lose样式着色
                holder.result.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.lose, result));
            } else {
                holder.result.setText(result);
            }

            this.applyRowBackground(holder, groupPosition, false);
            // A new listener on each bind replaces the previous one, so a recycled row reports its
            // current match.
            holder.rootView.setOnClickListener(new MatchClickListener(this, e));
        }
    }

    /**
     * Private holder filled by createHolder2 and read by bindMatch.
     */
    private class MatchViewHolder extends ViewHolder {

        public TextView leagueName;   // 联赛名称
        public TextView date;          // 日期
        public TextView time;          // 开赛时间
        public TextView homeTeam;      // 主队名
        public TextView guestTeam;     // 客队名
        public TextView homeScore;     // 主队比分
        public TextView guestScore;    // 客队比分
        public TextView handicap;      // 让球盘口
        public TextView result;        // 赛果（赢/走/输）

        public MatchViewHolder(View v) {
            super(v);
        }
    }


}
