/*
 * Binds match rows for a list. A custom holder adds day and time views to the base index holder.
 * bindView fills the league, the teams with optional card markers, the user count, the hot icon,
 * and the state text with the half-time score. It then shows either a coloured clock with a bold
 * full score or a plain score text. Rows whose data was just updated keep a highlight background
 * for ten seconds, and after that the flag is cleared on the next bind. Each bind also attaches a
 * click handler that reports the match to the adapter's ActionListener.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.GuessIndexAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.Date;
import java.util.List;

public class MatchListAdapter extends GuessIndexAdapter2 {


    /**
     * The cast in bindView relies on this override: every holder this adapter creates is a
     * MatchDateTimeHolder.
     */
    @Override
    protected GuessIndexViewHolder createViewHolder() {
        return createMatchHolder();
    }

    public MatchListAdapter(List<Zq_Match> mDatas, Context context, ActionListener listener, com.garvavio.mobile.score.common.OnReloadListener pullToRefreshListener) {
        super(mDatas, context, listener, pullToRefreshListener);
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setMatches(List<Zq_Match> mDatas) {
        this.d = mDatas;
    }

    @Override
    protected void bindView(GuessIndexViewHolder holder, int position) {
        Zq_Match match = b(position);

        MatchDateTimeHolder matchHolder = (MatchDateTimeHolder) holder;
        // In night mode the count strip is black whether or not the match is highlighted. In day
        // mode highlighted matches use bg_remarkable7 and the others use bg_remarkable8.
        matchHolder.userCountLayout.setBackgroundColor(match.isHighlighted() ? ThemeUtils.isNightMode() ? e.getResources().getColor(R.color.black) : e.getResources().getColor(R.color.bg_remarkable7) : ThemeUtils.isNightMode() ? e.getResources().getColor(R.color.black) : e.getResources().getColor(R.color.bg_remarkable8));

        // 绑定日期和时间
        matchHolder.dayText.setText(match.getDayText().substring(0, 3));
        matchHolder.timeText.setText(match.getTimeText());

        // 绑定联赛名字颜色
        holder.league.setText(match.getLeagueName());
        holder.league.setTextColor(match.getLeagueColor());

        // 绑定 主队客队信息
        boolean isYellowRedCard = ThemeUtils.isShowCards(this.e);
        // Card markers stay empty unless the card display setting is on. A non-empty expression
        // such as ab becomes [ab], and an empty one adds nothing.
        String homeExpression = "";
        String awayExpression = "";
        if (isYellowRedCard) {
            if (!match.getHomeExpression().equals("")) {
                homeExpression = "[" + match.getHomeExpression() + "]";
            }
            if (!match.getAwayExpression().equals("")) {
                awayExpression = "[" + match.getAwayExpression() + "]";
            }

        }
        holder.homeTeam.setNameWithCards(match.getHomeTeam(), 0, 0, homeExpression, false);
        holder.guestTeam.setNameWithCards(match.getAwayTeam(), 0, 0, awayExpression, true);

        // 绑定分析数量
        holder.userCount.setText(match.getUserCount());
        // The user count is hidden when ScoreApplication.clientType equals 2 and shown otherwise.
        holder.userCount.setVisibility(ScoreApplication.clientType == 2 ? View.GONE : View.VISIBLE);

        // 绑定热门图标
        holder.hotIcon.setVisibility(match.isHot() ? View.VISIBLE : View.GONE);

        String s1 = match.getStateText();// 赛事状态文本

        String s2 = match.hasHalfScore() ? "(" + match.getHomeHalfScore() + ":" + match.getAwayHalfScore() + ")" : "";// 半场比分
        // State text and half-time score share one builder. With state abc and half score (1:0),
        // the first colour covers indices 0 to 3 and the second covers 3 to 8. Without a half
        // score the second span is empty.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int startIndex = ssb.length();
        ssb.append(s1);
        int endIndex = ssb.length();
        ssb.append(s2);
        int endIndex1 = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(e.getResources().getColor(R.color.text_secondary)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(e.getResources().getColor(R.color.text_remarkable7)),
                endIndex, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 绑定赛事状态信息:
        holder.halfScore.setText(ssb);
        // 绑定比分状态

        if (Zq_Match.hasScore(match.getMatchState())) {
            // 绑定赛事过程中相关信息:
            String leftTime = match.getLeftTime(); // 剩余时间
            // For example, home 2 and away 1 give 2:1, which is then given the NotificationHelper
            // state colour, a 16 dp size and bold style.
            String score = match.getHomeScore() + ":" + match.getAwayScore();// 全场比分
            SpannableStringBuilder leftTimeSb = new SpannableStringBuilder();
            int leftStartIndex = leftTimeSb.length();
            leftTimeSb.append(leftTime);
            int leftEndIndex = leftTimeSb.length();
            leftTimeSb.setSpan(new ForegroundColorSpan(Zq_Match.getStatusColor(match.getMatchState())),
                    leftStartIndex, leftEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 绑定比赛剩余时间
            holder.leftTime.setText(leftTimeSb);
            // 绑定全场比分
            SpannableStringBuilder scoreSb = new SpannableStringBuilder();
            int scoreStartIndex = scoreSb.length();
            scoreSb.append(score);
            int scoreEndIndex = scoreSb.length();
            scoreSb.setSpan(new ForegroundColorSpan(NotificationHelper.getScoreTextColor(match.getMatchState())),
                    scoreStartIndex, scoreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AppUtils.dpToPx converts 16 dp to pixels because AbsoluteSizeSpan's one-argument
            // constructor takes a pixel size.
            scoreSb.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(e, 16)),
                    scoreStartIndex, scoreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 粗体
            scoreSb.setSpan(new StyleSpan(Typeface.BOLD), scoreStartIndex, scoreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.score.setText(scoreSb);
        } else {
            // Without a score the clock is cleared, so a recycled row shows no old time. The score
            // colour is set on the view directly, and in the scored branch the foreground span
            // drawn over it takes precedence.
            holder.leftTime.setText("");
            holder.score.setText(match.getScoreText());
            holder.score.setTextColor(Zq_Match.getStatusColor(match.getMatchState()));
        }

        // 如果是实时更新数据，更新后10秒内背景高亮，超过10秒恢复原背景
        if (match.isUpdated()) {
            // Example: a change 4000 ms ago is under 10000, so the row is highlighted and the
            // parsed match id goes to scheduleRealtimeReset. A change 12000 ms ago gets the normal
            // selector, and the updated flag is cleared so later binds skip this check.
            if ((new Date().getTime() - match.getChangeTime()) < (1000 * 10)) {
                AppUtils.setBackgroundByMode(holder.rootView, R.color.bg_remarkable0, R.drawable.kive_li2_skin_yj);
                scheduleRealtimeReset(AppUtils.parseIntSafe(match.getMatchId()));
            } else {
                AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_tv, R.drawable.selector_bg_realtime_skin_yj);
                match.setUpdated(false);
            }
        } else {
            // Rows not flagged as updated get the normal selector, which also replaces a highlight
            // left on a recycled view.
            AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_tv, R.drawable.selector_bg_realtime_skin_yj);
        }

        // 绑定点击事件
        holder.rootView.setOnClickListener(new MatchItemClickListener(this, match));

    }


    /**
     * Inflates the row layout and looks up the views bindView writes to, including the day and
     * time views that only MatchDateTimeHolder has.
     */
    protected MatchDateTimeHolder createMatchHolder() {
        View v = LayoutInflater.from(e).inflate(
                R.layout.guess_index_item, null);
        MatchDateTimeHolder holder = new MatchDateTimeHolder(v);
        holder.userCountLayout = (LinearLayout) v.findViewById(R.id.line_usercount);
        holder.league = (TextView) v.findViewById(R.id.tv_league);// 联赛名称
        holder.score = (TextView) v.findViewById(R.id.tv_score);// 比分
        holder.leftTime = (TextView) v.findViewById(R.id.tv_lefttime);// 比赛剩余时间
        holder.halfScore = (TextView) v.findViewById(R.id.tv_halfScore);// 半场比分
        holder.homeTeam = (TeamView) v.findViewById(R.id.tev_hometeam);// 主队
        holder.guestTeam = (TeamView) v.findViewById(R.id.tev_guestteam);// 客队
        holder.userCount = (TextView) v.findViewById(R.id.tv_usercount);// 数据人数
        holder.hotIcon = (ImageView) v.findViewById(R.id.img_hot);//热门赛事图标
        holder.dayText = (TextView) v.findViewById(R.id.tv_day);// 日期
        holder.timeText = (TextView) v.findViewById(R.id.tv_time);// 比赛时间
        return holder;
    }


    /**
     * Holder for match rows, adding the day and kick-off time views to the base index holder.
     */
    public class MatchDateTimeHolder extends GuessIndexViewHolder {
        public TextView dayText;
        public TextView timeText;

        public MatchDateTimeHolder(View rootView) {
            super(rootView);
        }
    }

}
