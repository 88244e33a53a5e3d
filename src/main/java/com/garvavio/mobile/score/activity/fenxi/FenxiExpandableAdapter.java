/*
 * Builds the child rows of the sectioned analysis list from FenxiRowItem data, choosing a layout
 * by the item's view type. Selected items get a fresh simple-row layout picked by theme. Type 1
 * shows home, type and guest values. Type 2 shows a match record with league, date, round, teams,
 * score cells, a handicap label and result colours. Type 3 shows a recent-match line or a title
 * line. Each type caches its widgets in a FootballRowHolder stored as the view tag, and a recycled
 * view is reused only when its holder's viewType equals the item's. Any other view type yields
 * null.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Match;

import java.util.List;

class FenxiExpandableAdapter extends BaseFenxiExpandAdapter<FenxiRowItem> {
    public FenxiExpandableAdapter(List<SectionItem<FenxiRowItem>> items,Context context) {
        super(items, context);
    }
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Assigned separately in each view-type branch; the selected branch never uses it.
        FootballRowHolder holder;
        FenxiRowItem fenxiItem = groups.get(groupPosition).items
                .get(childPosition);
        // Selected rows always inflate a new view, ignore convertView, and get no holder or text
        // here.
        if (fenxiItem.selected) {
            if (ThemeUtils.isAlternateStyle())
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item2, null);
            else
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item, null);
        }
        else if (fenxiItem.getViewType() == 1)
        {
            // Reset so a view without a tag is treated as having no holder.
            holder = null;
            if (convertView != null)
                holder = (FootballRowHolder) convertView.getTag();
            // A recycled view is reused only for the same row kind. For example, a type-2 view
            // offered for a type-1 item holds viewType 2, so a new type-1 layout is inflated. The
            // cast above assumes any tag is a FootballRowHolder.
            if ((convertView == null) || (holder == null)||(holder.viewType!=fenxiItem.getViewType())) {
                holder = new FootballRowHolder();
                holder.viewType=1;
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_lq_gk_item, null);
                holder.lqGkLine = (LinearLayout) convertView
                        .findViewById(R.id.line_lq_gk_item);
                holder.lqGkHome = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_gk_home);
                holder.lqGkType = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_gk_type);
                holder.lqGkGuest = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_gk_guest);
            }
            // Re-tagging a reused view with its own holder changes nothing; for a new view it
            // stores the holder for later recycling.
            convertView.setTag(holder);

            // Both the row and its middle type cell are recoloured on every bind, because a
            // recycled view may still carry header or normal colours.
            if (fenxiItem.isHeader()) {
                AppUtils.setBackgroundByMode(holder.lqGkLine,
                        R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                AppUtils.setBackgroundByMode((View) holder.lqGkType,
                        R.color.fx_team_color, R.color.fx_head_color_skin_yj);
            } else {
                AppUtils.setBackgroundByMode(holder.lqGkLine,
                        R.color.white, R.color.fx_item_skin_yj);
                AppUtils.setBackgroundByMode((View) holder.lqGkType,
                        R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
            }

            // Change rows show the values as coloured up/down arrows
            if (fenxiItem.getTypeName().equals("变化") || fenxiItem.getTypeName().equals("變化")) {
                // Each value is parsed to an int and wrapped by diffHtml. For example, home "3"
                // and home2 "-2" give a red "↑3", then "/", then a blue "↓2". The second value is
                // added only when it is not empty.
                String strHHome = diffHtml(AppUtils.parseInt(fenxiItem
                        .getHomeValue()));
                if (!fenxiItem.getHomeValue2().equals("")) {
                    strHHome = strHHome
                            + "/"
                            + diffHtml(AppUtils.parseInt(fenxiItem
                            .getHomeValue2()));
                }
                // Html.fromHtml is needed so the font colour tags render instead of showing as
                // text.
                holder.lqGkHome.setText(Html.fromHtml(strHHome));
                String strHGuest = diffHtml(AppUtils.parseInt(fenxiItem
                        .getGuestValue()));
                if (!fenxiItem.getGuestValue2().equals("")) {
                    strHGuest = strHGuest
                            + "/"
                            + diffHtml(AppUtils.parseInt(fenxiItem
                            .getGuestValue2()));
                }
                holder.lqGkGuest.setText(Html.fromHtml(strHGuest));
            } else {
                // Plain rows join the two values with "/". For example, "12" and "8" give "12/8",
                // and an empty second value leaves just "12". Both getters must return non-null
                // because equals is called on them.
                String strHome = fenxiItem.getHomeValue();
                if (!fenxiItem.getHomeValue2().equals(""))
                    strHome += "/" + fenxiItem.getHomeValue2();
                holder.lqGkHome.setText(strHome);

                String strGuest = fenxiItem.getGuestValue();
                if (!fenxiItem.getGuestValue2().equals(""))
                    strGuest += "/" + fenxiItem.getGuestValue2();
                holder.lqGkGuest.setText(strGuest);
            }
            // The type cell shows the raw type name in both branches, including the change label
            // itself.
            holder.lqGkType.setText(fenxiItem.getTypeName());
        }
        else if (fenxiItem.getViewType() == 2)
        {
            holder = null;
            if (convertView != null)
                holder = (FootballRowHolder) convertView.getTag();
            // Same reuse rule as type 1, keyed on viewType 2 and the score-table layout.
            if ((convertView == null) || (holder == null)||(holder.viewType!=fenxiItem.getViewType())) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_wq_jfwj_item, null);
                holder = new FootballRowHolder();
                holder.viewType=2;
                holder.league = (TextView) convertView
                        .findViewById(R.id.tv_league);
                holder.matchTime = (TextView) convertView
                        .findViewById(R.id.tv_matchtime);
                holder.round = (TextView) convertView
                        .findViewById(R.id.tv_round);
                holder.homeTeam = (TextView) convertView
                        .findViewById(R.id.tv_hometeam);
                holder.homeScore1 = (TextView) convertView
                        .findViewById(R.id.tv_hscore1);
                holder.homeScore2 = (TextView) convertView
                        .findViewById(R.id.tv_hscore2);
                holder.homeScore3 = (TextView) convertView
                        .findViewById(R.id.tv_hscore3);
                holder.homeScore4 = (TextView) convertView
                        .findViewById(R.id.tv_hscore4);
                holder.homeScore5 = (TextView) convertView
                        .findViewById(R.id.tv_hscore5);
                holder.homeScore6 = (TextView) convertView
                        .findViewById(R.id.tv_hscore6);
                holder.homeRf = (TextView) convertView.findViewById(R.id.tv_hrf);
                holder.guestTeam = (TextView) convertView
                        .findViewById(R.id.tv_guestteam);
                holder.guestScore1 = (TextView) convertView
                        .findViewById(R.id.tv_gscore1);
                holder.guestScore2 = (TextView) convertView
                        .findViewById(R.id.tv_gscore2);
                holder.guestScore3 = (TextView) convertView
                        .findViewById(R.id.tv_gscore3);
                holder.guestScore4 = (TextView) convertView
                        .findViewById(R.id.tv_gscore4);
                holder.guestScore5 = (TextView) convertView
                        .findViewById(R.id.tv_gscore5);
                holder.guestScore6 = (TextView) convertView
                        .findViewById(R.id.tv_gscore6);
                holder.guestRf = (TextView) convertView
                        .findViewById(R.id.tv_grf);
            }
            convertView.setTag(holder);

            // A non-empty extra is joined with "-". For example, league "A" and extra "B" give
            // "A-B".
            String strSeason=fenxiItem.getLeague();
            if(!fenxiItem.getLeagueExtra().equals(""))
            {
                strSeason=strSeason+"-"+fenxiItem.getLeagueExtra();
            }
            holder.league.setText(strSeason);
            // The round string is parsed to an int before Match.roundTitle turns it into the
            // displayed label.
            holder.round.setText(Match.roundTitle(AppUtils
                    .parseInt(fenxiItem.getRound())));
            holder.matchTime.setText(AppUtils.formatDate(
                    fenxiItem.getMatchTime(), "yy/MM/dd"));
            String strHomeTeam = fenxiItem.getHomeName();
            // A second home name goes on a new line inside the same cell; the guest name below
            // follows the same rule.
            if (!fenxiItem.getHomeName2().equals(""))
                strHomeTeam += "\n" + fenxiItem.getHomeName2();
            holder.homeTeam.setText(strHomeTeam);
            // Cells one to five may carry a superscript through setScoreText, while the sixth
            // value is shown as plain text.
            setScoreText(holder.homeScore1, fenxiItem.getHomeScoreSup1(),
                    fenxiItem.getHomeScore1());
            setScoreText(holder.homeScore2, fenxiItem.getHomeScoreSup2(),
                    fenxiItem.getHomeScore2());
            setScoreText(holder.homeScore3, fenxiItem.getHomeScoreSup3(),
                    fenxiItem.getHomeScore3());
            setScoreText(holder.homeScore4, fenxiItem.getHomeScoreSup4(),
                    fenxiItem.getHomeScore4());
            setScoreText(holder.homeScore5, fenxiItem.getHomeScoreSup5(),
                    fenxiItem.getHomeScore5());
            String strHomeRanking = fenxiItem.getHomeScore6();
            holder.homeScore6.setText(strHomeRanking);

            // The handicap's sign decides which side shows the label. For example, 1.5 shows the
            // rang string plus "1.5" on the home side and hides the guest label. A value of -0.5
            // shows "0.5" on the guest side. Float concatenation prints 2 as "2.0". At zero both
            // labels are emptied.
            float fPk = AppUtils.parseFloat(fenxiItem
                    .getHandicap());
            if (fPk > 0) {
                holder.homeRf.setVisibility(View.VISIBLE);
                holder.guestRf.setVisibility(View.INVISIBLE);
                holder.homeRf.setText(ResourceUtil
                        .getString(R.string.wq_fenxi_rang)
                        + fPk);
            } else if (fPk < 0) {
                holder.guestRf.setVisibility(View.VISIBLE);
                holder.homeRf.setVisibility(View.INVISIBLE);
                holder.guestRf.setText(ResourceUtil
                        .getString(R.string.wq_fenxi_rang)
                        + (-fPk));
            } else {
                holder.homeRf.setText("");
                holder.guestRf.setText("");
            }

            String strGuestTeam = fenxiItem.getGuestName();
            if (!fenxiItem.getGuestName2().equals(""))
                strGuestTeam += "\n" + fenxiItem.getGuestName2();
            holder.guestTeam.setText(strGuestTeam);

            // Result codes colour one team: 1 makes home red, 2 makes home blue, 3 makes guest
            // red, 4 makes guest blue. The other side, and both sides for any other code, are
            // black. Both colours are set on every bind, so a recycled view never keeps an earlier
            // row's colours.
            int colorType = fenxiItem
                    .getResultType();
            if (colorType == 1) {
                holder.homeTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("red")));
                holder.guestTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            } else if (colorType == 2) {
                holder.homeTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("blue")));
                holder.guestTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            } else if (colorType == 3) {
                holder.homeTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.guestTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("red")));
            } else if (colorType == 4) {
                holder.homeTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.guestTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("blue")));
            } else {
                holder.homeTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.guestTeam.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            }
            // Guest cells mirror the home cells: five through setScoreText and a plain sixth
            // value.
            setScoreText(holder.guestScore1, fenxiItem
                    .getGuestScoreSup1(), fenxiItem.getGuestScore1());
            setScoreText(holder.guestScore2, fenxiItem
                    .getGuestScoreSup2(), fenxiItem.getGuestScore2());
            setScoreText(holder.guestScore3, fenxiItem
                    .getGuestScoreSup3(), fenxiItem.getGuestScore3());
            setScoreText(holder.guestScore4, fenxiItem
                    .getGuestScoreSup4(), fenxiItem.getGuestScore4());
            setScoreText(holder.guestScore5, fenxiItem
                    .getGuestScoreSup5(), fenxiItem.getGuestScore5());
            String strGuestRanking = fenxiItem.getGuestScore6();
            holder.guestScore6.setText(strGuestRanking);
        }
        else if (fenxiItem.getViewType() == 3)
        {
            holder = null;
            if (convertView != null)
                holder = (FootballRowHolder) convertView.getTag();
            // Same reuse rule, keyed on viewType 3 and the recent-match layout.
            if ((convertView == null) || (holder == null)||(holder.viewType!=fenxiItem.getViewType())) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_wq_jqzj_item, null);
                holder = new FootballRowHolder();
                holder.viewType=3;
                holder.jqzjLine = (LinearLayout) convertView
                        .findViewById(R.id.line_wq_jqzj_item);
                holder.jqzjTime = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_time);
                holder.jqzjLeague = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_league);
                holder.jqzjRound = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_round);
                holder.jqzjHome = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_home);
                holder.jqzjScore = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_socre);
                holder.jqzjGuest = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_guest);
                holder.jqzjTitleLine = (LinearLayout) convertView
                        .findViewById(R.id.line_wq_jqzj_title);
                holder.jqzjTitle=(TextView) convertView
                        .findViewById(R.id.tv_fenxi_wq_jqzj_title);
            }
            convertView.setTag(holder);

            // A null or empty title shows the data line and hides the title line; any other title
            // does the reverse, turning the row into a title bar.
            if(fenxiItem.getTitle() == null||fenxiItem.getTitle().equals(""))
            {
                holder.jqzjLine.setVisibility(View.VISIBLE);
                holder.jqzjTitleLine.setVisibility(View.GONE);
                // Header rows show the time text as given, while data rows format it as "MM-dd".
                if (fenxiItem.isHeader()) {
                    AppUtils.setBackgroundByMode(holder.jqzjLine,
                            R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                    holder.jqzjHome.setTextColor(Color
                            .parseColor(AppUtils.getColorHex("black")));
                    holder.jqzjGuest.setTextColor(Color
                            .parseColor(AppUtils.getColorHex("black")));
                    holder.jqzjTime.setText(fenxiItem.getRecentTime());
                } else {
                    AppUtils.setBackgroundByMode(holder.jqzjLine,
                            R.color.white, R.color.fx_item_skin_yj);
                    holder.jqzjTime.setText(AppUtils.formatDate(
                            fenxiItem.getRecentTime(), "MM-dd"));
                }
            }
            else
            {
                holder.jqzjLine.setVisibility(View.GONE);
                holder.jqzjTitleLine.setVisibility(View.VISIBLE);
                holder.jqzjTitle.setText(fenxiItem.getTitle());
            }
            // These cells are filled even when the title line is shown and the data line is gone.
            holder.jqzjLeague.setText(fenxiItem.getRecentLeague());
            holder.jqzjRound.setText(Match.roundTitle(AppUtils
                    .parseInt(fenxiItem.getRecentRound())));
            holder.jqzjHome.setText(fenxiItem.getRecentHome());
            holder.jqzjScore.setText(fenxiItem.getRecentScore());
            holder.jqzjGuest.setText(fenxiItem.getRecentGuest());
            // Same result-code colour mapping as type 2, applied to the home and guest names of
            // this layout.
            int colorType = fenxiItem
                    .getResultType();
            if (colorType == 1) {
                holder.jqzjHome.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("red")));
                holder.jqzjGuest.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            } else if (colorType == 2) {
                holder.jqzjHome.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("blue")));
                holder.jqzjGuest.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            } else if (colorType == 3) {
                holder.jqzjHome.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.jqzjGuest.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("red")));
            } else if (colorType == 4) {
                holder.jqzjHome.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.jqzjGuest.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("blue")));
            } else {
                holder.jqzjHome.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
                holder.jqzjGuest.setTextColor(Color
                        .parseColor(AppUtils.getColorHex("black")));
            }
        }
        else
        {
            // Unknown view types produce no view.
            convertView = null;
        }
        return convertView;
    }

    /**
     * One holder class serves all three child layouts; only the fields for its viewType are set,
     * and the others stay null.
     */
    private class FootballRowHolder {
        int viewType;
        LinearLayout lqGkLine;
        TextView lqGkHome;
        TextView lqGkType;
        TextView lqGkGuest;
        TextView league;
        TextView matchTime;
        TextView round;
        TextView homeTeam;
        TextView homeRf;
        TextView guestTeam;
        TextView guestRf;
        TextView homeScore1;
        TextView homeScore2;
        TextView homeScore3;
        TextView homeScore4;
        TextView homeScore5;
        TextView homeScore6;
        TextView guestScore1;
        TextView guestScore2;
        TextView guestScore3;
        TextView guestScore4;
        TextView guestScore5;
        TextView guestScore6;

        LinearLayout jqzjLine;
        TextView jqzjTime;
        TextView jqzjLeague;
        TextView jqzjRound;
        TextView jqzjHome;
        TextView jqzjScore;
        TextView jqzjGuest;
        LinearLayout jqzjTitleLine;
        TextView jqzjTitle;
    }

    /**
     * Builds HTML for a signed change. For example, 5 becomes red "↑5", -3 becomes blue "↓3"
     * through Math.abs, and 0 becomes plain "0" with no colour.
     */
    private String diffHtml(int i)
    {
        String strReturn="";
        if(i>0)
        {
            strReturn="<font color=\""+AppUtils.getColorHex("red")+"\">"
                    +"↑"+i+"</font>";
        }
        else
        if(i<0)
        {
            strReturn="<font color=\""+AppUtils.getColorHex("blue")+"\">"
                    +"↓"+(Math.abs(i))+"</font>";
        }
        else
        {
            strReturn=i+"";
        }
        return strReturn;
    }

    /**
     * An empty strTop shows the score plainly. Otherwise the score is followed by strTop as a blue
     * superscript; for example, "6" with "4" renders as 6 with a raised blue 4. strTop must not be
     * null.
     */
    private void setScoreText(TextView view, String strTop, String strText) {
        if (strTop.equals("")) {
            view.setText(strText);
        } else {
            view.setText(Html.fromHtml(strText
                    + "<font color=\""
                    + AppUtils.getColorHex("blue") + "\"><sup>"
                    + strTop + "</sup></font>"));
        }
    }
}
