/*
 * Feeds an ExpandableListView from a list of MatchGroup objects, with one group row per group
 * showing its title and one child row per Match in that group. Child rows come in two layouts
 * picked by the detailed flag: a detailed row with a short date and two lines of superscripted
 * values, or a compact row with just a clock time. Both row kinds use the view-holder pattern,
 * storing the looked-up views in the inflated view's tag so recycled views skip findViewById.
 * Group and child ids are plain positions, which is why hasStableIds reports false.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchGroup;

import java.util.List;

public class FinalScoreExpandableAdapter extends BaseExpandableListAdapter {

    String logTag = "Wq_FinalScoreAdapter";

    /**
     * Used only to build LayoutInflater instances for newly inflated rows.
     */
    private Context context;
    /**
     * Read directly on every count, lookup and bind, so it must stay in step with what the list
     * view has been told; replace it through setGroups and then notify.
     */
    private List<MatchGroup> groups;
    /**
     * Decides both which layout a new child row gets and which fields are bound. Recycled rows
     * carry the holder built for the value at inflate time, so changing it after rows exist would
     * bind against a holder whose league and score views were never looked up.
     */
    boolean detailed;

    public FinalScoreExpandableAdapter(List<MatchGroup> groups,
                                       Context context, boolean detailed) {
        this.context = context;
        this.groups = groups;
        this.detailed = detailed;

    }

    /**
     * Swaps the list reference without notifying, so the list view keeps showing the old rows
     * until notifyDataSetChanged is called.
     */
    public void setGroups(List<MatchGroup> data) {
        this.groups = data;
    }

    /**
     * Shows target alone when source is empty, and otherwise appends source as blue superscript
     * markup after it. For target "6" and source "4" the HTML is "6<font
     * color=...><sup>4</sup></font>", drawn as a 6 with a small raised 4. Source must be non-null,
     * since equals is called on it.
     */
    private void setSuperscriptText(TextView view, String source, String target) {
        if (source.equals("")) {
            view.setText(target);
        } else {
            view.setText(Html.fromHtml(target
                    + "<font color=\"" + AppUtils.getColorHex("blue") + "\"><sup>"
                    + source + "</sup></font>"));
        }
    }

    /**
     * groupPosition must lie within 0..getGroupCount()-1, or List.get throws; the same holds in
     * getGroup and getChild.
     */
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).matches.size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Ids are just positions, so they change whenever the list is reordered or replaced.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).matches.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A non-null convertView is taken to be one this method inflated earlier, so its tag is a
     * ChildRowHolder built for the current detailed setting.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildRowHolder holder;

        if (convertView != null) {
            holder = (ChildRowHolder) convertView.getTag();

        } else {
            holder = new ChildRowHolder();
            int layoutResId;

            // Detailed rows look up the league, date, round and team views plus twelve score
            // cells. The compact branch finds only four views, so leagueText and the score fields
            // stay null for compact rows.
            if (detailed) {
                layoutResId = R.layout.fenxi_wq_jfwj_item;
                convertView = LayoutInflater.from(context).inflate(
                        layoutResId, null);
                holder.leagueText = (TextView) convertView
                        .findViewById(R.id.tv_league);
                holder.matchTimeText = (TextView) convertView
                        .findViewById(R.id.tv_matchtime);
                holder.roundText = (TextView) convertView
                        .findViewById(R.id.tv_round);
                holder.homeTeamText = (TextView) convertView
                        .findViewById(R.id.tv_hometeam);
                holder.homeScore1Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore1);
                holder.homeScore2Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore2);
                holder.homeScore3Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore3);
                holder.homeScore4Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore4);
                holder.homeScore5Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore5);
                holder.homeScore6Text = (TextView) convertView
                        .findViewById(R.id.tv_hscore6);
                holder.homeHalfText = (TextView) convertView
                        .findViewById(R.id.tv_hrf);
                holder.guestTeamText = (TextView) convertView
                        .findViewById(R.id.tv_guestteam);
                holder.guestScore1Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore1);
                holder.guestScore2Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore2);
                holder.guestScore3Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore3);
                holder.guestScore4Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore4);
                holder.guestScore5Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore5);
                holder.guestScore6Text = (TextView) convertView
                        .findViewById(R.id.tv_gscore6);
                holder.guestHalfText = (TextView) convertView
                        .findViewById(R.id.tv_grf);
            } else {
                layoutResId = R.layout.more_weeklyschedule_wq_item;

                convertView = LayoutInflater.from(context).inflate(
                        layoutResId, null);
                holder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_matchtime);
                holder.roundText = (TextView) convertView.findViewById(R.id.tv_round);
                holder.homeTeamText = (TextView) convertView.findViewById(R.id.tv_hometeam);
                holder.guestTeamText = (TextView) convertView.findViewById(R.id.tv_guestteam);
            }
            // Storing the holder in the tag is what lets the convertView branch above recover it
            // on reuse.
            convertView.setTag(holder);
        }

        // The same three text views are filled in both layouts before the mode-specific part.
        Match current = groups.get(groupPosition).matches.get(childPosition);
        String line1 = current.getHalfAway();
        holder.roundText.setText(line1);

        // Venue goes on a second line only when non-empty; getVenue must be non-null, as must
        // getReferee below.
        line1 = current.getRound();
        if (!current.getVenue().equals("")) {
            line1 = line1 + "\n" + current.getVenue();
        }
        holder.homeTeamText.setText(line1);

        line1 = current.getStage();
        if (!current.getReferee().equals("")) {
            line1 = line1 + "\n" + current.getReferee();
        }
        holder.guestTeamText.setText(line1);

        if (detailed) {
            // Hidden on every bind; the compact layout has no such view, which is why this sits
            // inside the detailed branch.
            holder.leagueText.setVisibility(View.GONE);

            // Detailed rows show a two-digit-year date, while compact rows show a 24-hour clock
            // time from the same start time.
            String line = AppUtils.formatDate(current.getStartTime(), "yy/MM/dd");
            holder.matchTimeText.setText(line);

            // Each of the first five home and guest cells pairs a main value with an optional
            // superscript; the sixth cell of each side is set as plain text.
            setSuperscriptText(holder.homeScore1Text,
                    current.getLiveStatus(), current.getLineup());
            setSuperscriptText(holder.homeScore2Text,
                    current.getLineupAway(), current.getOdds2());
            setSuperscriptText(holder.homeScore3Text,
                    current.getInjury(), current.getCorner());
            setSuperscriptText(holder.homeScore4Text,
                    current.getNews(), current.getCardRed());
            setSuperscriptText(holder.homeScore5Text,
                    current.getHomeTiebreak5(), current.getCardYellow());
            holder.homeScore6Text.setText(current.getLiveScore());

            setSuperscriptText(holder.guestScore1Text,
                    current.getOddsHandicap(), current.getTagHome());
            setSuperscriptText(holder.guestScore2Text,
                    current.getOddsTotal(), current.getTagAway());
            setSuperscriptText(holder.guestScore3Text,
                    current.getOddsOver(), current.getOddsHome());
            setSuperscriptText(holder.guestScore4Text,
                    current.getOddsUnder(), current.getOddsDraw());
            setSuperscriptText(holder.guestScore5Text,
                    current.getOddsExtra(), current.getOddsAway());
            holder.guestScore6Text.setText(current.getNotes());

        } else {
            String line = AppUtils.formatDate(current.getStartTime(), "HH:mm");
            holder.matchTimeText.setText(line);
        }

        return convertView;
    }

    /**
     * Group rows show the group title and switch their background with the expanded state, so an
     * expand or collapse is reflected when the row is rebound.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupRowHolder holder;
        if (convertView != null) {
            holder = (GroupRowHolder) convertView.getTag();

        } else {
            holder = new GroupRowHolder();
            int layoutResId = R.layout.realtime_match_group_title_item;

            convertView = LayoutInflater.from(context).inflate(
                    layoutResId, null);
            holder.leagueText = (TextView) convertView
                    .findViewById(R.id.leagueName);
            holder.titleLayout = (LinearLayout) convertView
                    .findViewById(R.id.line_title);

            convertView.setTag(holder);
        }

        String title = groups.get(groupPosition).title;
        holder.leagueText.setText(title);

        if (isExpanded) {
            // setBackgroundByMode receives a normal drawable and its _skin_yj counterpart; which
            // one is applied is decided there.
            AppUtils.setBackgroundByMode(holder.titleLayout,
                    R.drawable.bg_group_on,R.drawable.bg_group_on_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.titleLayout,
                    R.drawable.bg_group,R.drawable.bg_group_skin_yj);
        }

        return convertView;
    }

    /**
     * Static because it needs nothing from the adapter instance.
     */
    static class GroupRowHolder {
        LinearLayout titleLayout;
        TextView leagueText;
    }

    /**
     * Holds views for either child layout; fields that a given layout does not look up remain
     * null.
     */
    class ChildRowHolder {
        TextView leagueText;
        TextView matchTimeText;
        TextView roundText;
        TextView homeTeamText;
        TextView homeScore1Text;
        TextView homeScore2Text;
        TextView homeScore3Text;
        TextView homeScore4Text;
        TextView homeScore5Text;
        TextView homeScore6Text;
        TextView homeHalfText;
        TextView guestTeamText;
        TextView guestScore1Text;
        TextView guestScore2Text;
        TextView guestScore3Text;
        TextView guestScore4Text;
        TextView guestScore5Text;
        TextView guestScore6Text;
        TextView guestHalfText;
    }


}
