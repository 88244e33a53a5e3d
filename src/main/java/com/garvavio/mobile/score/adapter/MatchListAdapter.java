/*
 * Builds a finished-match list that mixes date header rows with match rows. Header rows are
 * inflated fresh every time and carry no tag, while match rows cache their views in a
 * MatchListViewHolder stored as the view's tag. getView therefore reuses a convertView only when
 * it carries a tag, so a header view is never rebound as a match row. Match rows show league,
 * time, teams, red and yellow card counts, score or status, half-time score, and an optional line
 * for an added-time message and a review icon.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class MatchListAdapter extends BaseListAdapter2<Zq_Match> {
    /**
     * Starts at 0; setSelected replaces it and redraws the list.
     */
    public int selected = 0;

    public MatchListAdapter(List<Zq_Match> list, Context context) {
        super(list, context);
    }

    /**
     * Stores the new value and calls notifyDataSetChanged so every visible row is rebuilt.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view;
        Zq_Match m = items.get(index);
        // Date rows skip recycling entirely and inflate a new view on every call.
        if (m.isDateRow()) {
            view = LayoutInflater.from(context).inflate(R.layout.final_daterow_item, null);
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            // The text is the date as yyyy-MM-dd, then a space, the fixed weekday prefix, and the
            // name returned by getWeekInfo for the same match time.
            String strDate = AppUtils.formatDate(m.getMatchTime(), "yyyy-MM-dd") + " 星期" + AppUtils.getWeekInfo(m.getMatchTime()).getName();
            tvDate.setText(strDate);
            tvDate.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
            if(ThemeUtils.isNightMode()) {
                view.setBackgroundResource(R.color.fx_team_skin_yj);
            }else {
                view.setBackgroundResource(R.color.fx_team_color);
            }

        } else {
            MatchListViewHolder holder;
            // Requiring a non-null tag is what keeps tagless date-row views from being cast to
            // MatchListViewHolder.
            if (convertView != null && convertView.getTag() != null) {
                view = convertView;
                holder = (MatchListViewHolder) convertView.getTag();
            } else {
                holder = new MatchListViewHolder();
                int fileId = R.layout.more_finalscore_item;
                view = LayoutInflater.from(context).inflate(fileId, null);
                holder.leagueName = (TextView) view.findViewById(R.id.leagueName);
                holder.dateTime = (TextView) view.findViewById(R.id.dateTime);
                holder.homeYellow = (TextView) view.findViewById(R.id.homeYellow);
                holder.homeRed = (TextView) view.findViewById(R.id.homeRed);
                holder.homeTeamName = (TextView) view.findViewById(R.id.homeTeamName);
                holder.score = (TextView) view.findViewById(R.id.score);
                holder.halfScore = (TextView) view.findViewById(R.id.halfscore);
                holder.awayTeamName = (TextView) view.findViewById(R.id.awayteamName);
                holder.guestRed = (TextView) view.findViewById(R.id.guestRed);
                holder.guestYellow = (TextView) view.findViewById(R.id.guestYellow);

                holder.addTimeLine = (RelativeLayout) view.findViewById(R.id.line_addTimeMsg);
                holder.addTimeMsg = (TextView) view.findViewById(R.id.tvAddTimeMsg);
                holder.reviewImage = (ImageView) view.findViewById(R.id.img_review);
                view.setTag(holder);
            }
            // In day mode even indexes get one drawable and odd indexes another, giving striped
            // rows; in night mode no background is set here.
            if(!ThemeUtils.isNightMode()) {
                view.setBackgroundResource(index % 2 == 0 ? R.drawable.selector_bg_fx_item : R.drawable.selector_bg_final_item_gray);
            }

            holder.leagueName.setText(m.getLeagueName());
            holder.leagueName.setTextColor(m.getLeagueColor());
            holder.dateTime.setText(formatTime(m.getMatchTime()));

            holder.homeYellow.setText(m.getHomeYellow());
            holder.homeRed.setText(m.getHomeRed());
            holder.homeTeamName.setText(m.getHomeTeam());
            holder.awayTeamName.setText(m.getGuestTeam());
            holder.guestRed.setText(m.getGuestRed());
            holder.guestYellow.setText(m.getGuestYellow());
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            final int visibility = 0;
            final int visibility_none = 8;
            int iHomeRed = AppUtils.parseIntSafe(m.getHomeRed());
            if(iHomeRed>0) {
                holder.homeRed.setVisibility(visibility);
            }else {
                holder.homeRed.setVisibility(visibility_none);
            }
            int iHomeYellow = AppUtils.parseIntSafe(m.getHomeYellow());
            if (iHomeYellow > 0) {
                holder.homeYellow.setVisibility(visibility);
            }else {
                holder.homeYellow.setVisibility(visibility_none);
            }
            // leave room on the right of the away team name for each visible card count
            int pad = ScoreApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.card_padding);
            // Example: guest red 1 and guest yellow 0 give pad2 equal to one card_padding; both
            // above zero give twice that; neither gives 0, so the padding set below also clears
            // extra space left by a recycled row.
            int pad2 = 0;
            int iGuestRed = AppUtils.parseIntSafe(m.getGuestRed());
            if(iGuestRed>0) {
                holder.guestRed.setVisibility(visibility);
                pad2 += pad;
            }else {
                holder.guestRed.setVisibility(visibility_none);
            }
            int iGuestYellow = AppUtils.parseIntSafe(m.getGuestYellow());
            if (iGuestYellow > 0) {
                holder.guestYellow.setVisibility(visibility);
                pad2 += pad;
            }else {
                holder.guestYellow.setVisibility(visibility_none);
            }
            holder.awayTeamName.setPadding(0,0,pad2,0);
            // With a score, the half-time view is shown and filled as "(h:g)"; without one it is
            // hidden, and the status text with its color fills the score view.
            if (Zq_Match.hasScore(m.getStatus())) {
                String text = String.format("%s:%s", m.getHomeScore(), m.getGuestScore());
                // The full-time score is wrapped in a font tag using the hex from
                // getColorHex("red") and rendered through Html.fromHtml.
                holder.score.setText(Html.fromHtml("<font color=\"" + AppUtils.getColorHex("red") + "\">" + text + "</font>"));
                holder.halfScore.setVisibility(View.VISIBLE);
                holder.halfScore.setText(String.format("(%s:%s)", m.getHomeHalfScore(), m.getGuestHalfScore()));
            } else {
                String score = m.getStatusText();
                int color = Zq_Match.getStatusColor(m.getStatus());
                holder.score.setText(score);
                holder.score.setTextColor(color);
                holder.halfScore.setVisibility(View.GONE);
            }

            // Since && binds tighter than ||, the extra line shows when the added-time message is
            // non-empty or the match has a review.
            if (m.getAddTimeMsg() != null && m.getAddTimeMsg().length() > 0 || m.hasReview()) {
                holder.addTimeLine.setVisibility(View.VISIBLE);
                // When only a review is present, the message text is cleared, so a recycled
                // view does not show the previous match's message.
                if (m.getAddTimeMsg() != null && m.getAddTimeMsg().length() > 0) {
                    holder.addTimeMsg.setText(m.getAddTimeMsg());
                } else {
                    holder.addTimeMsg.setText("");
                }
                if(m.hasReview()) {
                    holder.reviewImage.setVisibility(View.VISIBLE);
                }else {
                    holder.reviewImage.setVisibility(View.GONE);
                }
            } else {
                // Hiding the whole line keeps a recycled row from showing the previous match's
                // message or icon.
                holder.addTimeLine.setVisibility(View.GONE);
            }

        }
        return view;
    }

    // takes a yyyyMMddHHmmss string and returns HH:mm
    public String formatTime(String score) {
        // Only a 14-character value is read, as yyyyMMddHHmmss: characters 8–9 are the hour and
        // 10–11 the minute, so a value whose characters from 8 to 11 are "1930" returns "19:30".
        // Null or any other length returns "".
        if (score != null && score.length() == 14) {
            String hour = score.substring(8, 10);
            String minute = score.substring(10, 12);
            return hour + ":" + minute;
        }
        return "";
    }

    /**
     * Caches the views of one match row; date rows never use it.
     */
    public class MatchListViewHolder {
        public TextView leagueName;
        public TextView dateTime;
        public TextView homeYellow;
        public TextView homeRed;
        public TextView homeTeamName;

        public TextView score;
        public TextView halfScore;
        public TextView awayTeamName;
        public TextView guestRed;
        public TextView guestYellow;
        public RelativeLayout addTimeLine;
        public ImageView reviewImage;
        public TextView addTimeMsg;
    }
}
