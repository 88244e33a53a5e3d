/*
 * Specialises the inherited expandable odds list. Each match group shows a header with teams,
 * time, score and column titles, and each child shows one company's opening and current odds for
 * the odds type selected in the inherited oddsSettings. getChildView fills one layout in three
 * ways, for YAPEI, OUPEI and DAXIAO, and writes the odds cells only when the child's model class
 * matches the type. When a child carries change bits, its three current cells go through
 * applyChange, and the summed rise and fall counts are sent to postOddsChange with the match id.
 * Each non-null child gets an OddsChildClickListener that passes the odds type, company id and
 * match id to the inherited action handler.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.OddsExpandableAdapter;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.model.AsianOdds;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class BigDataOddsAdapter extends OddsExpandableAdapter
{
    public BigDataOddsAdapter(Context context, MatchActionHandler actionHandler,
                              List<MatchWithOdds> groups, OddsCache oddsCache) {
        // The base adapter holds the context, groups, oddsSettings and actionHandler fields used
        // below.
        super(context,actionHandler,groups,oddsCache);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // A reused child view carries the ChildViewHolder set in its tag when it was first
        // inflated below.
        ChildViewHolder holder = null;
        if (convertView != null)
            holder = (ChildViewHolder) convertView.getTag();
        else {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.realindex_odds_child_item, null);

            holder.homeTeamChupan = (TextView) convertView.findViewById(R.id.homeTeamChupan);
            holder.awayTeamChupan = (TextView) convertView.findViewById(R.id.awayTeamChupan);
            holder.chupan = (TextView) convertView.findViewById(R.id.chupan);
            holder.homeTeamOdds = (TextView) convertView.findViewById(R.id.homeTeamOdds);
            holder.awayTeamOdds = (TextView) convertView.findViewById(R.id.awayTeamOdds);
            holder.instantOdds = (TextView) convertView.findViewById(R.id.instantOdds);
            holder.companyName = (TextView) convertView.findViewById(R.id.companyName);
            convertView.setTag(holder);
        }
        // Children are looked up by position in the group's odds list, so childPosition must lie
        // within that list.
        OddsItem2 item1 = groups.get(groupPosition).odds.get(childPosition);
        // A null odds entry gets the base adapter's row: cells emptied, no click listener.
        if (item1 == null) {
            return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        // The odds type and both ids are read into finals so the listener created at the end
        // captures this bind's values; leftValue is the company id and rightValue the match id.
        final OddsType oddsType = oddsSettings.getOddsType();
        final String leftValue = item1.getCompanyId();
        final String rightValue = item1.getMatchId();
        // The company name is resolved through oddsSettings from the id, not taken from the item.
        holder.companyName.setText( oddsSettings.getCompanyName(item1.getCompanyId()));
        // Because of the instanceof checks, only a child whose class matches the selected type has
        // its odds cells written.
        switch (oddsSettings.getOddsType()) {
            case YAPEI:
                if (item1 instanceof AsianOdds) {
                    AsianOdds item = (AsianOdds) item1;
                    holder.homeTeamChupan.setText(item.getFirstHome());
                    holder.awayTeamChupan.setText(item.getFirstAway());
                    // NotificationHelper formats the opening handicap into HTML, which is shown as
                    // styled text.
                    holder.chupan.setText(Html.fromHtml(NotificationHelper.formatHandicap(item.getFirstHandicap())));

                    // Each current value is set together with its opening value so
                    // NotificationHelper can style it by the difference; the handicap call takes
                    // one more flag.
                    NotificationHelper.setScoreText(context, holder.homeTeamOdds, item.getNowHome(), item.getFirstHome(), true);
                    NotificationHelper.setScoreText(context, holder.awayTeamOdds, item.getNowAway(), item.getFirstAway(), true);
                    NotificationHelper.setScoreTextWithFlag(context, holder.instantOdds, item.getNowHandicap(), item.getFirstHandicap(), true, true);

                    int bgType = item.getBgType();
                    int bgPosition = item.getBgPosition();
                    // When bgType and bgPosition are both zero there are no change marks, so the
                    // three current cells get the plain selector for the night or day theme. Any
                    // other pair goes through applyChange.
                    if (bgType == 0 && bgPosition == 0) {
                        int res;
                        if (ThemeUtils.isNightMode()) {
                            res = R.drawable.selector_bg_fx_item_skin_yj;
                        }
                        else {
                            res = R.drawable.selector_bg_fx_item;
                        }

                        holder.homeTeamOdds.setBackgroundResource(res);
                        holder.awayTeamOdds.setBackgroundResource(res);
                        holder.instantOdds.setBackgroundResource(res);
                    }
                    else {
                        // Each cell is passed with its own option value, and the three results are
                        // summed. For example, up values 1, 0 and 1 give rise 2.
                        List<ChangeData> changeData = new ArrayList<ChangeData>();
                        changeData.add(applyChange(AsianOdds.AsianOption.js_home.getValue(), holder.homeTeamOdds, item.getNowHome(), bgType, bgPosition));
                        changeData.add(applyChange(AsianOdds.AsianOption.js_pk.getValue(), holder.instantOdds, item.getNowHandicap(), bgType, bgPosition));
                        changeData.add(applyChange(AsianOdds.AsianOption.js_guest.getValue(), holder.awayTeamOdds, item.getNowAway(), bgType, bgPosition));
                        int rise = 0;
                        int down = 0;
                        for (int i = 0; i < changeData.size(); i++) {
                            rise += changeData.get(i).getUpValue();
                            down += changeData.get(i).getDownValue();
                        }
                        // postOddsChange is called only when at least one cell reported a rise or
                        // a fall; the match id string is converted with AppUtils.parseIntSafe.
                        if (rise != 0 || down != 0) {
                            postOddsChange(AppUtils.parseIntSafe(item1.getMatchId()), rise, down);
                        }
                    }
                }
                break;
            case OUPEI:
                if (item1 instanceof OupeiOdds) {
                    OupeiOdds item = (OupeiOdds) item1;
                    // European odds put the draw values in the middle cells (chupan and
                    // instantOdds), with home win on the left and away win on the right.
                    holder.homeTeamChupan.setText(item.getHomeWinChupei());
                    holder.awayTeamChupan.setText(item.getAwayWinChupei());
                    holder.chupan.setText(item.getDrawWinChupei());
                    // AppUtils.setColoredText colours each current value against its opening
                    // value, with the flag set to false.
                    AppUtils.setColoredText(holder.homeTeamOdds, item.getHomeWinInstantOdds(), item.getHomeWinChupei(), false);
                    AppUtils.setColoredText(holder.awayTeamOdds, item.getAwayWinInstantOdds(), item.getAwayWinChupei(), false);
                    AppUtils.setColoredText(holder.instantOdds, item.getDrawInstantOdds(), item.getDrawWinChupei(), false);

                    // For this type the change marks come from getWinBits and getLoseBits, which
                    // fill the same bgType and bgPosition roles as in YAPEI.
                    int bgType = item.getWinBits();
                    int bgPosition = item.getLoseBits();
                    if (bgType == 0 && bgPosition == 0) {
                        int res;
                        if (ThemeUtils.isNightMode()) {
                            res = R.drawable.selector_bg_fx_item_skin_yj;
                        } else {
                            res = R.drawable.selector_bg_fx_item;
                        }

                        holder.homeTeamOdds.setBackgroundResource(res);
                        holder.awayTeamOdds.setBackgroundResource(res);
                        holder.instantOdds.setBackgroundResource(res);
                    }
                    else {
                        List<ChangeData> changeData = new ArrayList<ChangeData>();
                        changeData.add(applyChange(OupeiOdds.OupeiOption.js_home.getValue(), holder.homeTeamOdds, item.getHomeWinInstantOdds(), bgType, bgPosition));
                        changeData.add(applyChange(OupeiOdds.OupeiOption.js_pk.getValue(), holder.instantOdds, item.getDrawInstantOdds(), bgType, bgPosition));
                        changeData.add(applyChange(OupeiOdds.OupeiOption.js_guest.getValue(), holder.awayTeamOdds, item.getAwayWinInstantOdds(), bgType, bgPosition));
                        int rise = 0;
                        int down = 0;
                        for (int i = 0; i < changeData.size(); i++) {
                            rise += changeData.get(i).getUpValue();
                            down += changeData.get(i).getDownValue();
                        }
                        if (rise != 0 || down != 0) {
                            postOddsChange(AppUtils.parseIntSafe(item1.getMatchId()), rise, down);
                        }
                    }
                }
                break;
            case DAXIAO:
                if (item1 instanceof OverUnderOdds) {
                    OverUnderOdds item = (OverUnderOdds) item1;
                    // Over/under rows show big on the left, small on the right and the line in the
                    // middle. The middle current value goes through setColoredTextFormatted with
                    // an extra true flag, in line with the HTML-formatted opening line.
                    holder.homeTeamChupan.setText(item.getBigResult());
                    holder.awayTeamChupan.setText(item.getSmallResult());
                    holder.chupan.setText(Html.fromHtml(NotificationHelper.formatHandicap(item.getResult())));
                    AppUtils.setColoredText(holder.homeTeamOdds, item.getBigOdds(), item.getBigResult(), false);
                    AppUtils.setColoredText(holder.awayTeamOdds, item.getSmallOdds(), item.getSmallResult(), false);
                    AppUtils.setColoredTextFormatted(holder.instantOdds, item.getInstantOdds(), item.getResult(), false,true);

                    int bgType = item.getWinBits();
                    int bgPosition = item.getLoseBits();
                    if (bgType == 0 && bgPosition == 0) {
                        int res;
                        if (ThemeUtils.isNightMode()) {
                            res = R.drawable.selector_bg_fx_item_skin_yj;
                        } else {
                            res = R.drawable.selector_bg_fx_item;
                        }

                        holder.homeTeamOdds.setBackgroundResource(res);
                        holder.awayTeamOdds.setBackgroundResource(res);
                        holder.instantOdds.setBackgroundResource(res);
                    }
                    else {
                        List<ChangeData> changeData = new ArrayList<ChangeData>();
                        changeData.add(applyChange(OverUnderOdds.OddsSide.js_home.getValue(), holder.homeTeamOdds, item.getBigOdds(), bgType, bgPosition));
                        changeData.add(applyChange(OverUnderOdds.OddsSide.js_pk.getValue(), holder.instantOdds, item.getInstantOdds(), bgType, bgPosition));
                        changeData.add(applyChange(OverUnderOdds.OddsSide.js_guest.getValue(), holder.awayTeamOdds, item.getSmallOdds(), bgType, bgPosition));
                        int rise = 0;
                        int down = 0;
                        for (int i = 0; i < changeData.size(); i++) {
                            rise += changeData.get(i).getUpValue();
                            down += changeData.get(i).getDownValue();
                        }
                        if (rise != 0 || down != 0) {
                            postOddsChange(AppUtils.parseIntSafe(item1.getMatchId()), rise, down);
                        }
                    }
                }
                break;
            // Any other odds type writes no odds cells, but still sets the company name and the
            // click listener.
            default:
                break;
        }
        // Set on every bind, so a recycled row reports this child's company and match.
        convertView.setOnClickListener(new OddsChildClickListener(this, oddsType, leftValue, rightValue));

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Group views reuse the GroupViewHolder kept in their tag, in the same way as child views.
        GroupViewHolder holder = null;
        if (convertView != null)
            holder = (GroupViewHolder) convertView.getTag();
        else {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.realindex_odds_group_item, null);

            holder.spareRow = (LinearLayout) convertView.findViewById(R.id.odds_banner);
            holder.titleRow = (LinearLayout) convertView.findViewById(R.id.line_title);
            holder.leagueName = (TextView) convertView.findViewById(R.id.leagueName);
            holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.awayTeamName = (TextView) convertView.findViewById(R.id.awayTeamName);
            holder.matchTime = (TextView) convertView.findViewById(R.id.matchTime);
            holder.finishScore = (TextView) convertView.findViewById(R.id.finishScore);

            holder.oddsTitleRow = (LinearLayout) convertView.findViewById(R.id.odds_title_row);
            holder.homeColumn = (TextView) convertView.findViewById(R.id.homeColumn);
            holder.middleColumn = (TextView) convertView.findViewById(R.id.middleColumn);
            holder.awayColumn = (TextView) convertView.findViewById(R.id.awayColumn);
            convertView.setTag(holder);
        }
        // The spare banner row is hidden only for group 0, so every later group shows it.
        if (groupPosition == 0)
            holder.spareRow.setVisibility(View.GONE);
        else
            holder.spareRow.setVisibility(View.VISIBLE);

        Zq_Match match = groups.get(groupPosition).match;
        // Header texts are written only when the group has a match.
        if (match != null) {
            holder.homeTeamName.setText(match.getHomeTeamName());
            holder.awayTeamName.setText(match.getGuestTeamName());
            // The match time is formatted as month-day hour:minute.
            holder.matchTime.setText(AppUtils.formatDate(match.getMatchTime(), "MM-dd HH:mm"));
            holder.leagueName.setText(match.getLeagueName());
            // Status -1 shows the score as home:guest, so scores 2 and 1 give 2:1; any other
            // status shows VS.
            if(match.getStatus() == -1){
                String scoreText = match.getHomeScore() + ":" + match.getGuestScore();
                holder.finishScore.setText(scoreText);
            }else{
                holder.finishScore.setText("VS");
            }
        }

        // Column titles follow the selected odds type so they line up with the children's cell
        // order; any other type leaves the titles unchanged.
        switch (oddsSettings.getOddsType()) {
            case YAPEI:
                holder.homeColumn.setText(ResourceUtil.getString(R.string.title_index_hometeam));
                holder.middleColumn.setText(ResourceUtil.getString(R.string.title_index_pankou));
                holder.awayColumn.setText(ResourceUtil.getString(R.string.title_index_guestteam));
                break;
            case OUPEI:
                holder.homeColumn.setText(ResourceUtil.getString(R.string.homewin));
                holder.middleColumn.setText(ResourceUtil.getString(R.string.he));
                holder.awayColumn.setText(ResourceUtil.getString(R.string.guestwin));
                break;
            case DAXIAO:
                holder.homeColumn.setText(ResourceUtil.getString(R.string.da_qiu));
                holder.middleColumn.setText(ResourceUtil.getString(R.string.title_index_pankou));
                holder.awayColumn.setText(ResourceUtil.getString(R.string.xiao_qiu));
                break;
        }

        return convertView;
    }
}
