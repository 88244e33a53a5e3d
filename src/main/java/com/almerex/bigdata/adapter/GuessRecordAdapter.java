/*
 * Changes how the inherited guess-record adapter draws three kinds of row: settled or pending
 * records, in-play records and summary title rows. Each bind method reads the GuessRecord at the
 * position and builds a match line from kickoff time, league and teams. It then picks a result
 * badge, builds an HTML-colored handicap label from itemType, and sets visibility and click
 * listeners. The bind methods are overrides and use getItemAt, isBasketball and the holder types
 * from the superclass. Every visibility and listener is set again on each bind because holders are
 * recycled between records.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.model.GuessRecord;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class GuessRecordAdapter extends com.garvavio.mobile.score.adapter.GuessRecordAdapter {



    public GuessRecordAdapter(List<GuessRecord> items, Context context, GuessActionListener listener, OnPageLoadListener onLoadListener) {
        super(items, context, listener, onLoadListener);
    }

    @Override
    protected void bindItemClick(ViewHolder holder, final GuessRecord item) {
        // Each bind replaces the row click listener with one tied to the current item, so a
        // recycled row never acts on the previous record.
        holder.rootView.setOnClickListener(new MatchAnalysisClickListener(this,item));
    }

    @Override
    protected void bindRecordHolder(RecordHolder holder, int position) {
        final GuessRecord item = getItemAt(position);
        // Kickoff is formatted as MM-dd HH:mm, followed by the league name.
        final String matchBeginTime = AppUtils.formatDate(item.getMatchTime(), "MM-dd HH:mm");
        String matchInfo = matchBeginTime + " " + item.getLeagueName();
        // A non-empty result means the match is settled: the score goes between the team names and
        // the badge is shown. An empty result shows home VS away and hides the badge.
        if (!item.getResult().equals("")) {
            matchInfo += " " + item.getHomeTeam() + " " + item.getHomeScore()
                    + "-" + item.getAwayScore() + " " + item.getAwayTeam();
            holder.teamInfo.setText(Html.fromHtml(matchInfo));
            holder.resultText.setVisibility(View.VISIBLE);
            // The badge compares the result with item.getBetItem() itself, not the local betItem
            // that a lock blanks below, so locking never changes the outcome shown. 走 (push) is
            // checked first. A result equal to the bet item gives 赢 (win), and anything else gives
            // 输 (loss). Each case passes a pair of backgrounds to setBackgroundByMode.
            if (item.getResult().equals("走")) {
                holder.resultText.setText("走");
            AppUtils.setBackgroundByMode(holder.resultText,R.color.bg_remarkable4,R.color.blue_guess_num);
            } else if (item.getResult().equals(item.getBetItem())) {
                holder.resultText.setText("赢");
               AppUtils.setBackgroundByMode(holder.resultText,R.color.bg_remarkable6,R.color.red_guess_num);
            } else {
                holder.resultText.setText("输");
                AppUtils.setBackgroundByMode(holder.resultText,R.color.bg_remarkable5,R.color.green_guess_num);
            }

        } else {
            matchInfo += " " + item.getHomeTeam() + " VS " + item.getAwayTeam();
            holder.teamInfo.setText(matchInfo);
            holder.resultText.setVisibility(View.GONE);
        }

        String pankou = "";
        // itemType picks the market label. Type 2 is 全场让分 for basketball and 让球 otherwise, type 3
        // is 全场大小 or 大小, type 7 is 半场让分 and type 8 is 半场大小. Any other type leaves the label empty.
        if (item.itemType == 2) {
            pankou = isBasketball?"全场让分":"让球";
        } else if (item.itemType == 3) {
            pankou = isBasketball?"全场大小":"大小";
        } else if (item.itemType == 7) {
            pankou = "半场让分";
        } else if (item.itemType == 8) {
            pankou = "半场大小";
        }

        String betItem = item.getBetItem();
        // A locked record (locked equal to "1") shows an empty bet choice. The null check lets
        // records without a lock flag keep their bet.
        if (item.getLocked() != null && item.getLocked().equals("1")) {
            betItem = "";
        }
        // Only the formatted handicap number is wrapped in a blue_guess_num font tag, so after
        // Html.fromHtml the market label stays plain and the number is colored.
        String handicap = pankou + " <font color=\"" + AppUtils.getColorHex("blue_guess_num") + "\">" + NotificationHelper.formatHandicap(item.getHandicap()) + "</font>";
        holder.handicapText.setText(Html.fromHtml(handicap));
        holder.betInfoText.setText(betItem);
        holder.icon.setVisibility(item.isIconVisible() ? View.VISIBLE : View.GONE);
        // The viewer section shows who viewed the record and when, formatted as MM-dd HH:mm. The
        // name gets its own click listener bound to this item.
        if (item.hasViewer()) {
            holder.viewLayout.setVisibility(View.VISIBLE);
            holder.viewUserText.setText(item.getViewerName());
            holder.viewUserText.setOnClickListener(new ItemActionClickListener(this,item));
            holder.viewTimeText.setText("查看时间：" + AppUtils.formatDate(item.getViewTime(), "MM-dd HH:mm"));
        } else {
            holder.viewLayout.setVisibility(View.GONE);
        }
        // With details visible, the row shows the viewer count (a blue number followed by 人查看) and
        // hides the view button. Otherwise the count is hidden and the button appears only for
        // locked records, so the two are never shown together.
        if (item.isDetailVisible()) {
            holder.viewCountText.setVisibility(View.VISIBLE);
            String viewCount = item.getViewCount();
            String viewCountStr = "<font color=\"" + AppUtils.getColorHex("blue_guess_num") + "\">" + viewCount + "</font>人查看";
            holder.viewCountText.setText(Html.fromHtml(viewCountStr));
            holder.viewButton.setVisibility(View.GONE);
        } else {
            holder.viewCountText.setVisibility(View.GONE);
            if (item.getLocked() != null && item.getLocked().equals("1")) {
                holder.viewButton.setVisibility(View.VISIBLE);
                holder.viewButton.setOnClickListener(new ScoreItemClickListener(this,item));
            } else {
                holder.viewButton.setVisibility(View.GONE);
            }

        }
        // The row click is attached through bindItemClick, the same hook bindGoingHolder uses.
        bindItemClick(holder, item);

    }

    /**
     * Follows bindRecordHolder with these differences: the badge uses one color for both modes,
     * only itemType 5 and 6 get labels, there is no viewer section, and the row adds guess time,
     * goal time and the score at the time of the guess.
     */
    @Override
    protected void bindGoingHolder(GoingHolder holder, int position) {
        final GuessRecord item = getItemAt(position);
        final String matchBeginTime = AppUtils.formatDate(item.getMatchTime(), "MM-dd HH:mm");
        String matchInfo = matchBeginTime + " " + item.getLeagueName();
        if (!item.getResult().equals("")) {
            matchInfo += " " + item.getHomeTeam() + " " + item.getHomeScore()
                    + "-" + item.getAwayScore() + " " + item.getAwayTeam();
            holder.teamInfo.setText(Html.fromHtml(matchInfo));
            holder.resultText.setVisibility(View.VISIBLE);
            if (item.getResult().equals("走")) {
                holder.resultText.setText("走");
                // Both resource arguments are the same color, so the badge looks the same in
                // either mode.
                AppUtils.setBackgroundByMode(holder.resultText,R.color.blue_guess_num,R.color.blue_guess_num);
            } else if (item.getResult().equals(item.getBetItem())) {
                holder.resultText.setText("赢");
                AppUtils.setBackgroundByMode(holder.resultText,R.color.red_guess_num,R.color.red_guess_num);
            } else {
                holder.resultText.setText("输");
                AppUtils.setBackgroundByMode(holder.resultText,R.color.green_guess_num,R.color.green_guess_num);
            }

        } else {
            matchInfo += " " + item.getHomeTeam() + " VS " + item.getAwayTeam();
            holder.teamInfo.setText(matchInfo);
            holder.resultText.setVisibility(View.GONE);
        }

        String pankou = "";
        // Only itemType 5 (让球) and 6 (大小) get a label, and the wording does not depend on
        // isBasketball.
        if (item.itemType == 5) {
            pankou = "让球";
        } else if (item.itemType == 6) {
            pankou = "大小";
        }

        String betItem = item.getBetItem();
        if (item.getLocked() != null && item.getLocked().equals("1")) {
            betItem = "";
        }
        String handicap = pankou + " <font color=\"" + AppUtils.getColorHex("blue_guess_num") + "\">" + NotificationHelper.formatHandicap(item.getHandicap()) + "</font>";
        holder.handicapText.setText(Html.fromHtml(handicap));
        holder.betInfoText.setText(betItem);
        holder.icon.setVisibility(item.isIconVisible() ? View.VISIBLE : View.GONE);
        holder.timeText.setText("竞猜时间:" + item.getGuessTime());
        holder.goalTimeText.setText("入球时间:" + item.getGoalTime());
        // The score at guess time is colored red through wrapColorFont and rendered as HTML.
        holder.scoreText.setText(Html.fromHtml("当时比分:" + AppUtils.wrapColorFont("red", item.getGuessScore())));
        if (item.isDetailVisible()) {
            holder.viewCountText.setVisibility(View.VISIBLE);
            String viewCount = item.getViewCount();
            String viewCountStr = "<font color=\"" + AppUtils.getColorHex("blue_guess_num") + "\">" + viewCount + "</font>人查看";
            holder.viewCountText.setText(Html.fromHtml(viewCountStr));
            holder.viewButton.setVisibility(View.GONE);
        } else {
            holder.viewCountText.setVisibility(View.GONE);
            if (item.getLocked() != null && item.getLocked().equals("1")) {
                holder.viewButton.setVisibility(View.VISIBLE);
                // Same lock rule as for records, but the button gets a ScoreItemAltClickListener.
                holder.viewButton.setOnClickListener(new ScoreItemAltClickListener(this,item));
            } else {
                holder.viewButton.setVisibility(View.GONE);
            }
        }
        bindItemClick(holder, item);

    }

    @Override
    protected void bindTitleHolder(TitleHolder holder, int position) {
        final GuessRecord item = getItemAt(position);
        holder.titleText.setText(item.getTitle());

        // In guessMode 2 the tally shows total and wins, then draws and losses only when details
        // are visible, then win rate, profit and profit rate. Profit and profit rate are green
        // when their text starts with "-" and red otherwise, and a non-negative rate gets a "+":
        // "12%" shows as +12%, while "-3%" stays -3%.
        if (ScoreApplication.guessMode == 2) {
            String countStr = "总" + item.getTotalCount() + " 胜<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">" + item.getWinCount() + "</font> "
                    + (item.isDetailVisible() ? ("走<font color=\"" + NotificationHelper.getColorHex("text_remarkable7") + "\">" + item.getDrawCount()
                    + "</font> 负<font color=\"" + NotificationHelper.getColorHex("text_remarkable1") + "\">" + item.getLoseCount() + "</font> ") : "")
                    + "胜率<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">" + item.getWinRate() + "</font> "
                    + "盈利<font color=\"" + NotificationHelper.getColorHex(item.getProfit().startsWith("-") ? "green" : "red") + "\">" + item.getProfit() + "</font> "
                    + "盈利率<font color=\"" + NotificationHelper.getColorHex(item.getProfitRate().startsWith("-") ? "green" : "red") + "\">"
                    + (item.getProfitRate().startsWith("-") ? "" : "+") + item.getProfitRate() + "</font>";
            holder.countText.setText(Html.fromHtml(countStr));
        } else {
            // Any other mode shows total, wins, draws, losses and win rate, each count in its own
            // color, with no profit figures.
            String countStr = "总" + item.getTotalCount() + " 胜<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">" + item.getWinCount() + "</font>"
                    + " 走<font color=\"" + NotificationHelper.getColorHex("text_remarkable7") + "\">" + item.getDrawCount() + "</font>"
                    + " 负<font color=\"" + NotificationHelper.getColorHex("text_remarkable1") + "\">" + item.getLoseCount() + "</font>"
                    + " 胜率<font color=\"" + NotificationHelper.getColorHex("text_remarkable5") + "\">" + item.getWinRate() + "</font>";
            holder.countText.setText(Html.fromHtml(countStr));
        }
    }


}
