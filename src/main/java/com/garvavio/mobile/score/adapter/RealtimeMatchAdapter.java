/*
 * Binds a list of Match items to rows of a pull-to-refresh list and temporarily highlights cells
 * whose data is flagged. getView either returns an ad view for promoted items or fills a recycled
 * or newly inflated row; each cell's bits in match.getFlags() turn its text red, and the sum of
 * those bits is posted through uiHandler so that, eight seconds later, UpdateHandler2 removes them
 * from the match and refreshes the list, redrawing the row without highlight. Follow-button taps
 * go through FollowClickListener2 to the shared listener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Match;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class RealtimeMatchAdapter extends BaseListAdapter2<Match> {

    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * builds the adapter; the adapter must be created on a thread with a Looper, normally the main
     * thread, where the delayed messages are then handled.
     */
    final Handler uiHandler = new UpdateHandler2(this);

    /**
     * Receives follow toggles from FollowClickListener2, which reads this field directly.
     */
    RealtimeMatchListener listener;
    PullToRefreshListView listView;

    public RealtimeMatchAdapter(List<Match> list, Context context, RealtimeMatchListener listener, PullToRefreshListView listView) {
        super(list, context);

        this.listener = listener;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Promoted items skip the holder path entirely and get a fresh ad view on every call,
        // ignoring convertView.
        Match match = items.get(position);

        if (match.isPromoted()) {
            convertView = AppUtils.createAdView(context, match.getOddsType(), null);
        } else {

            RealtimeViewHolder viewHolder = null;

            // A recycled view is reused only if it carries the marker id set further down; any
            // other view is discarded and a new row is inflated, so the tag cast below sees a
            // holder set by this method.
            if (convertView != null && convertView.getId() == R.layout.wq_realtime_match_item) {
                viewHolder = (RealtimeViewHolder) convertView.getTag();
            } else {
                viewHolder = new RealtimeViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.wq_realtime_match_item, null);

                viewHolder.roundText = (TextView) convertView.findViewById(R.id.tv_round);
                viewHolder.leagueText = (TextView) convertView.findViewById(R.id.tv_league);
                viewHolder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_matchTime);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
                viewHolder.followButton = (Button) convertView.findViewById(R.id.btn_follow);

                viewHolder.homeLogo = (ImageView) convertView.findViewById(R.id.img_hometeam);
                viewHolder.homeTeamText = (TextView) convertView.findViewById(R.id.tv_hometeam);
                viewHolder.homeScore1Text = (TextView) convertView.findViewById(R.id.tv_hscore1);
                viewHolder.homeScore2Text = (TextView) convertView.findViewById(R.id.tv_hscore2);
                viewHolder.homeScore3Text = (TextView) convertView.findViewById(R.id.tv_hscore3);
                viewHolder.homeScore4Text = (TextView) convertView.findViewById(R.id.tv_hscore4);
                viewHolder.homeScore5Text = (TextView) convertView.findViewById(R.id.tv_hscore5);
                viewHolder.homeScore6Text = (TextView) convertView.findViewById(R.id.tv_hscore6);
                viewHolder.homeScore7Text = (TextView) convertView.findViewById(R.id.tv_hscore7);

                viewHolder.guestLogo = (ImageView) convertView.findViewById(R.id.img_guestteam);
                viewHolder.guestTeamText = (TextView) convertView.findViewById(R.id.tv_guestteam);
                viewHolder.guestScore1Text = (TextView) convertView.findViewById(R.id.tv_gscore1);
                viewHolder.guestScore2Text = (TextView) convertView.findViewById(R.id.tv_gscore2);
                viewHolder.guestScore3Text = (TextView) convertView.findViewById(R.id.tv_gscore3);
                viewHolder.guestScore4Text = (TextView) convertView.findViewById(R.id.tv_gscore4);
                viewHolder.guestScore5Text = (TextView) convertView.findViewById(R.id.tv_gscore5);
                viewHolder.guestScore6Text = (TextView) convertView.findViewById(R.id.tv_gscore6);
                viewHolder.guestScore7Text = (TextView) convertView.findViewById(R.id.tv_gscore7);

                // The layout id marks views that belong to this row type
                convertView.setId(R.layout.wq_realtime_match_item);
                convertView.setTag(viewHolder);
            }

            // A new listener is attached on every bind because a recycled row may now show a
            // different match.
            viewHolder.followButton.setOnClickListener(new FollowClickListener2(this, match, viewHolder));
            // Logo visibility is set in every branch since a recycled row may still show the
            // previous match's logos; a finished match hides both, otherwise only the side named
            // by getExtraE() ("1" or "2") is shown, so getExtraE() must be non-null.
            if (match.isFinished()) {
                viewHolder.homeLogo.setVisibility(View.INVISIBLE);
                viewHolder.guestLogo.setVisibility(View.INVISIBLE);
            }
            else {
                viewHolder.homeLogo.setVisibility(match.getExtraE().equals("1") ? View.VISIBLE : View.INVISIBLE);
                viewHolder.guestLogo.setVisibility(match.getExtraE().equals("2") ? View.VISIBLE : View.INVISIBLE);
            }
            // The button's selected state is re-derived from the match here, overriding any local
            // flip made by FollowClickListener2 on an earlier tap.
            viewHolder.followButton.setSelected(match.isDetailed());


            // In traditional-script mode three characters of the round text are swapped for their
            // traditional forms; getHalfAway() must not return null.
            String roundText = match.getHalfAway();
            if (ThemeUtils.isTraditional()) {
                roundText = roundText.replace("轮", "輪");
                roundText = roundText.replace("赛", "賽");
                roundText = roundText.replace("强", "強");
            }

            viewHolder.roundText.setText(roundText);
            viewHolder.leagueText.setText(ThemeUtils.isTraditional() ? match.getAwayScore() : match.getHomeScore());
            viewHolder.matchTimeText.setText(AppUtils.formatDate(match.getStartTime(), "HH:mm"));
            viewHolder.statusText.setText(Match.statusText(match.getStatusCode()));

            // Two lines of info are joined with a newline only when the second part is non-empty,
            // e.g. stage "A" with referee "" gives just "A"; the second getter must return a
            // non-null string because equals is called on it.
            String homeRoundInfo = "";
            if (ThemeUtils.isTraditional()) {
                homeRoundInfo = match.getStage();
                if (!match.getReferee().equals(""))
                    homeRoundInfo += "\n" + match.getReferee();
            } else {
                homeRoundInfo = match.getRound();
                if (!match.getVenue().equals(""))
                    homeRoundInfo += "\n" + match.getVenue();
            }
            viewHolder.homeTeamText.setText(homeRoundInfo);

            // Cells 1 to 5 on each side show a value with a superscript; these calls write the
            // plain form first, and the flag pass below may overwrite the same cells with
            // highlighted markup, so this order must be kept.
            setScoreWithSuperscript(viewHolder.homeScore1Text, match.getHandicap2(), match.getLineup());
            setScoreWithSuperscript(viewHolder.homeScore2Text, match.getLineupAway(), match.getOdds2());
            setScoreWithSuperscript(viewHolder.homeScore3Text, match.getInjury(), match.getCorner());
            setScoreWithSuperscript(viewHolder.homeScore4Text, match.getNews(), match.getCardRed());
            setScoreWithSuperscript(viewHolder.homeScore5Text, match.getLiveStatus(), match.getCardYellow());
            viewHolder.homeScore6Text.setText(match.getLiveTime());
            viewHolder.homeScore7Text.setText(match.getLiveScore());

            String guestRoundInfo = "";
            if (ThemeUtils.isTraditional()) {
                guestRoundInfo = match.getExtraA();
                if (!match.getExtraB().equals(""))
                    guestRoundInfo += "\n" + match.getExtraB();
            } else {
                guestRoundInfo = match.getHandicap();
                if (!match.getOdds().equals(""))
                    guestRoundInfo += "\n" + match.getOdds();
            }
            viewHolder.guestTeamText.setText(guestRoundInfo);

            setScoreWithSuperscript(viewHolder.guestScore1Text, match.getOddsHandicap(), match.getTagHome());
            setScoreWithSuperscript(viewHolder.guestScore2Text, match.getOddsTotal(), match.getTagAway());
            setScoreWithSuperscript(viewHolder.guestScore3Text, match.getOddsOver(), match.getOddsHome());
            setScoreWithSuperscript(viewHolder.guestScore4Text, match.getOddsUnder(), match.getOddsDraw());
            setScoreWithSuperscript(viewHolder.guestScore5Text, match.getOddsExtra(), match.getOddsAway());
            viewHolder.guestScore6Text.setText(match.getExtraF());
            viewHolder.guestScore7Text.setText(match.getNotes());

            // Visibility and colours are set in both branches because rows are recycled; finished
            // matches hide cell 6 and colour the status and cell 7 red, other matches use the
            // goingscore colour.
            if (match.isFinished()) {
                viewHolder.homeScore6Text.setVisibility(View.INVISIBLE);
                viewHolder.guestScore6Text.setVisibility(View.INVISIBLE);
                viewHolder.statusText.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
                viewHolder.homeScore7Text.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
                viewHolder.guestScore7Text.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            } else {
                viewHolder.homeScore6Text.setVisibility(View.VISIBLE);
                viewHolder.guestScore6Text.setVisibility(View.VISIBLE);
                viewHolder.statusText.setTextColor(Color.parseColor(AppUtils.getColorHex("goingscore")));
                viewHolder.homeScore7Text.setTextColor(Color.parseColor(AppUtils.getColorHex("goingscore")));
                viewHolder.guestScore7Text.setTextColor(Color.parseColor(AppUtils.getColorHex("goingscore")));
            }

            // Each flag mask names one cell; with no bits set no highlight is drawn and nothing is
            // scheduled.
            int flags = match.getFlags();
            if (flags != 0) {
                int upValue = 0;

                // The helpers take the base text first and the superscript second, the same values
                // setScoreWithSuperscript showed above; each returns the mask values it found set,
                // and the running sum collects every one drawn highlighted.
                upValue += applyScoreHighlight(flags, Match.MatchFlag.h1.getValue(), Match.MatchFlag.h12.getValue(), viewHolder.homeScore1Text, match.getLineup(), match.getHandicap2());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.h2.getValue(), Match.MatchFlag.h22.getValue(), viewHolder.homeScore2Text, match.getOdds2(), match.getLineupAway());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.h3.getValue(), Match.MatchFlag.h32.getValue(), viewHolder.homeScore3Text, match.getCorner(), match.getInjury());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.h4.getValue(), Match.MatchFlag.h42.getValue(), viewHolder.homeScore4Text, match.getCardRed(), match.getNews());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.h5.getValue(), Match.MatchFlag.h52.getValue(), viewHolder.homeScore5Text, match.getCardYellow(), match.getLiveStatus());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.g1.getValue(), Match.MatchFlag.g12.getValue(), viewHolder.guestScore1Text, match.getTagHome(), match.getOddsHandicap());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.g2.getValue(), Match.MatchFlag.g22.getValue(), viewHolder.guestScore2Text, match.getTagAway(), match.getOddsTotal());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.g3.getValue(), Match.MatchFlag.g32.getValue(), viewHolder.guestScore3Text, match.getOddsHome(), match.getOddsOver());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.g4.getValue(), Match.MatchFlag.g42.getValue(), viewHolder.guestScore4Text, match.getOddsDraw(), match.getOddsUnder());
                upValue += applyScoreHighlight(flags, Match.MatchFlag.g5.getValue(), Match.MatchFlag.g52.getValue(), viewHolder.guestScore5Text, match.getOddsAway(), match.getOddsExtra());

                // Cells 6 and 7 on each side have no superscript and use a single flag each.
                upValue += applyHighlightSingle(flags, Match.MatchFlag.h6.getValue(), viewHolder.homeScore6Text, match.getLiveTime());
                upValue += applyHighlightSingle(flags, Match.MatchFlag.h.getValue(), viewHolder.homeScore7Text, match.getLiveScore());

                upValue += applyHighlightSingle(flags, Match.MatchFlag.g6.getValue(), viewHolder.guestScore6Text, match.getExtraF());
                upValue += applyHighlightSingle(flags, Match.MatchFlag.g.getValue(), viewHolder.guestScore7Text, match.getNotes());

                // Only masks actually found are scheduled for removal, e.g. if just the two masks
                // of home cell 1 matched, their sum alone is posted. Every bind of a flagged row
                // posts its own delayed message, so a row redrawn several times within eight
                // seconds queues several removals.
                if (upValue != 0) {
                    int matchId = AppUtils.parseIntSafe(match.getMatchId());
                    scheduleMatchUpdate(matchId, upValue);
                }
            }
        }

        return convertView;
    }

    /**
     * Shows score alone when superScore is empty, without HTML parsing; otherwise appends
     * superScore as a superscript in the goingscore colour and parses the result with
     * Html.fromHtml. superScore must be non-null.
     */
    private void setScoreWithSuperscript(TextView textView, String superScore, String score) {
        String str = "";
        if (superScore.equals("")) {
            str = score;
            textView.setText(str);
        } else {
            str = score + "<font  color=\"" + AppUtils.getColorHex("goingscore") + "\"><sup>" + superScore + "</sup></font>";
            textView.setText(Html.fromHtml(str));
        }
    }

    /**
     * Checks two flag masks against flags and returns the sum of those fully present, redrawing
     * targetView with whichever part is flagged in red. For example, with flag1Value 4, flag6Value
     * 8 and flags 12, both parts are red and 12 is returned; with flags 4 only the base text is
     * red and 4 is returned; with flags 0 the text set earlier is left untouched and 0 is
     * returned.
     */
    private int applyScoreHighlight(int flags, int flag1Value, int flag6Value, TextView targetView, String baseScore, String superScore) {
        int upValue = 0;

        // A mask counts only when all of its bits are set in flags.
        if ((flag1Value & flags) == flag1Value) {
            upValue += flag1Value;

            if ((flag6Value & flags) == flag6Value) {
                upValue += flag6Value;

                targetView.setText(Html.fromHtml("<font color=#FF3300>"
                        + baseScore
                        + "<sup>"
                        + superScore
                        + "</sup></font>"
                ));
            } else {
                targetView.setText(Html.fromHtml("<font color=#FF3300>"
                        + baseScore
                        + "</font>"
                        + "<sup>"
                        + superScore
                        + "</sup>"
                ));
            }
        } else if ((flag6Value & flags) == flag6Value) {
            // Only the superscript is flagged here, so the base text keeps its default colour.
            upValue += flag6Value;

            targetView.setText(Html.fromHtml(baseScore
                    + "<font color=#FF3300><sup>"
                    + superScore
                    + "</sup></font>"));
        }

        return upValue;
    }

    /**
     * Single-text form of applyScoreHighlight: returns flagValue and paints the whole text red
     * when all its bits are set, otherwise returns 0 and leaves the text as bound earlier.
     */
    private int applyHighlightSingle(int flags, int flagValue, TextView targetView, String text) {
        int upValue = 0;

        if ((flagValue & flags) == flagValue) {
            upValue += flagValue;

            targetView.setText(Html.fromHtml("<font color=#FF3300>"
                    + text
                    + "</font>"
            ));
        }

        return upValue;
    }


    // Removes the given highlight flags from the match after 8 seconds
    public void scheduleMatchUpdate(int matchId, int upValue) {
        // The message code must match the case in UpdateHandler2, and the data keys "matchId" and
        // "upValue" must match the names it reads.
        Message message = new Message();
        message.what = 1501061129;
        Bundle data = new Bundle();
        data.putInt("matchId", matchId);
        data.putInt("upValue", upValue);
        message.setData(data);
        // Posted to uiHandler rather than applied now so the red highlight stays visible for the
        // 8000 ms delay.
        uiHandler.sendMessageDelayed(message, 8000L);
    }

    /**
     * Holds the views of one match row so a recycled row skips the findViewById lookups; each side
     * has seven score cells, cells 1 to 5 taking a superscript and 6 and 7 plain text.
     */
    class RealtimeViewHolder {
        TextView roundText;
        TextView leagueText;
        TextView matchTimeText;
        TextView statusText;
        Button followButton;

        ImageView homeLogo;
        TextView homeTeamText;
        TextView homeScore1Text;
        TextView homeScore2Text;
        TextView homeScore3Text;
        TextView homeScore4Text;
        TextView homeScore5Text;
        TextView homeScore6Text;
        TextView homeScore7Text;

        ImageView guestLogo;
        TextView guestTeamText;
        TextView guestScore1Text;
        TextView guestScore2Text;
        TextView guestScore3Text;
        TextView guestScore4Text;
        TextView guestScore5Text;
        TextView guestScore6Text;
        TextView guestScore7Text;
    }
}
