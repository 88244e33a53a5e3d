/*
 * Shows a weekly match schedule in which some items are date header rows and the rest are matches.
 * Header rows are inflated anew on every call and show a yyyy-MM-dd date and the weekday name in
 * black. Match rows reuse a tagged recycled view when one is offered, and show the teams, the
 * league in its own colour and the HH:mm kick-off time.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.MatchDayListAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;

import java.util.List;

public class WeeklyScheduleAdapter extends MatchDayListAdapter {
    public WeeklyScheduleAdapter(List<Zq_Match> d, Context ctx) {
        super(d, ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Zq_Match obj = this.items.get(position);
        ChildRowHolder holder;
        if (obj.isDateRow()) {
            // Header views carry no tag. When one is later recycled into a match position, the tag
            // check below rejects it and a fresh match row is inflated.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.final_daterow_item, null);
            TextView dateRow = (TextView) convertView.findViewById(R.id.tvDate);
            dateRow.setText(AppUtils.formatDate(obj.getMatchTime(), "yyyy-MM-dd") + " 星期" + AppUtils.getWeekInfo(obj.getMatchTime()).getName());
            dateRow.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        } else {
            // Only match rows set a tag, so any convertView with a tag is treated as a match row
            // here.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ChildRowHolder) convertView.getTag();
            } else {
                holder = new ChildRowHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.more_weeklyschedule_item, null);
                holder.leagueText = (TextView) convertView.findViewById(R.id.finalScore_leagueName);
                holder.dateText = (TextView) convertView.findViewById(R.id.finalScore_date);
                holder.homeTeamText = (TextView) convertView.findViewById(R.id.finalScore_hometeamName);
                holder.awayTeamText = (TextView) convertView.findViewById(R.id.finalScore_awayteamName);
                convertView.setTag(holder);
            }

            // In night mode no background is set, so the inflated layout's or the recycled view's
            // existing background stays.
            if (!ThemeUtils.isNightMode()) {
                if (position % 2 == 0) {
                    convertView.setBackgroundResource(R.drawable.selector_bg_fx_item);
                } else {
                    convertView.setBackgroundResource(R.drawable.selector_bg_final_item_gray);
                }
            }

            holder.homeTeamText.setText(obj.getHomeTeam());
            holder.awayTeamText.setText(obj.getAwayTeam());
            holder.leagueText.setText(obj.getLeagueName());
            holder.leagueText.setTextColor(obj.getLeagueColor());
            String dateText = AppUtils.formatDate(obj.getMatchTime(), "HH:mm");
            holder.dateText.setText(dateText);
        }

        return convertView;
    }
}
