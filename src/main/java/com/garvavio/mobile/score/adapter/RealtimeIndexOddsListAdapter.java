/*
 * Binds a list of OddsItem entries to an expandable list in which each group row shows a match
 * header and its one child row shows three odds lines (rf, zf, op), each with cp and js values.
 * getChildView marks each js cell whose OddsFlag bit is set in the match's up or down flags and
 * collects the bits it drew. It then posts a delayed message to an UpdateHandler, which later
 * hands those bits back to the MatchInfo and refreshes the list so the highlight goes away. Row
 * clicks go through YapeiClickListener, DaxiaoClickListener, OupeiClickListener and
 * TitleClickListener, which read this adapter's oddsLoader, titleLoader and selectedValue fields
 * when the click happens. The matches list is read both here and by the handler.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.model.MatchInfo.OddsFlag;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.OddsItem;

import java.util.List;

public class RealtimeIndexOddsListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Shared with UpdateHandler, which scans it by match id. Each entry supplies the group header
     * from match and the child row from matchInfo.
     */
    List<OddsItem> matches;
    /**
     * Receives each odds-row click with the odds type, the current selectedValue and the match id.
     */
    MatchActionHandler oddsLoader;
    ActionListener titleLoader;
    String TAG = "RealtimeIndexOddsListAdapter";
    /**
     * The click listeners read this field when a click happens, not when they are created, so a
     * new value applies to rows already on screen. It starts as an empty string.
     */
    String selectedValue = "";

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    /**
     * Only the reference is swapped, so the list does not redraw until the caller calls
     * notifyDataSetChanged. A clear message that is still pending will then search the new list.
     */
    public void setMatches(List<OddsItem> matches) {
        this.matches = matches;
    }

    public List<OddsItem> getMatches() {
        return matches;
    }

    public RealtimeIndexOddsListAdapter(Context context, MatchActionHandler oddsLoader, List<OddsItem> matches, ActionListener titleLoader) {
        this.context = context;
        this.matches = matches;
        this.oddsLoader = oddsLoader;
        this.titleLoader = titleLoader;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, the odds block for that match, so getChild and
        // getChildId ignore the child index.
        return 1;
    }

    @Override
    public Object getChild(int i, int i1) {
        return this.matches.get(i).matchInfo;
    }

    @Override
    public long getChildId(int i, int i1) {
        MatchInfo m = matches.get(i).matchInfo;
        // The match id must be a decimal string within long range, because Long.parseLong throws
        // NumberFormatException for anything else.
        return Long.parseLong(m.getMatchId());
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder = null;

        // A recycled row already carries its ChildHolder as its tag, so findViewById runs only
        // once for each inflated view.
        if (view != null) {
            childHolder = (ChildHolder) view.getTag();
        } else {
            childHolder = new ChildHolder();
            int layoutId = R.layout.bb_realindex_odds_child_item;
            // The view is inflated without a parent, so the layout_ attributes on the XML root are
            // not applied and the list supplies its own layout params.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            childHolder.rfCpHomeTeam = (TextView) view.findViewById(R.id.rf_cp_hometeam);
            childHolder.rfCpPk = (TextView) view.findViewById(R.id.rf_cp_pk);
            childHolder.rfCpGuestTeam = (TextView) view.findViewById(R.id.rf_cp_guestteam);
            childHolder.rfJsHomeTeam = (TextView) view.findViewById(R.id.rf_js_hometeam);
            childHolder.rfJsPk = (TextView) view.findViewById(R.id.rf_js_pk);
            childHolder.rfJsGuestTeam = (TextView) view.findViewById(R.id.rf_js_guestteam);
            childHolder.zfCpHomeTeam = (TextView) view.findViewById(R.id.zf_cp_hometeam);
            childHolder.zfCpPk = (TextView) view.findViewById(R.id.zf_cp_pk);
            childHolder.zfCpGuestTeam = (TextView) view.findViewById(R.id.zf_cp_guestteam);
            childHolder.zfJsHomeTeam = (TextView) view.findViewById(R.id.zf_js_hometeam);
            childHolder.zfJsPk = (TextView) view.findViewById(R.id.zf_js_pk);
            childHolder.zfJsGuestTeam = (TextView) view.findViewById(R.id.zf_js_guestteam);
            childHolder.opCpHomeTeam = (TextView) view.findViewById(R.id.op_cp_hometeam);
            childHolder.opCpGuestTeam = (TextView) view.findViewById(R.id.op_cp_guestteam);
            childHolder.opJsHomeTeam = (TextView) view.findViewById(R.id.op_js_hometeam);
            childHolder.opJsGuestTeam = (TextView) view.findViewById(R.id.op_js_guestteam);

            childHolder.rfLine = (LinearLayout) view.findViewById(R.id.line_rf);
            childHolder.zfLine = (LinearLayout) view.findViewById(R.id.line_zf);
            childHolder.opLine = (LinearLayout) view.findViewById(R.id.line_op);
            view.setTag(childHolder);
        }
        // A null matchInfo hides all three odds rows and returns the view without binding it.
        MatchInfo m = this.matches.get(groupPosition).matchInfo;
        if (m == null) {
            childHolder.rfLine.setVisibility(View.GONE);
            childHolder.zfLine.setVisibility(View.GONE);
            childHolder.opLine.setVisibility(View.GONE);
            return view;
        } else {

            // A row is hidden only when all six of its strings are empty. Every getter here must
            // return non-null, because equals is called on its result.
            if (m.getRfCpHomeTeam().equals("") && m.getRfCpGuestTeam().equals("") && m.getRfCpPk().equals("") && m.getRfJsHomeTeam().equals("") && m.getRfJsGuestTeam().equals("") && m.getRfJsPk().equals("")) {
                childHolder.rfLine.setVisibility(View.GONE);
            } else {
                childHolder.rfLine.setVisibility(View.VISIBLE);
            }

            if (m.getZfCpHomeTeam().equals("") && m.getZfCpGuestTeam().equals("") && m.getZfCpPk().equals("") && m.getZfJsHomeTeam().equals("") && m.getZfJsGuestTeam().equals("") && m.getZfJsPk().equals("")) {
                childHolder.zfLine.setVisibility(View.GONE);
            } else {
                childHolder.zfLine.setVisibility(View.VISIBLE);
            }

            // The op row has no pk cell, so only four strings decide whether it is visible.
            if (m.getOpCpHomeTeam().equals("") && m.getOpCpGuestTeam().equals("") && m.getOpJsHomeTeam().equals("") && m.getOpJsGuestTeam().equals("")) {
                childHolder.opLine.setVisibility(View.GONE);
            } else {
                childHolder.opLine.setVisibility(View.VISIBLE);
            }

            childHolder.rfCpHomeTeam.setText(m.getRfCpHomeTeam());
            childHolder.rfCpPk.setText(m.getRfCpPk());
            childHolder.rfCpGuestTeam.setText(m.getRfCpGuestTeam());

            // AppUtils.setColoredText draws each js cell from the js value and its cp counterpart.
            // The rf cells pass true as the last argument, while the zf and op cells pass false.
            AppUtils.setColoredText(childHolder.rfJsHomeTeam, m.getRfJsHomeTeam(), m.getRfCpHomeTeam(), true);
            AppUtils.setColoredText(childHolder.rfJsPk, m.getRfJsPk(), m.getRfCpPk(), true);
            AppUtils.setColoredText(childHolder.rfJsGuestTeam, m.getRfJsGuestTeam(), m.getRfCpGuestTeam(), true);

            childHolder.zfCpHomeTeam.setText(m.getZfCpHomeTeam());
            childHolder.zfCpPk.setText(m.getZfCpPk());
            childHolder.zfCpGuestTeam.setText(m.getZfCpGuestTeam());

            AppUtils.setColoredText(childHolder.zfJsHomeTeam, m.getZfJsHomeTeam(), m.getZfCpHomeTeam(), false);
            AppUtils.setColoredText(childHolder.zfJsPk, m.getZfJsPk(), m.getZfCpPk(), false);
            AppUtils.setColoredText(childHolder.zfJsGuestTeam, m.getZfJsGuestTeam(), m.getZfCpGuestTeam(), false);

            childHolder.opCpHomeTeam.setText(m.getOpCpHomeTeam());
            childHolder.opCpGuestTeam.setText(m.getOpCpGuestTeam());

            AppUtils.setColoredText(childHolder.opJsHomeTeam, m.getOpJsHomeTeam(), m.getOpCpHomeTeam(), false);
            AppUtils.setColoredText(childHolder.opJsGuestTeam, m.getOpJsGuestTeam(), m.getOpCpGuestTeam(), false);

            // Each OddsFlag value below is tested as a mask against both of these ints.
            int homeOddsValueFlag = m.getUpFlags();
            int guestOddsValueFlag = m.getDownFlags();

             // Every js cell first falls back to the normal background for the
             // current skin. This also clears a highlight left on a recycled view.
             {
                 int oddsJsBg = ThemeUtils.isSkinYj() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item;
                 childHolder.rfJsHomeTeam.setBackgroundResource(oddsJsBg);
                 childHolder.rfJsGuestTeam.setBackgroundResource(oddsJsBg);
                 childHolder.rfJsPk.setBackgroundResource(oddsJsBg);

                 childHolder.zfJsHomeTeam.setBackgroundResource(oddsJsBg);
                 childHolder.zfJsGuestTeam.setBackgroundResource(oddsJsBg);
                 childHolder.zfJsPk.setBackgroundResource(oddsJsBg);

                 childHolder.opJsHomeTeam.setBackgroundResource(oddsJsBg);
                 childHolder.opJsGuestTeam.setBackgroundResource(oddsJsBg);
             }
             // When both masks are zero, no cell is marked and nothing is scheduled, so the
             // default backgrounds set above stay.
             if (homeOddsValueFlag != 0 || guestOddsValueFlag != 0) {
                 int upValue = 0;
                 int downValue = 0;

                 // For a flag value F, (F & mask) == F holds only when every bit of F is set in
                 // mask. For example, F = 4 and upFlags = 6 give 4 & 6 = 4, so the cell turns
                 // change_up and 4 is added to upValue. The up mask is checked first, so a cell
                 // flagged in both masks shows only the up background and counts only toward
                 // upValue.
                 if ((OddsFlag.rf_js_hometeam.getValue() & homeOddsValueFlag) == OddsFlag.rf_js_hometeam.getValue()) {
                     childHolder.rfJsHomeTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.rf_js_hometeam.getValue();
                 } else if ((OddsFlag.rf_js_hometeam.getValue() & guestOddsValueFlag) == OddsFlag.rf_js_hometeam.getValue()) {
                     childHolder.rfJsHomeTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.rf_js_hometeam.getValue();
                 }

                 if ((OddsFlag.rf_js_guestteam.getValue() & homeOddsValueFlag) == OddsFlag.rf_js_guestteam.getValue()) {
                     childHolder.rfJsGuestTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.rf_js_guestteam.getValue();
                 } else if ((OddsFlag.rf_js_guestteam.getValue() & guestOddsValueFlag) == OddsFlag.rf_js_guestteam.getValue()) {
                     childHolder.rfJsGuestTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.rf_js_guestteam.getValue();
                 }

                 if ((OddsFlag.rf_js_pk.getValue() & homeOddsValueFlag) == OddsFlag.rf_js_pk.getValue()) {
                     childHolder.rfJsPk.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.rf_js_pk.getValue();
                 } else if ((OddsFlag.rf_js_pk.getValue() & guestOddsValueFlag) == OddsFlag.rf_js_pk.getValue()) {
                     childHolder.rfJsPk.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.rf_js_pk.getValue();
                 }

                 if ((OddsFlag.zf_js_hometeam.getValue() & homeOddsValueFlag) == OddsFlag.zf_js_hometeam.getValue()) {
                     childHolder.zfJsHomeTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.zf_js_hometeam.getValue();
                 } else if ((OddsFlag.zf_js_hometeam.getValue() & guestOddsValueFlag) == OddsFlag.zf_js_hometeam.getValue()) {
                     childHolder.zfJsHomeTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.zf_js_hometeam.getValue();
                 }

                 if ((OddsFlag.zf_js_guestteam.getValue() & homeOddsValueFlag) == OddsFlag.zf_js_guestteam.getValue()) {
                     childHolder.zfJsGuestTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.zf_js_guestteam.getValue();
                 } else if ((OddsFlag.zf_js_guestteam.getValue() & guestOddsValueFlag) == OddsFlag.zf_js_guestteam.getValue()) {
                     childHolder.zfJsGuestTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.zf_js_guestteam.getValue();
                 }

                 if ((OddsFlag.zf_js_pk.getValue() & homeOddsValueFlag) == OddsFlag.zf_js_pk.getValue()) {
                     childHolder.zfJsPk.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.zf_js_pk.getValue();
                 } else if ((OddsFlag.zf_js_pk.getValue() & guestOddsValueFlag) == OddsFlag.zf_js_pk.getValue()) {
                     childHolder.zfJsPk.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.zf_js_pk.getValue();
                 }

                 // 欧赔主队
                 if ((OddsFlag.op_js_hometeam.getValue() & homeOddsValueFlag) == OddsFlag.op_js_hometeam.getValue()) {
                     childHolder.opJsHomeTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.op_js_hometeam.getValue();
                 } else if ((OddsFlag.op_js_hometeam.getValue() & guestOddsValueFlag) == OddsFlag.op_js_hometeam.getValue()) {
                     childHolder.opJsHomeTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.op_js_hometeam.getValue();
                 }

                 // 欧赔客队
                 if ((OddsFlag.op_js_guestteam.getValue() & homeOddsValueFlag) == OddsFlag.op_js_guestteam.getValue()) {
                     childHolder.opJsGuestTeam.setBackgroundResource(R.drawable.change_up);
                     upValue += OddsFlag.op_js_guestteam.getValue();
                 } else if ((OddsFlag.op_js_guestteam.getValue() & guestOddsValueFlag) == OddsFlag.op_js_guestteam.getValue()) {
                     childHolder.opJsGuestTeam.setBackgroundResource(R.drawable.change_down);
                     downValue += OddsFlag.op_js_guestteam.getValue();
                 }

                 // Only bits that were actually drawn are sent, so the later clear matches the
                 // highlights shown in this bind. Each bind of a flagged row queues another
                 // message, so a row redrawn several times within the delay has several clears
                 // pending.
                 if (upValue != 0 || downValue != 0) {
                     // Both this call and UpdateHandler convert the id with AppUtils.parseIntSafe,
                     // so the two sides compare ids that were parsed the same way.
                     scheduleOddsUpdate(AppUtils.parseIntSafe(m.getMatchId()), upValue, downValue);
                 }

             }

            final String matchId = m.getMatchId();
            // New listeners are set on every bind, so a recycled view reports the id of the match
            // it now shows rather than the one it was first created for.
            childHolder.rfLine.setOnClickListener(new YapeiClickListener(this,matchId));
            childHolder.zfLine.setOnClickListener(new DaxiaoClickListener(this,matchId));
            childHolder.opLine.setOnClickListener(new OupeiClickListener(this,matchId));
            return view;
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * adapter. That thread must have a Looper, and the delayed clears run on it.
     */
    final Handler handler = new UpdateHandler(this);

    // Clears the highlighted changes for the match after a delay
    public void scheduleOddsUpdate(int matchId, int upValue, int downValue) {
        Message msg = new Message();
        // UpdateHandler acts only on this what value and ignores every other message.
        msg.what = 1501061116;

        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("upValue", upValue);
        bundle.putInt("downValue", downValue);

        msg.setData(bundle);
        // The 5000 ms delay is how long a changed js cell keeps its change_up or change_down
        // background before the clear message arrives.
        handler.sendMessageDelayed(msg, 5000);
    }


    @Override
    public Object getGroup(int i) { return this.matches.get(i); }

    @Override
    public int getGroupCount() {
        // matches must be non-null here, whether it came from the constructor or from setMatches.
        return this.matches.size();
    }

    @Override
    public long getGroupId(int i) {
        // Ids follow the position, so they change when the list is reordered, and hasStableIds
        // reports false to match.
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder gh = null;
        if (view != null) {
            gh = (GroupHolder) view.getTag();
        } else {
            gh = new GroupHolder();
            int layoutId = R.layout.bb_realindex_odds_group_item;
            view = LayoutInflater.from(context).inflate(layoutId, null);
            gh.titleLayout = (LinearLayout) view.findViewById(R.id.line_title);
            gh.leagueName = (TextView) view.findViewById(R.id.rog_leagueName);
            gh.homeTeam = (TextView) view.findViewById(R.id.rog_homeTeam);
            gh.guestTeam = (TextView) view.findViewById(R.id.rog_guestTeam);
            gh.matchTime = (TextView) view.findViewById(R.id.rog_matchTime);
            gh.finishScore = (TextView) view.findViewById(R.id.rog_finishScore);
            gh.oddsTitleRow = (LinearLayout) view.findViewById(R.id.rog_odds_title_row);
            view.setTag(gh);
        }
        MatchItem match = this.matches.get(groupPosition).match;
        if (match != null) {
            gh.homeTeam.setText(match.getHomeTeam());
            gh.guestTeam.setText(match.getGuestTeam());
            gh.matchTime.setText(AppUtils.formatDate(match.getMatchTime(), "MM-dd HH:mm"));
            gh.leagueName.setText(match.getLeagueName());
            // Status -1 shows the score as home:guest inside a font tag colored with the
            // indexscore color. For example, homeScore 2 and guestScore 1 give 2:1. Any other
            // status shows VS.
            if (match.getStatus() == -1) {
                String scoreHL = match.getHomeScore() + ":" + match.getGuestScore();
                String color = AppUtils.getColorHex("indexscore");
                gh.finishScore.setText(Html.fromHtml("<font color=\""+color+"\">" + scoreHL + "</font>"));
            } else {
                gh.finishScore.setText("VS");
            }
        }
        // As with the child rows, the listener is replaced on every bind, so a click passes the
        // match this row currently shows.
        view.setOnClickListener(new TitleClickListener(this,match));

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Because children are not selectable, taps on a child row are handled only by the
        // listeners set on rfLine, zfLine and opLine.
        return false;
    }

    /**
     * Caches the views of one child row so that a recycled row can skip findViewById. Each bound
     * field is named after the view id it is looked up by.
     */
    static class ChildHolder {
        TextView rfCpHomeTeam; //让分赔率 cp 主队
        TextView rfCpPk;  //让分赔率 cp 盘口
        TextView rfCpGuestTeam; //让分赔率 cp 客队
        TextView rfJsHomeTeam; //让分赔率即时主队
        TextView rfJsPk;  //让分赔率即时盘口
        TextView rfJsGuestTeam; //让分赔率即时客队

        TextView zfCpHomeTeam; //大小赔率 cp 主队
        TextView zfCpPk;  //大小赔率 cp 盘口
        TextView zfCpGuestTeam; //大小赔率 cp 客队
        TextView zfJsHomeTeam; //大小赔率即时主队
        TextView zfJsPk;  //大小赔率即时盘口
        TextView zfJsGuestTeam; //大小赔率即时客队

        TextView opCpHomeTeam;//欧赔赔率 cp 主队
        TextView opCpPk;  //欧赔赔率 cp 盘口
        TextView opCpGuestTeam; //欧赔赔率 cp 客队
        TextView opJsHomeTeam; //欧赔赔率即时主队
        TextView opJsPk;  //欧赔赔率即时盘口
        TextView opJsGuestTeam; //欧赔赔率即时客队

        LinearLayout rfLine;
        LinearLayout zfLine;
        LinearLayout opLine;

    }

    /**
     * Caches the header views of one group row, which are looked up once when the row is inflated.
     */
    static class GroupHolder {
        LinearLayout titleLayout;
        LinearLayout oddsTitleRow;
        TextView leagueName;
        TextView homeTeam;
        TextView guestTeam;
        TextView matchTime;
        TextView finishScore;
    }

}
