/*
 * Renders a match list that mixes date header rows with match rows, plus a handicap cell whose
 * content depends on the inherited selected value. getView inflates a new date row on every call,
 * but it recycles match rows through a FinalScoreHolder kept as the view tag. For a match row it
 * fills in names, card badges, scores and add-time text. It then labels the result with one of
 * three titles, using setScoreResult on the full-time score and the handicap string. A
 * PankouClickListener on the handicap cell calls back into openTrend, which starts the trend
 * screen by intent action.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.MatchListAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;

import java.util.List;

public class FinalScoreAdapter extends MatchListAdapter {

    public FinalScoreAdapter(List<Zq_Match> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String pankouString = null;
        View v = null;
        Zq_Match match = list.get(position);
        // Date rows are never tagged, so when one comes back as convertView the match branch below
        // sees no tag and inflates a new row instead of casting it.
        if (match.isDateRow()) { // 日期行
            v = LayoutInflater.from(context).inflate(R.layout.final_daterow_item,null);
            TextView leagueName = v.findViewById(R.id.tvDate);
            // The header shows the date as yyyy-MM-dd, a space, then 星期 followed by the weekday
            // name from AppUtils.getWeekInfo.
            String scoreTime = AppUtils.formatDate(match.getMatchTime(), "yyyy-MM-dd");
            String week = "星期" + AppUtils.getWeekInfo(match.getMatchTime()).getName();
            leagueName.setText(scoreTime + " " + week);
        } else {
            // 比赛数据
            FinalScoreHolder finalScoreHolder;
            // Only a convertView that carries a holder is reused; an untagged view, such as a date
            // row, falls through to a new inflation.
            if (convertView != null && convertView.getTag() != null) {
                finalScoreHolder = (FinalScoreHolder) convertView.getTag();
                v = convertView;
            } else {
                finalScoreHolder = new FinalScoreHolder();
                v = LayoutInflater.from(context).inflate(R.layout.more_finalscore_item, null);

                finalScoreHolder.leagueName = (TextView) v.findViewById(R.id.leagueName);
                finalScoreHolder.dateTime = (TextView) v.findViewById(R.id.dateTime);
                finalScoreHolder.homeYellow = (TextView) v.findViewById(R.id.homeYellow);
                finalScoreHolder.homeRed = (TextView) v.findViewById(R.id.homeRed);
                finalScoreHolder.homeTeamName = (TextView) v.findViewById(R.id.homeTeamName);
                finalScoreHolder.score = (TextView) v.findViewById(R.id.score);
                finalScoreHolder.halfScore = (TextView) v.findViewById(R.id.halfscore);
                finalScoreHolder.awayTeamName = (TextView) v.findViewById(R.id.awayteamName);
                finalScoreHolder.guestRed = (TextView) v.findViewById(R.id.guestRed);
                finalScoreHolder.guestYellow = (TextView) v.findViewById(R.id.guestYellow);
                finalScoreHolder.addTimeLine = (RelativeLayout) v.findViewById(R.id.line_addTimeMsg);
                finalScoreHolder.addTimeMsg = (TextView) v.findViewById(R.id.tvAddTimeMsg);
                finalScoreHolder.reviewImage = (ImageView) v.findViewById(R.id.img_review);
                finalScoreHolder.spanImage = (ImageView) v.findViewById(R.id.img_span);
                finalScoreHolder.pankouLayout = (LinearLayout) v.findViewById(R.id.pankou_layout);
                finalScoreHolder.pankouView = (TextView) v.findViewById(R.id.pankou_view);
                finalScoreHolder.pankouResView = (TextView) v.findViewById(R.id.pankoures_view);
                v.setTag(finalScoreHolder);
            }

            // Software layering is set on spanImage on every bind, recycled or not; the version
            // check keeps the call off platform levels below 11, where setLayerType does not
            // exist.
            if (Build.VERSION.SDK_INT >= 11) {
                finalScoreHolder.spanImage.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
            }

            // Alternating backgrounds apply only outside skin mode: even positions get the fx item
            // selector and odd ones the gray selector. In skin mode, a recycled view keeps
            // whatever background it already had.
            if (!ThemeUtils.isSkinMode()) {
                v.setBackgroundResource(position % 2==0?R.drawable.selector_bg_fx_item:R.drawable.selector_bg_final_item_gray);
            }

            finalScoreHolder.leagueName.setText(match.getLeagueName());
            finalScoreHolder.leagueName.setTextColor(match.getLeagueColor());
            finalScoreHolder.dateTime.setText(formatTime(match.getMatchTime()));
            finalScoreHolder.homeYellow.setText(match.getHomeYellow());
            finalScoreHolder.homeRed.setText(match.getHomeRed());
            finalScoreHolder.homeTeamName.setText(match.getHomeTeamName());
            finalScoreHolder.awayTeamName.setText(match.getAwayTeamName());
            finalScoreHolder.guestRed.setText(match.getGuestRed());
            finalScoreHolder.guestYellow.setText(match.getGuestYellow());

            // Card counts arrive as strings. A badge is shown only when its count parses to more
            // than 0; its text is set either way.
            if (AppUtils.parseIntSafe(match.getHomeRed()) > 0) {
                finalScoreHolder.homeRed.setVisibility(View.VISIBLE);
            } else {
                finalScoreHolder.homeRed.setVisibility(View.GONE);
            }

            if (AppUtils.parseIntSafe(match.getHomeYellow()) > 0) {
                finalScoreHolder.homeYellow.setVisibility(View.VISIBLE);
            } else {
                finalScoreHolder.homeYellow.setVisibility(View.GONE);
            }

            // 动态padding
            int paddingLength = 0;
            // Each visible guest badge adds one card_padding of right padding to the away team
            // name. Both badges give twice that dimension and neither gives 0, which also clears
            // padding left on a recycled row.
            int paddingItemLengt = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.card_padding);

            if (AppUtils.parseIntSafe(match.getGuestRed()) > 0) {
                finalScoreHolder.guestRed.setVisibility(View.VISIBLE);
                paddingLength += paddingItemLengt;
            } else {
                finalScoreHolder.guestRed.setVisibility(View.GONE);
            }

            if (AppUtils.parseIntSafe(match.getGuestYellow()) > 0) {
                finalScoreHolder.guestYellow.setVisibility(View.VISIBLE);
                paddingLength += paddingItemLengt;
            } else {
                finalScoreHolder.guestYellow.setVisibility(View.GONE);
            }
            finalScoreHolder.awayTeamName.setPadding(0, 0, paddingLength, 0);

            // A status that has a score shows home:away, e.g. 2 and 1 give 2:1, with the half-time
            // score in brackets such as (1:0). Otherwise the status text replaces the score and
            // the half-time line is hidden.
            if (Zq_Match.hasScore(match.getStatus())) {
                String str = String.format("%s:%s", match.getHomeScore(), match.getAwayScore());
                finalScoreHolder.score.setText(str);
                finalScoreHolder.score.setTextColor(
                        context.getResources().getColor(R.color.text_remarkable5));

                // 显示半场比分
                finalScoreHolder.halfScore.setVisibility(View.VISIBLE);
                str = String.format("(%s:%s)", match.getHomeHalfScore(), match.getAwayHalfScore());
                finalScoreHolder.halfScore.setText(str);
            } else {
                // 按比赛状态显示文字和颜色
                String scoreStr = match.getStatusText();
                // This value goes straight to setTextColor, so it is a colour value, not a
                // resource id as used in the branch above.
                int colorRes = Zq_Match.getStatusColor(match.getStatus());
                finalScoreHolder.score.setText(scoreStr);
                finalScoreHolder.score.setTextColor(colorRes);

                // 不显示半场比分
                finalScoreHolder.halfScore.setVisibility(View.GONE);
            }

            // The add-time strip shows only for a non-empty message. The review icon inside it
            // also needs both the match's review flag and the global reviewEnabled switch.
            if (match.getAddTimeMsg() != null && match.getAddTimeMsg().length() > 0) {
                finalScoreHolder.addTimeLine.setVisibility(View.VISIBLE);
                if (match.getAddTimeMsg() != null && match.getAddTimeMsg().length() > 0) {
                    finalScoreHolder.addTimeMsg.setText(match.getAddTimeMsg());
                }
                if (match.hasReview() && MainApplication.reviewEnabled) {
                    finalScoreHolder.reviewImage.setVisibility(View.VISIBLE);
                } else {
                    finalScoreHolder.reviewImage.setVisibility(View.GONE);
                }
            } else {
                finalScoreHolder.addTimeLine.setVisibility(View.GONE);
            }

            // 处理盘口
            finalScoreHolder.pankouView.setVisibility(View.INVISIBLE);
            finalScoreHolder.pankouResView.setVisibility(View.INVISIBLE);

            // Only selected values 2016 and 2017 fill pankouString. For any other value it stays
            // null, so the handicap layout below stays hidden.
            if (selected == 2016) { // 亚
                pankouString = match.getHandicap();
                // When getLanguage() returns 1, the first and last titles use 贏 and 輸, otherwise 赢
                // and 输; the middle title is 走 either way.
                String[] titles = new String[]{ThemeUtils.getInstance().getLanguage()==1?"贏":"赢","走",ThemeUtils.getInstance().getLanguage()==1?"輸":"输"};
                setScoreResult(true,
                        finalScoreHolder.pankouResView, match.getHomeScore(), match.getAwayScore(), pankouString, titles);
            } else if (selected == 2017) { // 大小
                // This branch takes its line from getPankouKey, and setScoreResult compares it
                // with the sum of both scores instead of the difference.
                pankouString = match.getPankouKey();
                String[] titles = new String[]{"大","走","小"};
                setScoreResult(false,
                        finalScoreHolder.pankouResView, match.getHomeScore(), match.getAwayScore(), pankouString, titles);
            }

            // The layout is hidden first and shown again, with a listener, only for a non-empty
            // handicap string.
            finalScoreHolder.pankouLayout.setVisibility(View.INVISIBLE);
            if (pankouString != null && !pankouString.equals("")) {
                finalScoreHolder.pankouLayout.setVisibility(View.VISIBLE);
                finalScoreHolder.pankouView.setVisibility(View.VISIBLE);
                finalScoreHolder.pankouView.setText(pankouString);
                finalScoreHolder.pankouLayout.setOnClickListener(new PankouClickListener(this, match));
            }
        }

        return v;
    }

    // 打开走势界面
    protected void openTrend(Zq_Match currentMatch, int oddsType) {
        // Starts the trend screen through an implicit intent action, passing the match and an odds
        // type. PankouClickListener passes 1 or 2 depending on selected.
        Intent intent = new Intent("com.almerex.bigdata.action.sb_trend");
        intent.putExtra("extra_data_name_match", currentMatch);
        intent.putExtra("extra_data_name_odds_type", oddsType);
        context.startActivity(intent);
    }

    /**
     * 计算盘口结果
     * @param isYapei 是否是亚盘
     * @param resultView 结果view
     * @param homeScore 主队分数
     * @param awayScore 客队分数
     * @param pankou 盘口
     * @param titles 标题
     */
    private void setScoreResult(boolean isYapei, TextView resultView, String homeScore, String awayScore, String pankou, String[] titles) {
        // Everything sits in a try, so a handicap that Float.parseFloat rejects, including null,
        // makes the result view INVISIBLE instead of failing the row.
        try {
            int realHomeScore,realAwayScore;
            float pankouFloat;
            String pankouStandard;
            int pankouColor;

            realHomeScore = AppUtils.parseIntSafe(homeScore);
            realAwayScore = AppUtils.parseIntSafe(awayScore);
            pankouFloat = Float.parseFloat(pankou);

            // In the 亚 case, home score minus handicap is compared with away score: 2:1 with
            // handicap 0.5 gives 1.5 > 1, so titles[0]. In the other case the total is compared
            // with the line: 2:1 against 2.5 gives 3 > 2.5, so again titles[0].
            if (isYapei ? realHomeScore - pankouFloat > realAwayScore : realHomeScore + realAwayScore > pankouFloat) { // 赢
                pankouStandard = titles[0];
                pankouColor = context.getResources().getColor(R.color.text_remarkable5);
                resultView.setText(pankouStandard);
                resultView.setTextColor(pankouColor);
            } else if (isYapei ? realHomeScore - pankouFloat == realAwayScore : realHomeScore + realAwayScore == pankouFloat) { // 走
                pankouStandard = titles[1];
                pankouColor = context.getResources().getColor(R.color.text_remarkable7);
                resultView.setText(pankouStandard);
                resultView.setTextColor(pankouColor);
            } else if (isYapei ? realHomeScore - pankouFloat < realAwayScore : realHomeScore + realAwayScore < pankouFloat) { // 输
                pankouStandard = titles[2];
                pankouColor = context.getResources().getColor(R.color.text_remarkable16);
                resultView.setText(pankouStandard);
                resultView.setTextColor(pankouColor);
            }
            // Reached only when both scores and the handicap parsed without an exception.
            resultView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            resultView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the handicap views to the inherited match row holder; one instance lives in the tag of
     * each match row.
     */
    public class FinalScoreHolder extends MatchListViewHolder {
        public ImageView spanImage;
        public TextView pankouResView;
        public TextView pankouView;
        public LinearLayout pankouLayout;
    }
}
