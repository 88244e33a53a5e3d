/*
 * Fills rows of a live football score list from Zq_Match items on top of RealtimeMatchAdapter2,
 * which supplies getItem, context, listener and showAltText. bindViewHolder sends each row to
 * bindItem, whose helpers set media badges, description, league code and follow state, teams with
 * cards and ranks, status and scores, a change-flash background, and finally corner data and odds.
 * Odds come from a map set through setOddsMap and keyed by match id. When an entry changed less
 * than five seconds ago its cells are coloured against the previous values, and refreshHandler
 * posts a full rebind five seconds later so the colours fall back. Clicks on the three odds lines
 * open a corner page or a trend page, and bindAd fills advertisement rows from MatchEntry fields.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.RealtimeMatchAdapter2;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.MatchOdds;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 足球实时比分列表适配器
 */
public class RealtimeMatchAdapter extends RealtimeMatchAdapter2 {

    /**
     * Text colours resolved once in the constructor. colorHighlight marks the centre (line) cell
     * of the asian and over-under rows at rest, colorUp and colorDown mark odds that rose or fell,
     * and colorNormal is used for every other cell and the start time.
     */
    protected int colorHighlight;
    protected int colorDown;
    protected int colorNormal;
    protected int colorUp;

    /**
     * Shared by every row. RefreshHandler's implicit Handler() constructor binds it to the looper
     * of the thread that constructs the adapter; a queued MSG_REFRESH rebinds all rows, so the
     * change windows are checked again.
     */
    protected Handler refreshHandler = new RefreshHandler(this);
    /**
     * Delay before the rebind that ends an odds-change highlight. It equals the 5000 ms window
     * checked in bindOddsData, so the rebind lands once the window has passed.
     */
    public static final int REFRESH_DELAY_MS = 5000;
    /**
     * Results of compareOdds, consumed by applyOddsColor.
     */
    protected static final int STATE_EQUAL = 0;
    protected static final int STATE_UP = 1;
    protected static final int STATE_DOWN = -1;
    /**
     * The only message code RefreshHandler acts on.
     */
    protected static final int MSG_REFRESH = 0x060B;

    /**
     * Latest odds per match id. It may be null or empty, in which case every row is bound without
     * odds.
     */
    protected Map<String, MatchOdds> oddsMap;

    /**
     * Colours are resolved here once and reused on every bind.
     */
    public RealtimeMatchAdapter(List<Zq_Match> datas,
                                Context c,
                                RealtimeMatchListener listener,
                                boolean isSingleLeague) {
        super(datas, c, listener, isSingleLeague);
        Resources resources = c.getResources();
        colorHighlight = resources.getColor(R.color.text_remarkable3);
        colorUp = resources.getColor(R.color.text_remarkable5);
        colorDown = resources.getColor(R.color.text_remarkable1);
        colorNormal = resources.getColor(R.color.text_fourth);
    }

    /**
     * Replaces the map reference without rebinding; rows pick up the new odds on their next bind,
     * for example after notifyDataSetChanged.
     */
    public void setOddsMap(Map<String, MatchOdds> oddsMap) {
        this.oddsMap = oddsMap;
    }

    @Override
    protected RealtimeMatchViewHolder createViewHolder() {
        // Inflated with no parent, so the layout root's layout_ attributes are not turned into
        // layout parameters at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.realtime_match_item_zq, null);
        ViewHolder holder = new ViewHolder(view);
        // findViews must fill the holder before any bind, since every bind helper dereferences its
        // view fields.
        findViews(view, holder);
        return holder;
    }

    @Override
    protected void bindViewHolder(RealtimeMatchViewHolder vh, int position) {
        // The cast holds because createViewHolder returns this class's ViewHolder.
        ViewHolder holder = (ViewHolder) vh;
        // bindItem dereferences the match right away, so the item at this position must be
        // non-null.
        Zq_Match match = getItem(position);
        bindItem(holder.rootView, match, holder);
    }

    /**
     * Binds one match row in a fixed order: highlightChange works on the row root, and
     * bindOddsAndActions runs last. Branches set visibility in both directions because holders are
     * reused for other matches.
     */
    protected void bindItem(View rowView, Zq_Match match, ViewHolder holder) {
        // 视频/回放标识
        if (match.hasLiveVideo() && !match.isOver() && MatchEntry.shouldShowPrompt()) {
            // The live video badge needs live video, a match not yet over and
            // MatchEntry.shouldShowPrompt(); it wins over the review badge, and the other two
            // badges are hidden.
            holder.reviewImage.setVisibility(View.GONE);
            holder.linkImage.setVisibility(View.GONE);
            holder.videoImage.setVisibility(View.VISIBLE);
        } else if (match.hasReview() && match.isOver() && MatchEntry.shouldShowPrompt()) {
            // For a finished match with a review, the review badge appears only when
            // MainApplication.reviewEnabled is set, and only then is the link badge hidden.
            holder.videoImage.setVisibility(View.GONE);
            if (MainApplication.reviewEnabled) {
                holder.reviewImage.setVisibility(View.VISIBLE);
                holder.linkImage.setVisibility(View.GONE);
            } else {
                holder.reviewImage.setVisibility(View.GONE);
            }
        } else {
            // When neither case applies, the video and review badges are hidden and the link badge
            // keeps the visibility it already had.
            holder.videoImage.setVisibility(View.GONE);
            holder.reviewImage.setVisibility(View.GONE);
        }

        // 描述
        if (match.getDescription() != null && !match.getDescription().equals("")) {
            // Shown only for a non-null, non-empty description; otherwise the whole layout is
            // removed from the row.
            holder.descriptionLayout.setVisibility(View.VISIBLE);
            String descriptionStr = match.getDescription();
            holder.descriptionView.setText(descriptionStr);
        } else {
            holder.descriptionLayout.setVisibility(View.GONE);
        }

        // 联赛简称及关注
        bindLeagueAndFollow(holder,match);

        // 球队
        bindTeams(holder, match);

        // 联赛及时间
        holder.leagueNameView.setText(match.getLeagueName());
        holder.leagueNameView.setTextColor(match.getLeagueColor());
        holder.startTimeView.setText(match.getStartTime());
        holder.startTimeView.setTextColor(colorNormal);
        // The time cell shows NotificationHelper's label for the status and match minute, coloured
        // by status. The league name uses the match's own colour, and the start time always uses
        // colorNormal.
        holder.timeView.setTextColor(NotificationHelper.getStatusColor(match.getStatus()));
        holder.timeView.setText(NotificationHelper.getStatusLabel(match.getStatus(), match.getMatchTime()));

        // 半场比分
        if (match.hasHalfScore()) {
            // For example, half-time scores 1 and 0 give "(1:0)".
            holder.halfScoreView.setText("(" + match.getHomeHalfScore() + ":" + match.getAwayHalfScore() + ")");
            holder.halfScoreView.setVisibility(View.VISIBLE);
        } else {
            // Without a half score the text is cleared and the view is made INVISIBLE rather than
            // GONE, so it keeps its space and the row layout does not shift.
            holder.halfScoreView.setText("");
            holder.halfScoreView.setVisibility(View.INVISIBLE);
        }

        // 比分
        bindScore(holder, match);

        // 背景色
        highlightChange(rowView, match);

        // 角球数据及赔率点击
        bindOddsAndActions(holder, match);
    }

    /**
     * Sets both team names, then binds cards and rank once per side, with isHome choosing the home
     * or away getters.
     */
    private void bindTeams(ViewHolder holder, Zq_Match current) {
        holder.homeTeamView.setText(current.getHomeTeam());
        holder.awayTeamView.setText(current.getAwayTeam());
        this.bindCardsAndRank(current, holder.homeYellowCardView, holder.homeRedCardView, holder.homeRankView, true);
        this.bindCardsAndRank(current, holder.awayYellowCardView, holder.awayRedCardView, holder.awayRankView, false);
    }

    /**
     * Each of the three views is hidden first and shown only when its value qualifies, so a
     * recycled row never keeps another match's cards or rank.
     */
    private void bindCardsAndRank(Zq_Match current,
                                  TextView yellowView,
                                  TextView redView,
                                  TextView rankView,
                                  boolean isHome) {
        // Yellow cards and rank obey their theme switches; red cards are shown without any switch.
        boolean showRank = ThemeUtils.isRankShown(this.context);
        boolean showCards = ThemeUtils.isYellowCardShown(this.context);

        yellowView.setVisibility(View.GONE);
        if (showCards) {
            String yellowValue = isHome ? current.getHomeYellow() : current.getAwayYellow();
            // A yellow count shows only when it is non-empty and parses above zero: "2" is shown,
            // while "0" stays hidden. If parsing throws, value stays 0, which keeps the view
            // hidden.
            if (!"".equals(yellowValue)) {
                int value = 0;
                try {
                    value = AppUtils.parseIntSafe(yellowValue);
                } catch (Exception e) {
                }
                if (value > 0) {
                    yellowView.setVisibility(View.VISIBLE);
                    yellowView.setText(yellowValue);
                }
            }
        }

        redView.setVisibility(View.GONE);
        String redValue = isHome ? current.getHomeRed() : current.getAwayRed();
        // Same rule for red cards: a non-empty value that parses to more than zero, such as "1".
        if (!"".equals(redValue)) {
            int value = 0;
            try {
                value = AppUtils.parseIntSafe(redValue);
            } catch (Exception e) {
            }
            if (value > 0) {
                redView.setVisibility(View.VISIBLE);
                redView.setText(redValue);
            }
        }

        rankView.setVisibility(View.GONE);
        String rankValue = isHome ? current.getHomeRank() : current.getAwayRank();
        // A rank of "5" is displayed as "[5]".
        if (showRank && !rankValue.equals("")) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText("[" + rankValue + "]");
        }
    }

    /**
     * Leaves the league code untouched when the parent's showAltText is set; the follow button and
     * icon are bound in every case.
     */
    private void bindLeagueAndFollow(ViewHolder holder, Zq_Match current) {
        if (!showAltText) {
            // A null or empty code clears the text.
            if (TextUtils.isEmpty(current.getLeagueCode())) {
                holder.leagueCodeView.setText(null);
            } else if (!current.getLeagueCode().equals("")) {
                // Codes longer than three characters are split onto two lines after the second
                // character: "ABCD" becomes "AB" and "CD". Codes of one to three characters are
                // rebuilt from two substrings that join back to the full code.
                if (current.getLeagueCode().length() > 3) {
                    holder.leagueCodeView.setText(
                            current.getLeagueCode().substring(0, 2)
                                    + "\n"
                                    + current.getLeagueCode().substring(2, current.getLeagueCode().length()));
                } else {
                    holder.leagueCodeView.setText(
                            current.getLeagueCode().substring(0, current.getLeagueCode().length() - 1)
                                    + current.getLeagueCode().substring(current.getLeagueCode().length() - 1, current.getLeagueCode().length()));
                }
            }
        }

        // A new listener is attached on every bind, so a click acts on the match now in this row.
        // The icon's selected state is reset from the model, replacing any local toggle.
        holder.followButton.setOnClickListener(new FollowClickListener(this, current, holder));
        holder.followIcon.setSelected(current.isFollowed());
    }

    /**
     * Picks one of four score displays by status. Started matches show "home:away" in bold with
     * NotificationHelper's score colour, e.g. "2:1". Status 0 shows the Lineup string when a
     * lineup exists and "VS" in text_fourth otherwise. Any other status clears the text.
     */
    private void bindScore(ViewHolder holder, Zq_Match current) {
        if (NotificationHelper.isMatchStarted(current.getStatus())) {
            String score = current.getHomeScore() + ":" + current.getAwayScore();
            holder.scoreView.setTextColor(NotificationHelper.getScoreTextColor(current.getStatus()));
            holder.scoreView.setTypeface(null, Typeface.BOLD);
            holder.scoreView.setTextSize(14);
            holder.scoreView.setText(score);
        } else if (current.getStatus() == 0 && current.hasLineup()) {
            holder.scoreView.setText(ResourceUtil.getString(R.string.Lineup));
            holder.scoreView.setTextSize(14);
            holder.scoreView.setTextColor(NotificationHelper.getStatusColor(current.getStatus()));
            holder.scoreView.setTypeface(null, Typeface.NORMAL);
        } else if (current.getStatus() == 0) {
            holder.scoreView.setText("VS");
            holder.scoreView.setTextColor(context.getResources().getColor(R.color.text_fourth));
            holder.scoreView.setTypeface(null, Typeface.NORMAL);
            holder.scoreView.setTextSize(14);
        } else {
            holder.scoreView.setText(null);
        }
    }

    /**
     * Flashes rows whose match changed recently. Within 10000 ms of getChangeTime the row gets the
     * down background, and scheduleFlagReset receives the match id as an int. After that window
     * the up background returns and the changed flag is cleared, so later binds skip the time
     * check. For example, a change 4 s ago keeps the flash, while one 12 s ago clears it.
     */
    private void highlightChange(View rowView, Zq_Match current) {
        if (current.isChanged()) {
            long now = new Date().getTime();
            if (now - current.getChangeTime() < 10000) {
                AppUtils.setBackgroundByMode(rowView,
                        R.drawable.reltime_index_item_bg_down, R.drawable.reltime_index_item_bg_down);
                scheduleFlagReset(AppUtils.parseIntSafe(current.getMatchId()));
            } else {
                AppUtils.setBackgroundByMode(rowView,
                        R.drawable.reltime_index_item_bg_up, R.drawable.reltime_index_item_bg_up);
                current.setChanged(false);
            }
        } else {
            AppUtils.setBackgroundByMode(rowView,
                    R.drawable.reltime_index_item_bg_up, R.drawable.reltime_index_item_bg_up);
        }
    }

    /**
     * Wires the three odds lines to their click listeners, fills the euro line with corner data,
     * and binds or clears the odds cells from oddsMap.
     */
    private void bindOddsAndActions(ViewHolder holder, Zq_Match current) {
        holder.euroLayout.setOnClickListener(new CornerClickListener(this, current));
        holder.asianLayout.setOnClickListener(new OddsClickListener(this, current));
        holder.overUnderLayout.setOnClickListener(new TotalClickListener(this, current));

        // The lookup is skipped when the map is null or empty. A missing id also yields null,
        // which takes the clearing branch below.
        MatchOdds matchOdds = (oddsMap != null && !oddsMap.isEmpty()) ? oddsMap.get(current.getMatchId()) : null;

        // 角球数据
        if (current.hasCornerData()) {
            // The corner text is built as HTML. The count part needs a status with a score and
            // both corner counts non-empty. The line part is wrapped in grey brackets only when a
            // count part comes before it. For example, corners "5" and "3" with line "9.5" give
            // "5-3" followed by a bracketed green 9.5, while a line alone shows just the green
            // 9.5.
            String cornerText = "";
            if (Zq_Match.hasScore(current.getStatus()) && !current.getHomeCorner().equals("") && !current.getAwayCorner().equals("")) {
                cornerText = current.getHomeCorner() + "-" + current.getAwayCorner() + " ";
            }
            if (!current.getCornerLine().equals("")) {
                if (cornerText.equals("")) {
                    cornerText += " <font color='#6FA87B'>" + current.getCornerLine() + "</font>";
                } else {
                    cornerText += " <font color='#999999'>(</font><font color='#6FA87B'>" + current.getCornerLine() + "</font><font color='#999999'>)</font>";
                }
            }
            // With neither part, the euro line stays INVISIBLE and keeps its space; this line
            // holds the corner text and the CornerClickListener.
            if (cornerText.equals("")) {
                holder.euroLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.cornerDataView.setText(Html.fromHtml(cornerText));
                holder.euroLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.euroLayout.setVisibility(View.INVISIBLE);
        }

        // Without odds, all nine cells are emptied and given the same resting colours that
        // resetOddsColors uses, and the asian and over-under lines are removed, so nothing from a
        // previous match remains.
        if (matchOdds != null) {
            bindOddsData(holder, matchOdds);
        } else {
            holder.euroHomeView.setText(null);
            holder.euroDrawView.setText(null);
            holder.euroAwayView.setText(null);
            holder.asianHomeView.setText(null);
            holder.asianLineView.setText(null);
            holder.asianAwayView.setText(null);
            holder.overUnderHomeView.setText(null);
            holder.overUnderLineView.setText(null);
            holder.overUnderAwayView.setText(null);
            holder.euroHomeView.setTextColor(colorNormal);
            holder.euroDrawView.setTextColor(colorNormal);
            holder.euroAwayView.setTextColor(colorNormal);
            holder.asianHomeView.setTextColor(colorNormal);
            holder.asianLineView.setTextColor(colorHighlight);
            holder.asianAwayView.setTextColor(colorNormal);
            holder.overUnderHomeView.setTextColor(colorNormal);
            holder.overUnderLineView.setTextColor(colorHighlight);
            holder.overUnderAwayView.setTextColor(colorNormal);
            holder.asianLayout.setVisibility(View.GONE);
            holder.overUnderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most two odds lines chosen from the theme switches. Odds rows 0, 1 and 2 are passed
     * as euro, asian and over-under data, each as home, line and away. The asian line carries
     * over-under data whenever asian is off. The over-under line carries euro data whenever euro
     * is on and asian and over-under are not both on. Both lines start hidden, so a disabled type
     * never shows stale values.
     */
    private void bindOddsData(ViewHolder holder, MatchOdds matchOdds) {
        holder.asianLayout.setVisibility(View.GONE);
        holder.overUnderLayout.setVisibility(View.GONE);

        if (ThemeUtils.isAsianOddsShown(context) && ThemeUtils.isOverUnderShown(context)) {
            bindAsianRow(holder, matchOdds.odds[1][0], matchOdds.odds[1][1], matchOdds.odds[1][2]);
            bindOverUnderRow(holder, matchOdds.odds[2][0], matchOdds.odds[2][1], matchOdds.odds[2][2]);
        } else if (ThemeUtils.isAsianOddsShown(context) && ThemeUtils.isEuroOddsShown(context)) {
            bindAsianRow(holder, matchOdds.odds[1][0], matchOdds.odds[1][1], matchOdds.odds[1][2]);
            bindEuroRow(holder, matchOdds.odds[0][0], matchOdds.odds[0][1], matchOdds.odds[0][2]);
        } else if (ThemeUtils.isOverUnderShown(context) && ThemeUtils.isEuroOddsShown(context)) {
            bindAsianRow(holder, matchOdds.odds[2][0], matchOdds.odds[2][1], matchOdds.odds[2][2]);
            bindEuroRow(holder, matchOdds.odds[0][0], matchOdds.odds[0][1], matchOdds.odds[0][2]);
        } else if (ThemeUtils.isAsianOddsShown(context)) {
            bindAsianRow(holder, matchOdds.odds[1][0], matchOdds.odds[1][1], matchOdds.odds[1][2]);
        } else if (ThemeUtils.isOverUnderShown(context)) {
            bindAsianRow(holder, matchOdds.odds[2][0], matchOdds.odds[2][1], matchOdds.odds[2][2]);
        } else if (ThemeUtils.isEuroOddsShown(context)) {
            bindEuroRow(holder, matchOdds.odds[0][0], matchOdds.odds[0][1], matchOdds.odds[0][2]);
        }

        // 赔率变化颜色
        TextView[][] oddsViews = {
                {holder.euroHomeView, holder.euroDrawView, holder.euroAwayView},
                {holder.asianHomeView, holder.asianLineView, holder.asianAwayView},
                {holder.overUnderHomeView, holder.overUnderLineView, holder.overUnderAwayView}
        };
        // oddsViews must line up with matchOdds.odds row by row, because bindOddsValues colours
        // views[i][j] from odds[i][j]; the rows are permuted to follow the redirection above.
        // Starting from euro, asian, over-under, euro layouts swap rows 0 and 2, and with asian
        // also off, row 1 becomes the euro views and row 2 the asian views. For example, with only
        // euro and over-under on, odds row 0 colours the over-under cells and row 2 colours the
        // asian cells.
        if (ThemeUtils.isEuroOddsShown(context) && !(ThemeUtils.isAsianOddsShown(context) && ThemeUtils.isOverUnderShown(context))) {
            // 欧赔数据显示在大小球行
            TextView[] euroRow = oddsViews[0];
            oddsViews[0] = oddsViews[2];
            oddsViews[2] = euroRow;
            if (!ThemeUtils.isAsianOddsShown(context)) { // 大小球数据显示在亚盘行
                oddsViews[2] = oddsViews[1];
                oddsViews[1] = euroRow;
            }
        }
        if (matchOdds.changed) { // 赔率有变化
            if (System.currentTimeMillis() - matchOdds.changeTime < 5000) { // 5秒内有效
                bindOddsValues(matchOdds, oddsViews);
                // A delayed MSG_REFRESH is posted on each bind inside the window. The row is then
                // rebound after the window and reaches the else branch, which restores resting
                // colours and clears the changed flag.
                refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS);
            } else {
                resetOddsColors(oddsViews);
                matchOdds.changed = false;
            }
        } else { // 赔率无变化
            resetOddsColors(oddsViews);
        }
    }

    /**
     * Shows the asian line when at least one of the three values is non-empty, with the centre
     * value passed through AppUtils.decodeTrimmedText. It also carries over-under data in layouts
     * where asian is off.
     */
    private void bindAsianRow(ViewHolder holder, String home, String pankou, String away) {
        if (TextUtils.isEmpty(home) && TextUtils.isEmpty(pankou) && TextUtils.isEmpty(away)) {
            holder.asianLayout.setVisibility(View.GONE);
        } else {
            holder.asianLayout.setVisibility(View.VISIBLE);
            holder.asianHomeView.setText(home);
            holder.asianLineView.setText(AppUtils.decodeTrimmedText(pankou));
            holder.asianAwayView.setText(away);
        }
    }

    /**
     * Same rule as bindAsianRow, applied to the over-under line, which also receives euro data
     * through bindEuroRow.
     */
    private void bindOverUnderRow(ViewHolder holder, String home, String pankou, String away) {
        if (TextUtils.isEmpty(home) && TextUtils.isEmpty(pankou) && TextUtils.isEmpty(away)) {
            holder.overUnderLayout.setVisibility(View.GONE);
        } else {
            holder.overUnderLayout.setVisibility(View.VISIBLE);
            holder.overUnderHomeView.setText(home);
            holder.overUnderLineView.setText(AppUtils.decodeTrimmedText(pankou));
            holder.overUnderAwayView.setText(away);
        }
    }

    private void bindEuroRow(ViewHolder holder, String home, String pankou, String away) {
        bindOverUnderRow(holder, home, pankou, away); // Euro row falls back to over-under view
    }

    /**
     * 按赔率变化设置颜色
     */
    protected void bindOddsValues(MatchOdds matchOdds, TextView[][] views) {
        // Walks every cell of matchOdds.odds, so lastOdds and views need at least the same shape.
        // Only row 0 uses the first-row colour rules, whichever views oddsViews placed there.
        for (int i = 0; i < matchOdds.odds.length; i++) {
            for (int j = 0; j < matchOdds.odds[i].length; j++) {
                int colorState = compareOdds(matchOdds.lastOdds[i][j], matchOdds.odds[i][j]);
                boolean isCenterColumn = (j == 1); // 第2列特殊颜色

                applyOddsColor(views[i][j], i == 0, colorState, isCenterColumn);
            }
        }
    }

    /**
     * 重置颜色到默认状态
     */
    protected void resetOddsColors(TextView[][] views) {
        // Resting colours mirror the STATE_EQUAL case of applyOddsColor: all of row 0 and the
        // outer columns get colorNormal, and the centre column of rows 1 and 2 gets
        // colorHighlight.
        for (int i = 0; i < views.length; i++) {
            for (int j = 0; j < views[i].length; j++) {
                if (i == 0) {
                    views[i][j].setTextColor(colorNormal);
                } else {
                    boolean isCenterColumn = (j == 1);
                    if (isCenterColumn) {
                        views[i][j].setTextColor(colorHighlight);
                    } else {
                        views[i][j].setTextColor(colorNormal);
                    }
                }
            }
        }
    }

    /**
     * 比较旧值和新值，返回状态
     *
     * @param oldValue 旧值
     * @param newValue 新值
     * @return 状态（STATE_UP, STATE_DOWN, STATE_EQUAL）
     */
    protected int compareOdds(String oldValue, String newValue) {
        // Empty or identical strings count as equal without parsing. Otherwise both are parsed to
        // doubles, so text that differs but parses to the same number also yields STATE_EQUAL. For
        // example, old "1.85" and new "1.90" give STATE_UP, and "0.95" to "0.90" gives STATE_DOWN.
        if (TextUtils.isEmpty(oldValue) || TextUtils.isEmpty(newValue) || oldValue.equals(newValue)) {
            return STATE_EQUAL;
        }

        double oldDouble = AppUtils.parseDoubleSafe(oldValue);
        double newDouble = AppUtils.parseDoubleSafe(newValue);
        if (newDouble == oldDouble) {
            return STATE_EQUAL;
        }

        return newDouble > oldDouble ? STATE_UP : STATE_DOWN;
    }

    /**
     * 应用颜色到视图
     */
    protected void applyOddsColor(TextView view, boolean isFirstRow, int state, boolean isCenterColumn) {
        // Rises always get colorUp and falls always get colorDown. Rows and columns differ only in
        // the unchanged colour: colorHighlight for the centre column outside row 0, colorNormal
        // everywhere else. Any other state value leaves the colour as it was.
        if (isFirstRow) { // 第1行（欧赔行）
            switch (state) {
                case STATE_UP:
                    view.setTextColor(colorUp);
                    break;
                case STATE_DOWN:
                    view.setTextColor(colorDown);
                    break;
                case STATE_EQUAL:
                    view.setTextColor(colorNormal);
                    break;
                default:
                    break;
            }
        } else { // 第2行和第3行（亚盘及大小球行）
            if (isCenterColumn) { // 第2列
                switch (state) {
                    case STATE_UP:
                        view.setTextColor(colorUp);
                        break;
                    case STATE_DOWN:
                        view.setTextColor(colorDown);
                        break;
                    case STATE_EQUAL:
                        view.setTextColor(colorHighlight);
                        break;
                    default:
                        break;
                }
            } else { // 第1列和第3列
                switch (state) {
                    case STATE_UP:
                        view.setTextColor(colorUp);
                        break;
                    case STATE_DOWN:
                        view.setTextColor(colorDown);
                        break;
                    case STATE_EQUAL:
                        view.setTextColor(colorNormal);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Looks up every match-row view into the holder. An id absent from the inflated layout leaves
     * its field null, and the bind helpers that use that field then fail.
     */
    protected void findViews(View rowView, ViewHolder holder) {
        holder.homeTeamView = (TeamView) rowView.findViewById(R.id.hometeam_name);
        holder.awayTeamView = (TeamView) rowView.findViewById(R.id.awayteam_name);
        holder.leagueNameView = (TextView) rowView.findViewById(R.id.match_league_name);
        holder.scoreView = (TextView) rowView.findViewById(R.id.match_score);
        holder.leagueCodeView = (TextView) rowView.findViewById(R.id.match_codeString);
        holder.addTimeImage = (ImageView) rowView.findViewById(R.id.imgAddTimeMsg);
        holder.addTimeMsgView = (TextView) rowView.findViewById(R.id.tvAddTimeMsg);
        holder.videoImage = (ImageView) rowView.findViewById(R.id.img_video);
        holder.followButton = (RelativeLayout) rowView.findViewById(R.id.big_follow_btn);
        holder.euroLayout = (LinearLayout) rowView.findViewById(R.id.line_oupei);
        holder.asianLayout = (LinearLayout) rowView.findViewById(R.id.line_yapei);
        holder.overUnderLayout = (LinearLayout) rowView.findViewById(R.id.line_daxiao);
        holder.cornerDataView = (TextView) rowView.findViewById(R.id.tv_jiao_data);
        holder.timeView = (TextView) rowView.findViewById(R.id.match_time);
        holder.halfScoreView = (TextView) rowView.findViewById(R.id.half_score);
        holder.startTimeView = (TextView) rowView.findViewById(R.id.match_start_time);
        holder.euroHomeView = (TextView) rowView.findViewById(R.id.tv_oupei_home);
        holder.euroDrawView = (TextView) rowView.findViewById(R.id.tv_oupei_pankou);
        holder.euroAwayView = (TextView) rowView.findViewById(R.id.tv_oupei_away);
        holder.asianHomeView = (TextView) rowView.findViewById(R.id.tv_yapei_home);
        holder.asianLineView = (TextView) rowView.findViewById(R.id.tv_yapei_pankou);
        holder.asianAwayView = (TextView) rowView.findViewById(R.id.tv_yapei_away);
        holder.overUnderHomeView = (TextView) rowView.findViewById(R.id.tv_daxiao_home);
        holder.overUnderLineView = (TextView) rowView.findViewById(R.id.tv_daxiao_pankou);
        holder.overUnderAwayView = (TextView) rowView.findViewById(R.id.tv_daxiao_away);
        holder.linkImage = (ImageView) rowView.findViewById(R.id.img_link);
        holder.reviewImage = (ImageView) rowView.findViewById(R.id.img_review);
        holder.followIcon = (TextView) rowView.findViewById(R.id.icon_follow);
        holder.descriptionView = (TextView) rowView.findViewById(R.id.description_view);

        holder.homeYellowCardView = (TextView) rowView.findViewById(R.id.home_ye_card);
        holder.homeRedCardView = (TextView) rowView.findViewById(R.id.home_red_card);
        holder.awayYellowCardView = (TextView) rowView.findViewById(R.id.away_ye_card);
        holder.awayRedCardView = (TextView) rowView.findViewById(R.id.away_red_card);
        holder.homeRankView = (TextView) rowView.findViewById(R.id.home_rank);
        holder.awayRankView = (TextView) rowView.findViewById(R.id.away_rank);
        holder.descriptionLayout = (LinearLayout) rowView.findViewById(R.id.description_layout);
    }

    /**
     * Looks up the advertisement views, which findViews does not cover, so rows bound through
     * bindAd need this call on their holder first.
     */
    protected void findAdViews(View rowView, ViewHolder holder) {
        holder.adTextView = (TextView) rowView.findViewById(R.id.tv_ad);
        holder.adImageView = (ImageView) rowView.findViewById(R.id.img_ad);
        holder.adCloseImage = (ImageView) rowView.findViewById(R.id.img_close);
        holder.adBackgroundView = rowView.findViewById(R.id.bg_gray_yj);
        holder.spanLineView = rowView.findViewById(R.id.line_spanline);
    }

    /**
     * Binds an advertisement row from MatchEntry fields read under other names. getTitle is the
     * text, getId the image URL, getLogo and getTime the text ad's background and text colours,
     * and getHomeTeam and getAwayTeam the click data. A non-empty title makes a text ad and takes
     * precedence over an image; when both are empty, neither view's visibility is changed. The
     * close image is always hidden, and the divider shows only for pinned entries.
     */
    protected void bindAd(View rowView, ViewHolder holder, MatchEntry current) {
        String title = current.getTitle();
        String imgUrl = current.getId();
        String imgWidth = current.getLogo();
        String imgHeight = current.getTime();
        String homepage = current.getHomeTeam();
        String jumpType = current.getAwayTeam();

        AppUtils.setBackgroundByMode(holder.spanLineView, R.color.list_spanline, R.color.list_spanline_skin_yj);

        if (current.isPinned()) {
            holder.spanLineView.setVisibility(View.VISIBLE);
        } else {
            holder.spanLineView.setVisibility(View.GONE);
        }

        holder.adCloseImage.setVisibility(View.GONE);

        if (!title.equals("")) {
            holder.adTextView.setVisibility(View.VISIBLE);
            holder.adImageView.setVisibility(View.GONE);
            holder.adTextView.setText(title);
            // Night mode uses fixed colours; otherwise an empty colour field falls back to a white
            // background and black text.
            if (ThemeUtils.isNightMode()) {
                holder.adTextView.setBackgroundColor(Color.parseColor("#161F23"));
                holder.adTextView.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.adTextView.setBackgroundColor(Color.parseColor(imgWidth.equals("") ? "#FFFFFF" : imgWidth));
                holder.adTextView.setTextColor(Color.parseColor(imgHeight.equals("") ? "#000000" : imgHeight));
            }
        } else if (!imgUrl.equals("")) {
            holder.adTextView.setVisibility(View.GONE);
            holder.adImageView.setVisibility(View.VISIBLE);
            if (ThemeUtils.isNightMode()) {
                // The grey overlay view is shown with image ads only in night mode.
                holder.adBackgroundView.setVisibility(View.VISIBLE);
            } else {
                holder.adBackgroundView.setVisibility(View.GONE);
            }
            AppUtils.loadImage(holder.adImageView, imgUrl);
        }

        // The click handler receives the homepage and jump type values, which it stores as title
        // and detail.
        rowView.setOnClickListener(new TipClickListener(this, homepage, jumpType));
    }

    /**
     * Starts the trend page through an implicit intent action, passing the match and a numeric
     * default tab that the click listeners choose from the theme switches.
     */
    protected void openTrendPage(Zq_Match match, int defaultTab) {
        Intent intent = new Intent("com.almerex.bigdata.action.sb_trend");
        intent.putExtra("extra_data_name_match", match);
        intent.putExtra("extra_data_name_odds_type", defaultTab);
        context.startActivity(intent);
    }

    /**
     * Holds every view of a match row and of an ad row. findViews and findAdViews fill the fields
     * after construction, so the fields are null until then.
     */
    class ViewHolder extends RealtimeMatchAdapter2.RealtimeMatchViewHolder {

        public TextView timeView;
        public TextView halfScoreView;
        public TextView startTimeView;
        public TextView euroHomeView;
        public TextView euroDrawView;
        public TextView euroAwayView;
        public TextView asianHomeView;
        public TextView asianLineView;
        public TextView asianAwayView;
        public TextView overUnderHomeView;
        public TextView overUnderLineView;
        public TextView overUnderAwayView;
        public TextView followIcon;
        public TextView cornerDataView;
        public TextView descriptionView;
        public LinearLayout descriptionLayout;
        public TeamView homeTeamView;
        public TeamView awayTeamView;
        public TextView leagueNameView;
        public TextView scoreView;
        public TextView leagueCodeView;
        public ImageView addTimeImage;
        public TextView addTimeMsgView;
        public ImageView videoImage;
        public ImageView linkImage;
        public ImageView reviewImage;
        public RelativeLayout followButton;
        public LinearLayout euroLayout;
        public LinearLayout asianLayout;
        public LinearLayout overUnderLayout;

        public TextView homeYellowCardView;
        public TextView homeRedCardView;
        public TextView awayYellowCardView;
        public TextView awayRedCardView;
        public TextView homeRankView;
        public TextView awayRankView;

        public TextView adTextView;
        public ImageView adImageView;
        public ImageView adCloseImage;
        public View adBackgroundView;
        public View spanLineView;

        public int position;

        public ViewHolder(View v) {
            super(v);
        }
    }

}
