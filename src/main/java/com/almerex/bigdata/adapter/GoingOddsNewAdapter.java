/*
 * Binds rows of a live odds list onto view holders for three row kinds: odds rows
 * (bindRqItemHolder), full match rows with three odds groups (bindNewItemHolder) and match title
 * rows (bindTitleHolder). Each bind method reads one MatchItem3 from the inherited list and writes
 * texts, colours and visibility. It then passes each odds cell through applyOddsChange with the
 * item's win and lose bits, and calls postChangeHighlight only when the summed changes are
 * non-zero. Title binding stores each match in matchCache, which TrendClickListener reads when an
 * odds row is tapped. New-item rows must be built by createRqTitleHolder, because
 * bindNewItemHolder casts its holder to FengViewHolder.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoingOddsNewAdapter extends com.garvavio.mobile.score.adapter.GoingOddsAdapter {
    /**
     * Maps match id to the MatchItem3 last bound as a title row; bindTitleHolder overwrites the
     * entry on every bind, and TrendClickListener fills it on a miss by scanning the list. Nothing
     * in this code removes entries, so rows dropped from the list stay reachable by id.
     */
    protected Map<String, MatchItem3> matchCache = new HashMap<>();   // [{key:赛事id, value:比赛详情}]


    public GoingOddsNewAdapter(List<MatchItem3> list, Context context, ActionListener listener) {
        super(list, context, listener);
    }

    /**
     * Routes new-item rows to createRqTitleHolder so each such holder is a FengViewHolder; the
     * casts in bindNewItemHolder depend on this.
     */
    @Override
    protected GoingOddsViewHolder createNewItemHolder() {
        return createRqTitleHolder();
    }

    /**
     * Fills an odds row in this order: the minute label and its themed background, the period
     * score, then either the closed marks (when item.isChecked() is true) or the half and full
     * values, and last the change highlights for the six Js cells.
     */
    @Override
    protected void bindRqItemHolder(final GoingOddsViewHolder holder, int position) {
        final MatchItem3 item = list.get(position);

        holder.minuteText.setText(item.getMatchMinute());
        // Under the default theme the minute background is left as the layout sets it; otherwise
        // two specific minute labels get their own colours and every other label gets
        // bg_remarkable4.
        if (!ThemeUtils.isDefaultTheme()) {
            if (item.getMatchMinute().equals("早")) {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable5));
            } else if (item.getMatchMinute().equals("未")) {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable6));
            } else {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable4));
            }
        }

        holder.halfScoreText.setText(item.getPeriodScore());

        // Checked rows hide the half block, blank the full home and guest cells, and show only the
        // green closed mark in both full pankou cells, rendered through Html.fromHtml.
        if (item.isChecked()) {
            holder.halfOddsLayout.setVisibility(View.GONE);
            holder.fullTypeText.setText("");

            holder.fullHomeCpText.setText("");
            holder.fullPankouCpText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.fullGuestCpText.setText("");

            holder.fullHomeJsText.setText("");
            holder.fullPankouJsText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.fullGuestJsText.setText("");
        } else {
            holder.halfTypeText.setText("半");
            holder.fullTypeText.setText("全");

            // Half values are written only when AppUtils.toInt of the period state is 1 or less;
            // with a state of "2" the half TextViews keep whatever text they held before.
            boolean isOpenTime = AppUtils.toInt(item.getPeriodState()) <= 1;
            holder.halfOddsLayout.setVisibility(View.GONE);
            if (isOpenTime) {
                holder.halfHomeCpText.setText(AppUtils.formatFloat(item.getHalfCpHome()));
                // An empty pankou string is shown blank without going through
                // AppUtils.decodeTrimmedText; any other string is passed through it first.
                if(!item.getHalfCpPankou().equals("")){
                    holder.halfPankouCpText.setText(AppUtils.decodeTrimmedText(item.getHalfCpPankou()));
                }else{
                    holder.halfPankouCpText.setText("");
                }
                holder.halfGuestCpText.setText(AppUtils.formatFloat(item.getHalfCpGuest()));

                holder.halfHomeJsText.setText(AppUtils.formatFloat(item.getHalfJsHome()));
                if(!item.getHalfJsPankou().equals("")){
                    holder.halfPankouJsText.setText(AppUtils.decodeTrimmedText(item.getHalfJsPankou()));
                }else{
                    holder.halfPankouJsText.setText("");
                }
                holder.halfGuestJsText.setText(AppUtils.formatFloat(item.getHalfJsGuest()));
            }
            holder.fullHomeCpText.setText(AppUtils.formatFloat(item.getFullCpHome()));
            if(!item.getFullCpPankou().equals("")){
                holder.fullPankouCpText.setText(AppUtils.decodeTrimmedText(item.getFullCpPankou()));
            }else{
                holder.fullPankouCpText.setText("");
            }
            holder.fullGuestCpText.setText(AppUtils.formatFloat(item.getFullCpGuest()));

            holder.fullHomeJsText.setText(AppUtils.formatFloat(item.getFullJsHome()));
            if(!item.getFullJsPankou().equals("")){
                holder.fullPankouJsText.setText(AppUtils.decodeTrimmedText(item.getFullJsPankou()));
            }else{
                holder.fullPankouJsText.setText("");
            }
            holder.fullGuestJsText.setText(AppUtils.formatFloat(item.getFullJsGuest()));
        }

        // Win and lose bit sets decide highlighting; when both are zero every Js cell gets
        // background resource 0, which removes any background, so a rebound row shows no earlier
        // highlight.
        int upValue = item.getWinBits();
        int downValue = item.getLoseBits();
        if (upValue == 0 && downValue == 0) {//无变化
            holder.halfHomeJsText.setBackgroundResource(0);
            holder.halfPankouJsText.setBackgroundResource(0);
            holder.halfGuestJsText.setBackgroundResource(0);
            holder.fullHomeJsText.setBackgroundResource(0);
            holder.fullPankouJsText.setBackgroundResource(0);
            holder.fullGuestJsText.setBackgroundResource(0);
        } else {
            // This local list shadows the adapter's list field until the end of the block. Each
            // applyOddsChange call gets one OddsOption value, the target cell, that cell's
            // displayed text and both bit sets, and returns an OddsChangeData whose up and down
            // values are summed below.
            List<OddsChangeData> list = new ArrayList<>();
            list.add(applyOddsChange(MatchItem3.OddsOption.h_home.getValue(), holder.halfHomeJsText, AppUtils.formatFloat(item.getHalfJsHome()), upValue, downValue));
            list.add(applyOddsChange(MatchItem3.OddsOption.h_pankou.getValue(), holder.halfPankouJsText, AppUtils.decodeTrimmedText(item.getHalfJsPankou()), upValue, downValue));
            list.add(applyOddsChange(MatchItem3.OddsOption.h_guest.getValue(), holder.halfGuestJsText, AppUtils.formatFloat(item.getHalfJsGuest()), upValue, downValue));

            list.add(applyOddsChange(MatchItem3.OddsOption.a_home.getValue(), holder.fullHomeJsText, AppUtils.formatFloat(item.getFullJsHome()), upValue, downValue));
            list.add(applyOddsChange(MatchItem3.OddsOption.a_pankou.getValue(), holder.fullPankouJsText, AppUtils.decodeTrimmedText(item.getFullJsPankou()), upValue, downValue));
            list.add(applyOddsChange(MatchItem3.OddsOption.a_guest.getValue(), holder.fullGuestJsText, AppUtils.formatFloat(item.getFullJsGuest()), upValue, downValue));

            // The sums decide whether anything is posted; for example, if one cell reports up 1
            // and the rest report 0, R_up is 1 and postChangeHighlight runs with 0 first, then the
            // half and full odds ids, where bindNewItemHolder passes the match id and two zeros
            // instead.
            int R_up = 0, R_down = 0;
            for (int k = 0; k < list.size(); k++) {
                R_up += list.get(k).getUpValue();
                R_down += list.get(k).getDownValue();
            }
            if(R_up!=0||R_down!=0){
                postChangeHighlight(0, AppUtils.toInt((item.getHalfOddsId())), AppUtils.toInt(item.getFullOddsId()), R_up, R_down);
            }
        }
        // Tapping the row opens the trend screen through TrendClickListener, which needs
        // matchCache or the list to hold a type-3 row with the same match id.
        holder.rootView.setOnClickListener(new TrendClickListener(this, item));
    }

    /**
     * Inflates the new-item layout with a null parent, so the root's XML layout parameters are not
     * applied at inflate time. It then wires every view the bind methods use, including the three
     * closed-mark labels that only FengViewHolder carries.
     */
    protected FengViewHolder createRqTitleHolder(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.goingodds_child_new_item, null);
        FengViewHolder titleHolder = new FengViewHolder(contentView);

        titleHolder.extraLayout = (LinearLayout) contentView.findViewById(R.id.banner_qu);
        titleHolder.settopImage = (ImageView) contentView.findViewById(R.id.img_settop);
        titleHolder.settopView = contentView.findViewById(R.id.view_settop);
        titleHolder.leagueText = (TextView) contentView.findViewById(R.id.tv_league);
        titleHolder.matchTimeText = (TextView) contentView.findViewById(R.id.tv_matchtime);

        titleHolder.homeScoreText = (TextView) contentView.findViewById(R.id.tv_hsocre);
        titleHolder.minuteText = (TextView) contentView.findViewById(R.id.tv_minute);
        titleHolder.guestScoreText = (TextView) contentView.findViewById(R.id.tv_gsocre);

        titleHolder.homeNameText = (TextView) contentView.findViewById(R.id.going_homeName);
        titleHolder.homeRedText = (TextView) contentView.findViewById(R.id.going_homeRed);
        titleHolder.openHomeText = (TextView) contentView.findViewById(R.id.going_op_home);
        titleHolder.yieldHomeText = (TextView) contentView.findViewById(R.id.going_yp_home);
        titleHolder.sizeHomeText = (TextView) contentView.findViewById(R.id.going_dx_home);

        titleHolder.openDrawText = (TextView) contentView.findViewById(R.id.going_op_draw);
        titleHolder.yieldDrawText = (TextView) contentView.findViewById(R.id.going_yp_draw);
        titleHolder.sizeDrawText = (TextView) contentView.findViewById(R.id.going_dx_draw);

        titleHolder.guestNameText = (TextView) contentView.findViewById(R.id.going_guestName);
        titleHolder.guestRedText = (TextView) contentView.findViewById(R.id.going_guestRed);
        titleHolder.openGuestText = (TextView) contentView.findViewById(R.id.going_op_guest);
        titleHolder.yieldGuestText = (TextView) contentView.findViewById(R.id.going_yp_guest);
        titleHolder.sizeGuestText = (TextView) contentView.findViewById(R.id.going_dx_guest);

        // These three labels exist only on FengViewHolder; bindNewItemHolder switches each between
        // VISIBLE and INVISIBLE.
        titleHolder.daxiaoFeng = (TextView)contentView.findViewById(R.id.tv_daxiao_feng);
        titleHolder.oupeiFeng = (TextView)contentView.findViewById(R.id.tv_oupei_feng);
        titleHolder.yapeiFeng = (TextView)contentView.findViewById(R.id.tv_yapei_feng);

        return titleHolder;
    }


    /**
     * Fills a full match row: the header strip, clock, scores, team names in the selected language
     * and red cards, then the three odds groups with their closed marks, and finally the change
     * highlights and click handlers.
     */
    @Override
    protected void bindNewItemHolder(final GoingOddsViewHolder holder, int position) {
        final MatchItem3 item = list.get(position);

        AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj2);

        // The header strip is hidden for a top-flagged row at position 0 and for an unflagged row
        // at position 1; an unflagged row at position 0 or a flagged row at position 3 shows it.
        if (item.isTopFlag()) {
            if (position == 0){
                holder.extraLayout.setVisibility(View.GONE);
            }else{
                holder.extraLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (position == 1) {
                holder.extraLayout.setVisibility(View.GONE);
            } else {
                holder.extraLayout.setVisibility(View.VISIBLE);
            }
        }

        holder.settopImage.setSelected(item.isTopFlag());
        holder.leagueText.setText(item.getLeagueName());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.toInt(item.getLeagueColorId())));
        holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));

        int status = AppUtils.toInt(item.getMatchState());

        holder.minuteText.setText(item.getMatchMinute());
        holder.minuteText.setTextColor(NotificationHelper.getStatusColor(status));

        // Status 0 leaves both scores blank; any other status shows them in the colour
        // NotificationHelper gives for that status.
        holder.homeScoreText.setText(status == 0 ? "" : item.getHomeScore());
        holder.homeScoreText.setTextColor(NotificationHelper.getScoreTextColor(status));
        holder.guestScoreText.setText(status == 0 ? "" : item.getGuestScore());
        holder.guestScoreText.setTextColor(NotificationHelper.getScoreTextColor(status));

        String homeName = item.getHomeName();
        String guestName = item.getGuestName();
        // languageIndex 1 switches to the secondary names and 2 to the tertiary ones; any other
        // value keeps the primary names.
        if (MainApplication.languageIndex == 1) {
            homeName = item.getSecondaryHomeName();
            guestName = item.getSecondaryGuestName();
        } else if (MainApplication.languageIndex == 2) {
            homeName = item.getTertiaryHomeName();
            guestName = item.getTertiaryGuestName();
        }

        holder.homeNameText.setText(homeName);
        holder.guestNameText.setText(guestName);

        // The count text is always set, but the label is visible only when the count is above
        // zero.
        holder.homeRedText.setText(item.getHomeRed() + "");
        if (item.getHomeRed() > 0) {
            holder.homeRedText.setVisibility(View.VISIBLE);
        } else {
            holder.homeRedText.setVisibility(View.GONE);
        }

        holder.guestRedText.setText(item.getGuestRed() + "");
        if (item.getGuestRed() > 0) {
            holder.guestRedText.setVisibility(View.VISIBLE);
        } else {
            holder.guestRedText.setVisibility(View.GONE);
        }

        // displayMode 2 selects the Half getters for all three groups, and only while status is 1
        // or less; in that mode with a later status the groups stay blank.
        boolean isRq = (displayMode == 2);
        // In each closed check below, && binds tighter than ||, so a group is closed when (isRq,
        // open time and the half flag are all true) or (isRq is false and the full flag is true),
        // and never once the match is finished; for example, isRq with status 2 is never closed.
        boolean isOpenTime = status <= 1;

        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfOpClosed() || !isRq && item.isOpClosed())) {
            // In a closed group the three cells are blanked and the closed label is made VISIBLE;
            // the else branch uses INVISIBLE, so the label keeps its layout space.
            holder.openHomeText.setText("");
            holder.openGuestText.setText("");
            holder.openDrawText.setText("");
            ((FengViewHolder)holder).oupeiFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).oupeiFeng.setVisibility(View.INVISIBLE);
            // With isRq set outside open time, the three cells are left blank rather than showing
            // full-match values.
            if (isRq) {
                if (isOpenTime) {
                    holder.openHomeText.setText(AppUtils.formatFloat(item.getHalfOpHome()));
                    holder.openGuestText.setText(AppUtils.formatFloat(item.getHalfOpGuest()));
                    holder.openDrawText.setText(AppUtils.formatFloat(item.getHalfOpDraw()));
                } else {
                    holder.openHomeText.setText("");
                    holder.openGuestText.setText("");
                    holder.openDrawText.setText("");
                }
            } else {
                holder.openHomeText.setText(AppUtils.formatFloat(item.getOpHome()));
                holder.openGuestText.setText(AppUtils.formatFloat(item.getOpGuest()));
                holder.openDrawText.setText(AppUtils.formatFloat(item.getOpDraw()));
            }
        }
        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfYpClosed() || !isRq && item.isYpClosed())) {
            holder.yieldHomeText.setText("");
            holder.yieldDrawText.setText("");
            holder.yieldGuestText.setText("");
            ((FengViewHolder)holder).yapeiFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).yapeiFeng.setVisibility(View.INVISIBLE);
            if (isRq) {
                if (isOpenTime) {
                    if (!item.getHalfYpPankou().equals("")) {
                        holder.yieldDrawText.setText(AppUtils.decodeTrimmedText(item.getHalfYpPankou()));
                    } else {
                        holder.yieldDrawText.setText("");
                    }
                    holder.yieldHomeText.setText(AppUtils.formatFloat(item.getHalfYpHome()));
                    holder.yieldGuestText.setText(AppUtils.formatFloat(item.getHalfYpGuest()));
                } else {
                    holder.yieldDrawText.setText("");
                    holder.yieldHomeText.setText("");
                    holder.yieldGuestText.setText("");
                }
            } else {
                if (!item.getYpPankou().equals("")) {
                    holder.yieldDrawText.setText(AppUtils.decodeTrimmedText(item.getYpPankou()));
                } else {
                    holder.yieldDrawText.setText("");
                }
                holder.yieldHomeText.setText(AppUtils.formatFloat(item.getYpHome()));
                holder.yieldGuestText.setText(AppUtils.formatFloat(item.getYpGuest()));
            }

        }

        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfDxClosed() || !isRq && item.isDxClosed())) {
            holder.sizeHomeText.setText("");
            holder.sizeDrawText.setText("");
            holder.sizeGuestText.setText("");
            ((FengViewHolder)holder).daxiaoFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).daxiaoFeng.setVisibility(View.INVISIBLE);
            if (isRq) {
                if (isOpenTime) {
                    if (!item.getHalfDxPankou().equals("")) {
                        holder.sizeDrawText.setText(AppUtils.decodeTrimmedText(item.getHalfDxPankou()));
                    } else {
                        holder.sizeDrawText.setText("");
                    }
                    holder.sizeHomeText.setText(AppUtils.formatFloat(item.getHalfDxBig()));
                    holder.sizeGuestText.setText(AppUtils.formatFloat(item.getHalfDxSmall()));
                } else {
                    holder.sizeDrawText.setText("");
                    holder.sizeHomeText.setText("");
                    holder.sizeGuestText.setText("");
                }
            } else {
                if (!item.getDxPankou().equals("")) {
                    holder.sizeDrawText.setText(AppUtils.decodeTrimmedText(item.getDxPankou()));
                } else {
                    holder.sizeDrawText.setText("");
                }
                holder.sizeHomeText.setText(AppUtils.formatFloat(item.getDxBig()));
                holder.sizeGuestText.setText(AppUtils.formatFloat(item.getDxSmall()));
            }
        }
            // Uses the same highlight scheme as the odds rows, but over nine cells: when both bit
            // sets are zero, all nine backgrounds are cleared.
            int upValue = item.getWinBits();
            int downValue = item.getLoseBits();
            if (upValue == 0 && downValue == 0)

            {//无变化
                holder.openHomeText.setBackgroundResource(0);
                holder.openGuestText.setBackgroundResource(0);
                holder.openDrawText.setBackgroundResource(0);
                holder.yieldHomeText.setBackgroundResource(0);
                holder.yieldDrawText.setBackgroundResource(0);
                holder.yieldGuestText.setBackgroundResource(0);
                holder.sizeHomeText.setBackgroundResource(0);
                holder.sizeDrawText.setBackgroundResource(0);
                holder.sizeGuestText.setBackgroundResource(0);
            } else {
                List<OddsChangeData> list = new ArrayList<>();
                // With isRq set outside open time nothing is added, so both sums stay 0, nothing
                // is posted, and the cells keep their current backgrounds.
                if (isRq) {
                    if (isOpenTime) {
                        list.add(applyOddsChange(MatchItem3.OddsOption.op_home_h.getValue(), holder.openHomeText, AppUtils.formatFloat(item.getHalfOpHome()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.op_guest_h.getValue(), holder.openGuestText, AppUtils.formatFloat(item.getHalfOpGuest()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.op_draw_h.getValue(), holder.openDrawText, AppUtils.formatFloat(item.getHalfOpDraw()), upValue, downValue));

                        list.add(applyOddsChange(MatchItem3.OddsOption.yp_home_h.getValue(), holder.yieldHomeText, AppUtils.formatFloat(item.getHalfYpHome()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.yp_pankou_h.getValue(), holder.yieldDrawText, AppUtils.decodeTrimmedText(item.getHalfYpPankou()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.yp_guest_h.getValue(), holder.yieldGuestText, AppUtils.formatFloat(item.getHalfYpGuest()), upValue, downValue));

                        list.add(applyOddsChange(MatchItem3.OddsOption.dx_da_h.getValue(), holder.sizeHomeText, AppUtils.formatFloat(item.getHalfDxBig()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.dx_pankou_h.getValue(), holder.sizeDrawText, AppUtils.decodeTrimmedText(item.getHalfDxPankou()), upValue, downValue));
                        list.add(applyOddsChange(MatchItem3.OddsOption.dx_xiao_h.getValue(), holder.sizeGuestText, AppUtils.formatFloat(item.getHalfDxSmall()), upValue, downValue));
                    }
                } else {
                    // The non-isRq branch checks the full-match options against the same nine
                    // cells, so each cell keeps its position in both modes.
                    list.add(applyOddsChange(MatchItem3.OddsOption.op_home.getValue(), holder.openHomeText, AppUtils.formatFloat(item.getOpHome()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.op_guest.getValue(), holder.openGuestText, AppUtils.formatFloat(item.getOpGuest()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.op_draw.getValue(), holder.openDrawText, AppUtils.formatFloat(item.getOpDraw()), upValue, downValue));

                    list.add(applyOddsChange(MatchItem3.OddsOption.yp_home.getValue(), holder.yieldHomeText, AppUtils.formatFloat(item.getYpHome()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.yp_pankou.getValue(), holder.yieldDrawText, AppUtils.decodeTrimmedText(item.getYpPankou()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.yp_guest.getValue(), holder.yieldGuestText, AppUtils.formatFloat(item.getYpGuest()), upValue, downValue));

                    list.add(applyOddsChange(MatchItem3.OddsOption.dx_da.getValue(), holder.sizeHomeText, AppUtils.formatFloat(item.getDxBig()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.dx_pankou.getValue(), holder.sizeDrawText, AppUtils.decodeTrimmedText(item.getDxPankou()), upValue, downValue));
                    list.add(applyOddsChange(MatchItem3.OddsOption.dx_xiao.getValue(), holder.sizeGuestText, AppUtils.formatFloat(item.getDxSmall()), upValue, downValue));
                }
                int R_up = 0, R_down = 0;
                for (int k = 0; k < list.size(); k++) {
                    R_up += list.get(k).getUpValue();
                    R_down += list.get(k).getDownValue();
                }
                if(R_up!=0||R_down!=0){
                    // Here the match id identifies the change and both odds ids are 0, the reverse
                    // of the call in bindRqItemHolder.
                    postChangeHighlight(AppUtils.toInt((item.getMatchId())), 0, 0, R_up, R_down);
                }
            }
        // Row taps and taps on the top-flag area go to separate listeners, which send different
        // action codes to the shared listener.
        holder.rootView.setOnClickListener(new PrimaryClickListener(this, item));
        holder.settopView.setOnClickListener(new PrimaryDetailClickListener(this, item));
    }

    /**
     * Fills a match title row and records the item in matchCache, so later taps on odds rows can
     * find the match by id.
     */
    @Override
    protected void bindTitleHolder(final GoingOddsViewHolder holder, final int position) {
        final MatchItem3 item = list.get(position);
        int status = AppUtils.toInt(item.getMatchState());

        // The banner above the title is hidden only for the first row.
        if (position == 0){
            holder.rqBannerLayout.setVisibility(View.GONE);
        }else{
            holder.rqBannerLayout.setVisibility(View.VISIBLE);
        }

        holder.settopImage.setSelected(item.isTopFlag());

        holder.leagueText.setText(item.getLeagueName());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.toInt(item.getLeagueColorId())));

        // The clock text follows the match state. States 1 and 3 show the live minute label,
        // falling back to the kickoff time when the minute is empty. State 2 shows status_zc, and
        // every other state shows the kickoff time as HH:mm.
        if (AppUtils.toInt(item.getMatchState()) == 1
                || AppUtils.toInt(item.getMatchState()) == 3) {
            if (TextUtils.isEmpty(item.getMatchMinute())) {
                holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));
            } else {
                holder.matchTimeText.setText(NotificationHelper.getLiveMinuteLabel(AppUtils.toInt(item.getMatchState()), item.getMatchMinute()));
            }
        } else if (AppUtils.toInt(item.getMatchState()) == 2){
            holder.matchTimeText.setText(ResourceUtil.getStringById(R.string.status_zc));
        }else{
            holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));
        }

        // State 0 uses the text_primary colour; every other state takes its colour from
        // NotificationHelper.
        if (AppUtils.toInt(item.getMatchState()) == 0) {
            holder.matchTimeText.setTextColor(context.getResources().getColor(R.color.text_primary));
        } else {
            holder.matchTimeText.setTextColor(NotificationHelper.getStatusColor(AppUtils.toInt(item.getMatchState())));
        }

        holder.homeNameText.setText(item.getDisplayHomeName());

        // Statuses that Zq_Match.hasScore accepts show the period score; all others show " VS ".
        if (Zq_Match.hasScore(status)) {
            holder.scoreText.setText(item.getPeriodScore());
        } else {
            holder.scoreText.setText(" VS ");
        }
        holder.scoreText.setTextColor(NotificationHelper.getScoreTextColor(status));

        holder.guestNameText.setText(item.getDisplayGuestName());

        holder.analysisLayout.setOnClickListener(new SecondaryClickListener(this, item));
        holder.settopImage.setOnClickListener(new SecondaryDetailClickListener(this, item));

        //缓存比赛
        matchCache.put(item.getMatchId(), item);
    }

    /**
     * Holder for new-item rows that adds the three closed-mark labels; as an inner class, each
     * instance keeps a reference to its adapter.
     */
    public class FengViewHolder extends GoingOddsViewHolder{

        public FengViewHolder(View rootView) {
            super(rootView);
        }

        public TextView oupeiFeng;
        public TextView yapeiFeng;
        public TextView daxiaoFeng;

    }
}
