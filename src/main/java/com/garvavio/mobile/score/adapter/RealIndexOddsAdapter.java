/*
 * Binds grouped match odds into an expandable list. Each group header shows its title, and each
 * child row shows the rf, zf and op odds lines of one MatchInfo. getChildView hides any line whose
 * strings are all empty and puts a neutral background back on the Js cells. It then marks the
 * cells named in the match's up and down flag masks with the change_up or change_down drawable.
 * When a cell is marked, it posts a delayed message with the match id and the summed flags to a
 * handler owned by the adapter. Group and child data come from the groups list kept by the base
 * class, and views are reused through holders stored as view tags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchInfo;

import java.util.List;

/** 实时指数赔率适配器  */
public class RealIndexOddsAdapter extends GroupedExpandableAdapter<MatchInfo> {
    /**
     * Hands the data list and context to the base class; getChildView and getGroupView read them
     * back as groups and context.
     */
    public RealIndexOddsAdapter(List<ItemGroup<MatchInfo>> data, Context context){
        super(context,data);
    }
    /**
     * Created once per adapter with a reference to it, and sendOddsChangeDelayed queues all its
     * messages here. Field initialisers run after super returns, so the handler exists before any
     * view is bound.
     */
    final Handler handler = new ScoreUpdateHandler(this);

    /**
     * Builds one odds row. A new view is inflated and its nineteen views are looked up once, then
     * cached in a ChildHolder tag; a recycled view reuses that holder. Every text, background and
     * visibility below must therefore be set on each call, or values from the row's previous match
     * would remain.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout parameters on the root of the layout file are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.wq_realindex_odds_child_item, null);
            holder = new ChildHolder();
            holder.rfCpHome = (TextView) convertView.findViewById(R.id.rf_cp_hometeam);
            holder.rfCpPk = (TextView) convertView.findViewById(R.id.rf_cp_pk);
            holder.rfCpGuest = (TextView) convertView.findViewById(R.id.rf_cp_guestteam);
            holder.rfJsHome = (TextView) convertView.findViewById(R.id.rf_js_hometeam);
            holder.rfJsPk = (TextView) convertView.findViewById(R.id.rf_js_pk);
            holder.rfJsGuest = (TextView) convertView.findViewById(R.id.rf_js_guestteam);
            holder.zfCpHome = (TextView) convertView.findViewById(R.id.zf_cp_hometeam);
            holder.zfCpPk = (TextView) convertView.findViewById(R.id.zf_cp_pk);
            holder.zfCpGuest = (TextView) convertView.findViewById(R.id.zf_cp_guestteam);
            holder.zfJsHome = (TextView) convertView.findViewById(R.id.zf_js_hometeam);
            holder.zfJsPk = (TextView) convertView.findViewById(R.id.zf_js_pk);
            holder.zfJsGuest = (TextView) convertView.findViewById(R.id.zf_js_guestteam);
            holder.opCpHome = (TextView) convertView.findViewById(R.id.op_cp_hometeam);
            holder.opCpGuest = (TextView) convertView.findViewById(R.id.op_cp_guestteam);
            holder.opJsHome = (TextView) convertView.findViewById(R.id.op_js_hometeam);
            holder.opJsGuest = (TextView) convertView.findViewById(R.id.op_js_guestteam);
            holder.rfLine = (LinearLayout) convertView.findViewById(R.id.line_rf);
            holder.zfLine = (LinearLayout) convertView.findViewById(R.id.line_zf);
            holder.opLine = (LinearLayout) convertView.findViewById(R.id.line_op);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The child is looked up by group and child position in the base class's groups; the entry
        // itself may be null, which is handled next.
        MatchInfo matchinfo = groups.get(groupPosition).items.get(childPosition);
        // A null match returns the row with all its lines hidden, so no stale values show for
        // that position.
        if (matchinfo == null) {
            holder.rfLine.setVisibility(View.GONE);
            holder.zfLine.setVisibility(View.GONE);
            holder.opLine.setVisibility(View.GONE);
            return convertView;
        }

        // A line stays visible if any one of its strings is non-empty. Every accessor must return
        // non-null, because equals is called on each result. The op line tests only its four home
        // and guest strings.
        if (matchinfo.rfCpHome().equals("") && matchinfo.rfCpPk().equals("") && matchinfo.rfCpGuest().equals("") && matchinfo.rfJsHome().equals("") && matchinfo.rfJsPk().equals("") && matchinfo.rfJsGuest().equals("")) {
            holder.rfLine.setVisibility(View.GONE);
        } else {
            holder.rfLine.setVisibility(View.VISIBLE);
        }
        if (matchinfo.zfCpHome().equals("") && matchinfo.zfCpGuest().equals("") && matchinfo.zfCpPk().equals("") && matchinfo.zfJsHome().equals("") && matchinfo.zfJsPk().equals("") && matchinfo.zfJsGuest().equals("")) {
            holder.zfLine.setVisibility(View.GONE);
        } else {
            holder.zfLine.setVisibility(View.VISIBLE);
        }
        if (matchinfo.opCpHome().equals("") && matchinfo.opCpGuest().equals("") && matchinfo.opJsHome().equals("") && matchinfo.opJsGuest().equals("")) {
            holder.opLine.setVisibility(View.GONE);
        } else {
            holder.opLine.setVisibility(View.VISIBLE);
        }
        // Texts are set whether or not a line is visible; a hidden line gets only empty strings,
        // which clears values left in a recycled row.
        holder.rfCpHome.setText(matchinfo.rfCpHome());
        holder.rfCpPk.setText(matchinfo.rfCpPk());
        holder.rfCpGuest.setText(matchinfo.rfCpGuest());
        holder.rfJsHome.setText(matchinfo.rfJsHome());
        holder.rfJsPk.setText(matchinfo.rfJsPk());
        holder.rfJsGuest.setText(matchinfo.rfJsGuest());
        holder.zfCpHome.setText(matchinfo.zfCpHome());
        holder.zfCpPk.setText(matchinfo.zfCpPk());
        holder.zfCpGuest.setText(matchinfo.zfCpGuest());
        holder.zfJsHome.setText(matchinfo.zfJsHome());
        holder.zfJsPk.setText(matchinfo.zfJsPk());
        holder.zfJsGuest.setText(matchinfo.zfJsGuest());
        holder.opCpHome.setText(matchinfo.opCpHome());
        holder.opCpGuest.setText(matchinfo.opCpGuest());
        holder.opJsHome.setText(matchinfo.opJsHome());
        holder.opJsGuest.setText(matchinfo.opJsGuest());

        // Bit masks for changed cells. Each OddsFlag value is tested against them, and a cell
        // counts as flagged only when all bits of its value are set in the mask.
        int upFlag = matchinfo.upFlags();
        int downFlag = matchinfo.downFlags();


        // Every current cell first gets the neutral selector again, which clears any up/down
        // background left by a recycled row; flagged cells are then marked below.
        int selectorId = R.drawable.selector_bg_fx_item;
        // The skin_yj theme uses its own neutral selector; ThemeUtils decides which one applies.
        if(ThemeUtils.isSkinYj())selectorId = R.drawable.selector_bg_fx_item_skin_yj;
        holder.rfJsHome.setBackgroundResource(selectorId);
        holder.rfJsGuest.setBackgroundResource(selectorId);
        holder.rfJsPk.setBackgroundResource(selectorId);
        holder.zfJsHome.setBackgroundResource(selectorId);
        holder.zfJsGuest.setBackgroundResource(selectorId);
        holder.zfJsPk.setBackgroundResource(selectorId);
        holder.opJsHome.setBackgroundResource(selectorId);
        holder.opJsGuest.setBackgroundResource(selectorId);

        // With both masks zero, no cell is marked and no message is sent.
        if (upFlag != 0 || downFlag != 0) {
            // mark each changed odds cell as up or down and sum the flags that were shown
            int upvalue = 0;
            int downvalue = 0;

            // The up mask is tested first, so a cell whose value is in both masks shows change_up
            // and adds only to upvalue. For example, if upFlag and downFlag both contain the
            // rf_js_hometeam value, the cell is shown as up and downvalue is unchanged.
            if ((upFlag & MatchInfo.OddsFlag.rf_js_hometeam.value()) == MatchInfo.OddsFlag.rf_js_hometeam.value()) {
                holder.rfJsHome.setText(matchinfo.rfJsHome());
                holder.rfJsHome.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.rf_js_hometeam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.rf_js_hometeam.value()) == MatchInfo.OddsFlag.rf_js_hometeam.value()) {
                holder.rfJsHome.setText(Html.fromHtml(matchinfo.rfJsHome()));
                holder.rfJsHome.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.rf_js_hometeam.value();
            }

            if ((upFlag & MatchInfo.OddsFlag.rf_js_guestteam.value()) == MatchInfo.OddsFlag.rf_js_guestteam.value()) {
                holder.rfJsGuest.setText(matchinfo.rfJsGuest());
                holder.rfJsGuest.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.rf_js_guestteam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.rf_js_guestteam.value()) == MatchInfo.OddsFlag.rf_js_guestteam.value()) {
                holder.rfJsGuest.setText(matchinfo.rfJsGuest());
                holder.rfJsGuest.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.rf_js_guestteam.value();
            }


            if ((upFlag & MatchInfo.OddsFlag.rf_js_pk.value()) == MatchInfo.OddsFlag.rf_js_pk.value()) {
                holder.rfJsPk.setText(matchinfo.rfJsPk());
                holder.rfJsPk.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.rf_js_pk.value();
            } else if ((downFlag & MatchInfo.OddsFlag.rf_js_pk.value()) == MatchInfo.OddsFlag.rf_js_pk.value()) {
                holder.rfJsPk.setText(matchinfo.rfJsPk());
                holder.rfJsPk.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.rf_js_pk.value();
            }


            // The zf and op cells follow the same up-before-down pattern; only cells whose value
            // appears in a mask change background, and the rest keep the selector set above.
            if ((upFlag & MatchInfo.OddsFlag.zf_js_hometeam.value()) == MatchInfo.OddsFlag.zf_js_hometeam.value()) {
                holder.zfJsHome.setText(matchinfo.zfJsHome());
                holder.zfJsHome.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.zf_js_hometeam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.zf_js_hometeam.value()) == MatchInfo.OddsFlag.zf_js_hometeam.value()) {
                holder.zfJsHome.setText(matchinfo.zfJsHome());
                holder.zfJsHome.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.zf_js_hometeam.value();
            }

            if ((upFlag & MatchInfo.OddsFlag.zf_js_guestteam.value()) == MatchInfo.OddsFlag.zf_js_guestteam.value()) {
                holder.zfJsGuest.setText(matchinfo.zfJsGuest());
                holder.zfJsGuest.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.zf_js_guestteam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.zf_js_guestteam.value()) == MatchInfo.OddsFlag.zf_js_guestteam.value()) {
                holder.zfJsGuest.setText(matchinfo.zfJsGuest());
                holder.zfJsGuest.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.zf_js_guestteam.value();
            }

            if ((upFlag & MatchInfo.OddsFlag.zf_js_pk.value()) == MatchInfo.OddsFlag.zf_js_pk.value()) {
                holder.zfJsPk.setText(matchinfo.zfJsPk());
                holder.zfJsPk.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.zf_js_pk.value();
            } else if ((downFlag & MatchInfo.OddsFlag.zf_js_pk.value()) == MatchInfo.OddsFlag.zf_js_pk.value()) {
                holder.zfJsPk.setText(matchinfo.zfJsPk());
                holder.zfJsPk.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.zf_js_pk.value();
            }


            if ((upFlag & MatchInfo.OddsFlag.op_js_hometeam.value()) == MatchInfo.OddsFlag.op_js_hometeam.value()) {
                holder.opJsHome.setText(matchinfo.opJsHome());
                holder.opJsHome.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.op_js_hometeam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.op_js_hometeam.value()) == MatchInfo.OddsFlag.op_js_hometeam.value()) {
                holder.opJsHome.setText(matchinfo.opJsHome());
                holder.opJsHome.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.op_js_hometeam.value();
            }

            if ((upFlag & MatchInfo.OddsFlag.op_js_guestteam.value()) == MatchInfo.OddsFlag.op_js_guestteam.value()) {
                holder.opJsGuest.setText(matchinfo.opJsGuest());
                holder.opJsGuest.setBackgroundResource(R.drawable.change_up);
                upvalue += MatchInfo.OddsFlag.op_js_guestteam.value();
            } else if ((downFlag & MatchInfo.OddsFlag.op_js_guestteam.value()) == MatchInfo.OddsFlag.op_js_guestteam.value()) {
                holder.opJsGuest.setText(matchinfo.opJsGuest());
                holder.opJsGuest.setBackgroundResource(R.drawable.change_down);
                downvalue += MatchInfo.OddsFlag.op_js_guestteam.value();
            }
            // The two sums cover only the eight Js flags tested above, so a mask holding only
            // other bits leaves both at 0 and posts nothing. For example, if upFlag holds just the
            // rf_js_pk value, upvalue equals that value, downvalue is 0, and one message is
            // posted.
            if(upvalue != 0 || downvalue != 0){
                // Every bind of a flagged row posts another message, so a row bound twice within
                // five seconds queues two.
                sendOddsChangeDelayed(AppUtils.parseIntSafe(matchinfo.matchId()),upvalue,downvalue);
            }
        }

        return convertView;
    }
    // passes the shown up/down flags of a match to the handler after five seconds
    public void sendOddsChangeDelayed(int matchid,int upvalue,int downvalue){
        // A fresh Message carries the values in a Bundle under the keys matchId, upValue and
        // downValue, so the handler must read those same keys; what is a fixed code the handler
        // can match on.
        Message message=new Message();
        message.what= 1501061116;
        Bundle b=new Bundle();
        b.putInt("matchId",matchid);
        b.putInt("upValue",upvalue);
        b.putInt("downValue",downvalue);
        message.setData(b);
        // The delay is in milliseconds, so the message is delivered no sooner than 5000 ms after
        // this call.
        handler.sendMessageDelayed(message,5000);
    }
    /**
     * Builds a group header the same way as a child row: the holder is cached in the tag of a
     * newly inflated view and reused when convertView is given.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.wq_realindex_odds_group_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_Title);
            holder.titleLine = (LinearLayout) convertView.findViewById(R.id.line_title);
            holder.extendHeadLine = (LinearLayout) convertView.findViewById(R.id.line_ExtendHead);
            convertView.setTag(holder);
        }
        holder.title.setText(groups.get(groupPosition).title);
        // The title is blue while the group is expanded and black when it is collapsed. The hex
        // strings come from AppUtils and are parsed by Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        int textcolorId = isExpanded ? Color.parseColor(AppUtils.getColorHex("blue")) : Color.parseColor(AppUtils.getColorHex("black"));
        holder.title.setTextColor(textcolorId);
        if(isExpanded){
            // Both the normal and the skin_yj drawable are passed and AppUtils picks one; expanded
            // groups use the _on pair.
            AppUtils.setBackgroundByMode(holder.titleLine,R.drawable.bg_group_on,R.drawable.bg_group_on_skin_yj);
        }else{
            AppUtils.setBackgroundByMode(holder.titleLine,R.drawable.bg_group,R.drawable.bg_group_skin_yj);
        }
        // Removes any listener, including one a recycled view carries. setOnClickListener also
        // marks the view clickable, so it still takes taps but runs no action.
        holder.extendHeadLine.setOnClickListener(null);

        return convertView;
    }

    /**
     * Views of one odds row, looked up once at inflation and kept in the row's tag.
     */
    class ChildHolder {
        TextView rfCpHome, rfCpPk, rfCpGuest;
        TextView rfJsHome, rfJsPk, rfJsGuest;
        TextView zfCpHome, zfCpPk, zfCpGuest;
        TextView zfJsHome, zfJsPk, zfJsGuest;
        TextView opCpHome, opCpPk, opCpGuest;
        TextView opJsHome, opJsPk, opJsGuest;
        LinearLayout rfLine, zfLine, opLine;
    }

    /**
     * Views of one group header, kept in its tag; extendHeadLine only has its click listener
     * cleared.
     */
    class GroupHolder  {
        TextView title;
        LinearLayout titleLine,extendHeadLine;
    }
}
