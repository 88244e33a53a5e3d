/*
 * Shows the football match list on the guessing index, one Zq_Match per row, with league, teams
 * with optional ranking, user count, hot icon, match time, half-time score, live score or status
 * text. bindView also gives recently updated matches a highlight background and asks the handler
 * to clear it. The reset travels through RefreshHandler3: scheduleRealtimeReset posts a delayed
 * message carrying the match id, and the handler clears that match's realtime flag and redraws the
 * list. Tapping a row goes through MatchClickListener, which calls listener.onAction with the
 * bound match.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnReloadListener;

import java.util.Date;
import java.util.List;

public class GuessIndexAdapter2 extends BaseListAdapter<Zq_Match> {

    /**
     * Receives row taps through MatchClickListener; it is public so that class can reach it.
     */
    public ActionListener listener;
    /**
     * Created while the adapter itself is built, so it runs on the looper of the thread that
     * constructs the adapter and delivers the delayed reset messages there.
     */
    final Handler handler = new RefreshHandler3(this);

    public GuessIndexAdapter2(List<Zq_Match> list, Context context, ActionListener listener,OnReloadListener refAction) {
        super(list, context,refAction);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Three view types are declared; types 1 and 2 share the same row layout and bind code
        // below, and anything else comes from d().
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if(itemType == 1 ||itemType == 2) {
            return getItemView(position, convertView);
        }
        return d();
    }

    public View getItemView(int position, View convertView) {
        GuessIndexViewHolder holder = null;
        if(convertView == null) {
            holder = createViewHolder();
        } else {
            holder = (GuessIndexViewHolder) ViewHolder.getHolder(convertView);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    protected GuessIndexViewHolder createViewHolder() {
        View view = LayoutInflater.from(e).inflate(R.layout.guess_index_item, null);
        GuessIndexViewHolder holder = new GuessIndexViewHolder(view);
        holder.userCountLayout = (LinearLayout) view.findViewById(R.id.line_usercount);
        holder.league = (TextView) view.findViewById(R.id.tv_league);
        holder.score = (TextView) view.findViewById(R.id.tv_score);
        holder.leftTime = (TextView) view.findViewById(R.id.tv_lefttime);
        holder.halfScore = (TextView) view.findViewById(R.id.tv_halfScore);
        holder.homeTeam = (TeamView) view.findViewById(R.id.tev_hometeam);
        holder.guestTeam = (TeamView) view.findViewById(R.id.tev_guestteam);
        holder.userCount = (TextView) view.findViewById(R.id.tv_usercount);
        holder.hotIcon = (ImageView) view.findViewById(R.id.img_hot);
        return holder;
    }

    /**
     * Reads the match through b(position) and rewrites every view on each call, including the
     * background and the click listener, so recycled rows carry nothing over from an earlier
     * match.
     */
    protected void bindView(GuessIndexViewHolder holder,final int position) {
        final Zq_Match m = b(position);

        // Four background shades come from two flags: the highlighted state picks between a
        // blue-ish pair and a grey pair, and night mode picks the darker shade of the chosen pair.
        holder.userCountLayout.setBackgroundColor(Color.parseColor(m.isHighlighted()?(ThemeUtils.isNightMode()?"#132D2F":"#9FCFDD"):(ThemeUtils.isNightMode()?"#1D1D1D":"#BFBFBF")));
        holder.league.setText(m.getMatchNo()+" "+m.getLeagueName());

        boolean showRanking = ThemeUtils.isShowRanking(e);

        // With rankings enabled and a ranking of "3", the name gets "[3]"; if rankings are off or
        // the value is empty, an empty string is passed instead.
        String homeRanking = showRanking && !m.getHomeRanking().equals("")?"["+m.getHomeRanking()+"]":"";
        String awayRanking = showRanking && !m.getGuestRanking().equals("")?"["+m.getGuestRanking()+"]":"";

        holder.homeTeam.setNameWithCards(m.getHomeTeam(), 0, 0, homeRanking, false);
        holder.guestTeam.setNameWithCards(m.getGuestTeam(), 0, 0, awayRanking, true);
        holder.userCount.setText(m.getUserCount());
        // The user count is hidden whenever ScoreApplication.appMode is 2 and shown in every other
        // mode.
        holder.userCount.setVisibility(ScoreApplication.appMode ==2?View.GONE:View.VISIBLE);

        holder.hotIcon.setVisibility(m.isHot()? View.VISIBLE: View.GONE);

        String strMatchTime = m.getMatchTimeText();



        // Example: a time text "45'" with half-time scores 1 and 0 gives "45'(1:0)", with the
        // first span over 0–3 and the second over 3–8; without a half-time score only the time is
        // shown.
        String strHalfScore = m.hasHalfScore() ? ("(" + m.getHomeHalfScore() + ":" + m.getGuestHalfScore() + ")") : "";
        SpannableStringBuilder halfScore = new SpannableStringBuilder();
        int matchTimeStart = halfScore.length();
        halfScore.append(strMatchTime);

        int halfScoreStart = halfScore.length();
        halfScore.append(strHalfScore);
        int end = halfScore.length();

        halfScore.setSpan(new ForegroundColorSpan(AppUtils.getColorValue("matchtime")) , matchTimeStart , halfScoreStart,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        halfScore.setSpan(new ForegroundColorSpan(AppUtils.getColorValue("halfscore")) , halfScoreStart , end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.halfScore.setText(halfScore);

        // For statuses that carry a score, the time left and the score are drawn as spans colored
        // by status. Otherwise the time left is blanked and the status text takes the score slot.
        if (Zq_Match.hasScore(m.getStatus())) {
            String lefttime = m.getLeftTime();
            String score = m.getHomeScore() + ":" + m.getGuestScore();

            SpannableStringBuilder ssbLefttime = new SpannableStringBuilder();
            int time_start = ssbLefttime.length();

            ssbLefttime.append(lefttime);
            int time_end = ssbLefttime.length();
            ssbLefttime.setSpan(new ForegroundColorSpan(Zq_Match.getStatusColor(m.getStatus())) , time_start,time_end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.leftTime.setText(ssbLefttime);

            SpannableStringBuilder ssbScore = new SpannableStringBuilder();
            int score_start = ssbScore.length();
            ssbScore.append(score);
            int score_end = ssbScore.length();
            ssbScore.setSpan(new ForegroundColorSpan(Zq_Match.getScoreColor(m.getStatus())),score_start,score_end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The score is enlarged to 16dp converted to pixels and made bold, both spanning the
            // whole score text.
            ssbScore.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(e,16.0F)),score_start,score_end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbScore.setSpan(new StyleSpan(Typeface.BOLD),score_start,score_end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.score.setText(ssbScore);
        } else {
            holder.leftTime.setText("");
            holder.score.setText(m.getStatusText());
            // This branch sets a plain text color, while the other branch colors through spans
            // that paint over whatever text color is set.
            holder.score.setTextColor(Zq_Match.getStatusColor(m.getStatus()));
        }

        // highlight rows changed within the last 10 seconds
        if(m.isRealtimeChanged()) {
            Date now = new Date();
            // Example: a change stamped 3000 ms ago is under the 10000 ms window, so the row is
            // highlighted and a reset is queued; a change 12000 ms old falls outside it, so the
            // flag is cleared here and the normal background is used.
            if(now.getTime() - m.getChangeTime()<10*1000) {
                AppUtils.setBackgroundByMode(holder.rootView, R.drawable.kive_li2 , R.drawable.kive_li2_skin_yj);
                // The match id is parsed with parseIntSafe because the handler compares ids as
                // ints using the same conversion.
                scheduleRealtimeReset(AppUtils.parseIntSafe(m.getMatchId()));
            }else {
                AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
                m.setRealtimeChanged(false);
            }
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
        }


        // A new listener is attached on every bind so a recycled row reports the match it
        // currently shows, not the one it showed before.
        holder.rootView.setOnClickListener(new MatchClickListener(this,m));

    }

    /**
     * Queues a message for RefreshHandler3 that fires 9000 ms later and clears the realtime flag
     * of the match with this id, so the highlight set in bindView is removed without another data
     * update.
     */
    public void scheduleRealtimeReset(int id) {
        Message msg = new Message();

        // The handler switches on this exact value, so both places must keep the same number.
        msg.what = 1501061119;
        msg.arg1 = id;
        handler.sendMessageDelayed(msg,9000);
    }






    /**
     * Holds the views of one match row; homeTeam and guestTeam are TeamView widgets that take the
     * name, two zero counts, the ranking text and a side flag.
     */
    public class GuessIndexViewHolder extends ViewHolder {
        public LinearLayout userCountLayout;
        public TextView league;
        public TextView score;
        public TextView leftTime;
        public TextView halfScore;
        public TeamView homeTeam;
        public TeamView guestTeam;
        public TextView userCount;
        public ImageView hotIcon;

        public GuessIndexViewHolder(View view) {
            super(view);
        }
    }

}
