/*
 * Builds text-report list rows from MatchItem objects and caches each row's views in a
 * ReportViewHolder stored as the view's tag. Each call rebinds the league name and color, the team
 * names, a score or "VS", and a status line. The status line is the formatted kickoff time before
 * the match starts and the formatted status after that.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.List;

public class WordReportAdapter extends BaseListAdapter2<MatchItem> {

    public WordReportAdapter(List<MatchItem> matchEvents, Context context) {
        super(matchEvents, context);
    }

    String tag = "WordReportListAdapter";

    boolean flag = false;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportViewHolder holder;
        if (view != null) {
            // The tag set when the row was first inflated holds its cached holder.
            holder = (ReportViewHolder) view.getTag();
        } else {
            holder = new ReportViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.word_report_item, null);
            holder.league = (TextView) view.findViewById(R.id.wr_league); // 赛事
            holder.statusTime = (TextView) view.findViewById(R.id.wr_status_matchtime);
            holder.homeTeam = (TextView) view.findViewById(R.id.wr_hometeam);
            holder.guestTeam = (TextView) view.findViewById(R.id.wr_guestteam);
            holder.score = (TextView) view.findViewById(R.id.tv_score);
            view.setTag(holder);
        }

        MatchItem item = list.get(i);

        // 赛事
        holder.league.setText(item.getLeagueName());
        holder.league.setTextColor(Color.parseColor(item.getLeagueColor()));
        // 主客队名
        holder.homeTeam.setText(item.getHomeTeam());
        holder.guestTeam.setText(item.getGuestTeam());
        // 比分
        if (item.hasScore()) {
            holder.score.setText(item.getHomeScore() + ":" + item.getGuestScore());
            if (item.isLive()) {
                holder.score.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            } else {
                holder.score.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
            }
        } else {
            holder.score.setText("VS");
        }
        // 时间状态
        if (item.getStatusFilter() == MatchStatusFilter.NOT_STARTED) {
            holder.statusTime.setText(formatMatchTime(item.getMatchTime()));
        } else {
            holder.statusTime.setText(MatchItem.formatStatus(item.getStatusTime(), item.getStatusCode()));
        }

        return view;
    }

    private String formatMatchTime(String mt) {
        StringBuilder builder = new StringBuilder();
        // Expects a 14-character string laid out as year, month, day, hour, minute and second;
        // null or any other length gives an empty status.
        if (mt == null || mt.length() != 14) {
            return "";
        }

        // Characters 4-5, 6-7, 8-9 and 10-11 become "MM-dd", a line break and "HH:mm"; the year
        // and the seconds are dropped.
        builder.append(mt.substring(4, 6)); // 月
        builder.append("-");
        builder.append(mt.substring(6, 8)); // 日
        builder.append("\n");
        builder.append(mt.substring(8, 10)); // 时
        builder.append(":");
        builder.append(mt.substring(10, 12)); // 分

        return builder.toString();
    }

    class ReportViewHolder {
        TextView league;
        TextView score;
        TextView statusTime;
        TextView homeTeam;
        TextView guestTeam;
    }
}
