/*
 * Fills a ListView from a single list of Zq_Match items in which some entries are date header rows
 * and the rest are matches. Header rows are inflated fresh each time and never tagged, while match
 * rows reuse views through a ChildRowHolder stored in the tag. Match rows show the league name in
 * the league's color, a clock time and both team names, with alternating backgrounds in day mode.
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
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class MatchDayListAdapter extends BaseListAdapter2<Zq_Match> {

    public MatchDayListAdapter(List<Zq_Match> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildRowHolder holder;
        Zq_Match current = dataList.get(position);

        // Header rows ignore convertView and inflate anew, so their view carries no tag.
        if (current.isDateRow()) {
            int resId = R.layout.final_daterow_item;
            convertView = LayoutInflater.from(context).inflate(
                    resId, null);
            TextView tvDateRow = (TextView) convertView.findViewById(R.id.tvDate);
            // The text is the date, a fixed label and the weekday name from getWeekInfo.
            tvDateRow.setText(
                    AppUtils.formatDate(current.getMatchTime(), "yyyy-MM-dd") + " 星期"
                    + AppUtils.getWeekInfo(current.getMatchTime()).getName());
            tvDateRow.setTextColor(Color.parseColor(AppUtils
                    .getColorHex("black")));

            // The header background follows the current theme on every bind.
            if (ThemeUtils.isNightMode()) {
                convertView.setBackgroundResource(R.color.fx_team_skin_yj);
            } else {
                convertView.setBackgroundResource(R.color.fx_team_color);
            }

        } else {
            // The tag check keeps a recycled header view, which has no holder, from being cast and
            // reused as a match row.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ChildRowHolder();
                int layoutResId = R.layout.more_weeklyschedule_item;

                convertView = LayoutInflater.from(context).inflate(
                        layoutResId, null);

                holder.leagueText = (TextView) convertView
                        .findViewById(R.id.finalScore_leagueName);
                holder.dateText = (TextView) convertView
                        .findViewById(R.id.finalScore_date);
                holder.homeTeamText = (TextView) convertView
                        .findViewById(R.id.finalScore_hometeamName);
                holder.awayTeamText= (TextView) convertView
                        .findViewById(R.id.finalScore_awayteamName);

                convertView.setTag(holder);
            } else {
                holder = (ChildRowHolder) convertView.getTag();
            }

            if (!ThemeUtils.isNightMode()) {
                // Parity counts header rows too, so positions 0, 2 and 4 use the plain selector
                // and 1, 3 and 5 the gray one, whether or not a header sits between them.
                if (position % 2 == 0) {
                    convertView.setBackgroundResource(R.drawable.selector_bg_fx_item);
                } else {
                    convertView.setBackgroundResource(R.drawable.selector_bg_final_item_gray);
                }
            }

            holder.homeTeamText.setText(current.getHomeTeamName());
            holder.awayTeamText.setText(current.getAwayTeamName());
            holder.leagueText.setText(current.getLeagueName());
            // setTextColor takes a color int, so getLeagueColor must return a color value rather
            // than a resource id.
            holder.leagueText.setTextColor(current.getLeagueColor());
            String time = AppUtils.formatDate(
                    current.getMatchTime(), "HH:mm");
            holder.dateText.setText(time);
        }

        return convertView;
    }

    public class  ChildRowHolder {
        public TextView leagueText;
        public TextView dateText;
        public TextView homeTeamText;
        public TextView awayTeamText;

    }


}
