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

/**
 * Adapter for the in-play odds list that renders title rows, main match rows and per-company odds
 * rows. When an odds side is closed it shows a "封" marker instead of the numbers, and it keeps a
 * match cache that the trend click handler reads.
 */
public class GoingOddsNewAdapter extends com.garvavio.mobile.score.adapter.GoingOddsAdapter {
    /**
     * Filled only in bindTitleHolder, so a match is cached only after its title row has been
     * bound. Entries are never removed, so the map grows with every distinct match id shown.
     */
    protected Map<String, MatchItem3> matchCache = new HashMap<>();   // [{key:赛事id, value:比赛详情}]


    public GoingOddsNewAdapter(List<MatchItem3> list, Context context, ActionListener listener) {
        super(list, context, listener);
    }

    /**
     * Every new item row is built with the title-holder layout, so bindNewItemHolder can cast the
     * holder to FengViewHolder. Changing this factory breaks those casts.
     */
    @Override
    protected GoingOddsViewHolder createNewItemHolder() {
        return createRqTitleHolder();
    }

    @Override
    protected void bindRqItemHolder(final GoingOddsViewHolder holder, int position) {
        // Binds one company's odds row, with half-time fields in a layout that is always hidden
        // and full-time fields visible.
        final MatchItem3 item = list.get(position);

        holder.minuteText.setText(item.getMinuteLabel());
        // The status background colour is only applied under non-default themes. Under the default
        // theme, whatever background the view already has stays in place.
        if (!ThemeUtils.isDefaultTheme()) {
            // getMinuteLabel() must not be null here, because equals is called on it directly.
            if (item.getMinuteLabel().equals("早")) {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable5));
            } else if (item.getMinuteLabel().equals("未")) {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable6));
            } else {
                holder.minuteText.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable4));
            }
        }

        holder.halfScoreText.setText(item.getHalfScoreText());

        // A checked item shows "封" in both pankou cells and blanks the home and guest cells. The
        // half-time row is hidden in both branches.
        if (item.isChecked()) {
            holder.halfOddsLayout.setVisibility(View.GONE);
            holder.fullTypeText.setText("");

            holder.fullHomeCpText.setText("");
            holder.fullPankouCpText.setText(Html.fromHtml(AppUtils.toColorHtml("green", "封")));
            holder.fullGuestCpText.setText("");

            holder.fullHomeJsText.setText("");
            holder.fullPankouJsText.setText(Html.fromHtml(AppUtils.toColorHtml("green", "封")));
            holder.fullGuestJsText.setText("");
        } else {
            holder.halfTypeText.setText("半");
            holder.fullTypeText.setText("全");

            // Half-time odds are filled only when the odds status parses to 1 or less. Otherwise
            // the recycled half-time views keep their old text, which is harmless because
            // halfOddsLayout is GONE.
            boolean isOpenTime = AppUtils.toInt(item.getOddsStatus()) <= 1;
            holder.halfOddsLayout.setVisibility(View.GONE);
            if (isOpenTime) {
                holder.halfHomeCpText.setText(AppUtils.formatOdds(item.getHalfHomeCp()));
                // An empty pankou is shown as blank rather than passed to formatPankou. A null
                // pankou would throw here.
                if(!item.getHalfPankouCp().equals("")){
                    holder.halfPankouCpText.setText(AppUtils.formatPankou(item.getHalfPankouCp()));
                }else{
                    holder.halfPankouCpText.setText("");
                }
                holder.halfGuestCpText.setText(AppUtils.formatOdds(item.getHalfGuestCp()));

                holder.halfHomeJsText.setText(AppUtils.formatOdds(item.getHalfHomeJs()));
                if(!item.getHalfPankouJs().equals("")){
                    holder.halfPankouJsText.setText(AppUtils.formatPankou(item.getHalfPankouJs()));
                }else{
                    holder.halfPankouJsText.setText("");
                }
                holder.halfGuestJsText.setText(AppUtils.formatOdds(item.getHalfGuestJs()));
            }
            holder.fullHomeCpText.setText(AppUtils.formatOdds(item.getFullHomeCp()));
            if(!item.getFullPankouCp().equals("")){
                holder.fullPankouCpText.setText(AppUtils.formatPankou(item.getFullPankouCp()));
            }else{
                holder.fullPankouCpText.setText("");
            }
            holder.fullGuestCpText.setText(AppUtils.formatOdds(item.getFullGuestCp()));

            holder.fullHomeJsText.setText(AppUtils.formatOdds(item.getFullHomeJs()));
            if(!item.getFullPankouJs().equals("")){
                holder.fullPankouJsText.setText(AppUtils.formatPankou(item.getFullPankouJs()));
            }else{
                holder.fullPankouJsText.setText("");
            }
            holder.fullGuestJsText.setText(AppUtils.formatOdds(item.getFullGuestJs()));
        }

        int upValue = item.getUpFlag();
        int downValue = item.getDownFlag();
        // With no up or down flags, backgrounds are cleared so a recycled view does not keep a
        // highlight from another row.
        if (upValue == 0 && downValue == 0) {//无变化
            holder.halfHomeJsText.setBackgroundResource(0);
            holder.halfPankouJsText.setBackgroundResource(0);
            holder.halfGuestJsText.setBackgroundResource(0);
            holder.fullHomeJsText.setBackgroundResource(0);
            holder.fullPankouJsText.setBackgroundResource(0);
            holder.fullGuestJsText.setBackgroundResource(0);
        } else {
            // Each createSpanView call marks its cell using the up and down flags and the option
            // code. The per-cell counts are then summed to decide whether to report a change.
            List<OddsChangeData> list = new ArrayList<>();
            list.add(createSpanView(MatchItem3.OddsOption.h_home.getCode(), holder.halfHomeJsText, AppUtils.formatOdds(item.getHalfHomeJs()), upValue, downValue));
            list.add(createSpanView(MatchItem3.OddsOption.h_pankou.getCode(), holder.halfPankouJsText, AppUtils.formatPankou(item.getHalfPankouJs()), upValue, downValue));
            list.add(createSpanView(MatchItem3.OddsOption.h_guest.getCode(), holder.halfGuestJsText, AppUtils.formatOdds(item.getHalfGuestJs()), upValue, downValue));

            list.add(createSpanView(MatchItem3.OddsOption.a_home.getCode(), holder.fullHomeJsText, AppUtils.formatOdds(item.getFullHomeJs()), upValue, downValue));
            list.add(createSpanView(MatchItem3.OddsOption.a_pankou.getCode(), holder.fullPankouJsText, AppUtils.formatPankou(item.getFullPankouJs()), upValue, downValue));
            list.add(createSpanView(MatchItem3.OddsOption.a_guest.getCode(), holder.fullGuestJsText, AppUtils.formatOdds(item.getFullGuestJs()), upValue, downValue));

            int R_up = 0, R_down = 0;
            for (int k = 0; k < list.size(); k++) {
                R_up += list.get(k).getUpCount();
                R_down += list.get(k).getDownCount();
            }
            // A change is reported only when at least one cell moved. For company rows the match
            // id slot is 0 and the company and odds ids are set, which is the reverse of the
            // main-row call.
            if(R_up!=0||R_down!=0){
                postChangeHighlight(0, AppUtils.toInt((item.getCompanyId())), AppUtils.toInt(item.getOddsId()), R_up, R_down);
            }
        }
        holder.rootView.setOnClickListener(new TrendClickListener(this, item));
    }

    /**
     * Inflates the row layout and binds every view, including the three "封" markers that exist
     * only on FengViewHolder. The layout is inflated with a null parent, so the root's layout
     * params come from the list when it is attached.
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

        titleHolder.daxiaoFeng = (TextView)contentView.findViewById(R.id.tv_daxiao_feng);
        titleHolder.oupeiFeng = (TextView)contentView.findViewById(R.id.tv_oupei_feng);
        titleHolder.yapeiFeng = (TextView)contentView.findViewById(R.id.tv_yapei_feng);

        return titleHolder;
    }


    /**
     * Binds a main match row with three odds groups: 1x2 (op), handicap (yp) and over/under (dx).
     * Each group is either shown or replaced by a "封" marker.
     */
    @Override
    protected void bindNewItemHolder(final GoingOddsViewHolder holder, int position) {
        final MatchItem3 item = list.get(position);

        AppUtils.setSkinBackground(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj2);

        // The separator banner is hidden on the first row of its section. A pinned match can sit
        // at position 0, while an unpinned list starts at position 1, presumably behind a header.
        if (item.isSettop()) {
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

        holder.settopImage.setSelected(item.isSettop());
        holder.leagueText.setText(item.getDisplayHome());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.toInt(item.getLeagueColorCode())));
        holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));

        int status = AppUtils.toInt(item.getStatus());

        holder.minuteText.setText(item.getShortLeague());
        holder.minuteText.setTextColor(NotificationHelper.getStatusColor(status));

        // Status 0 shows no score, and any other status shows the raw score strings.
        holder.homeScoreText.setText(status == 0 ? "" : item.getHomeScore());
        holder.homeScoreText.setTextColor(NotificationHelper.getScoreTextColor(status));
        holder.guestScoreText.setText(status == 0 ? "" : item.getGuestScore());
        holder.guestScoreText.setTextColor(NotificationHelper.getScoreTextColor(status));

        String homeName = item.getHomeName();
        String guestName = item.getGuestName();
        // Language 1 and 2 switch to the alternate team names. Any other value keeps the default
        // names.
        if (MainApplication.languageIndex == 1) {
            homeName = item.getHomeNameAlt1();
            guestName = item.getGuestNameAlt1();
        } else if (MainApplication.languageIndex == 2) {
            homeName = item.getHomeNameAlt2();
            guestName = item.getGuestNameAlt2();
        }

        holder.homeNameText.setText(homeName);
        holder.guestNameText.setText(guestName);

        holder.homeRedText.setText(item.getHomeRedCards() + "");
        if (item.getHomeRedCards() > 0) {
            holder.homeRedText.setVisibility(View.VISIBLE);
        } else {
            holder.homeRedText.setVisibility(View.GONE);
        }

        holder.guestRedText.setText(item.getGuestRedCards() + "");
        if (item.getGuestRedCards() > 0) {
            holder.guestRedText.setVisibility(View.VISIBLE);
        } else {
            holder.guestRedText.setVisibility(View.GONE);
        }

        // displayMode 2 selects half-time odds, which are only shown while status is 1 or less. In
        // any other mode the full-match odds are shown.
        boolean isRq = (displayMode == 2);
        boolean isOpenTime = status <= 1;

        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfOpenHidden() || !isRq && item.isFullOpenHidden())) {
            holder.openHomeText.setText("");
            holder.openGuestText.setText("");
            holder.openDrawText.setText("");
            ((FengViewHolder)holder).oupeiFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).oupeiFeng.setVisibility(View.INVISIBLE);
            // In half-time mode after the open window has passed, the cells are blanked instead of
            // showing stale half-time odds.
            if (isRq) {
                if (isOpenTime) {
                    holder.openHomeText.setText(AppUtils.formatOdds(item.getHalfOpenHome()));
                    holder.openGuestText.setText(AppUtils.formatOdds(item.getHalfOpenGuest()));
                    holder.openDrawText.setText(AppUtils.formatOdds(item.getHalfOpenDraw()));
                } else {
                    holder.openHomeText.setText("");
                    holder.openGuestText.setText("");
                    holder.openDrawText.setText("");
                }
            } else {
                holder.openHomeText.setText(AppUtils.formatOdds(item.getOpenHome()));
                holder.openGuestText.setText(AppUtils.formatOdds(item.getOpenGuest()));
                holder.openDrawText.setText(AppUtils.formatOdds(item.getOpenDraw()));
            }
        }
        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfYieldHidden() || !isRq && item.isFullYieldHidden())) {
            holder.yieldHomeText.setText("");
            holder.yieldDrawText.setText("");
            holder.yieldGuestText.setText("");
            ((FengViewHolder)holder).yapeiFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).yapeiFeng.setVisibility(View.INVISIBLE);
            if (isRq) {
                if (isOpenTime) {
                    if (!item.getHalfYieldPankou().equals("")) {
                        holder.yieldDrawText.setText(AppUtils.formatPankou(item.getHalfYieldPankou()));
                    } else {
                        holder.yieldDrawText.setText("");
                    }
                    holder.yieldHomeText.setText(AppUtils.formatOdds(item.getHalfYieldHome()));
                    holder.yieldGuestText.setText(AppUtils.formatOdds(item.getHalfYieldGuest()));
                } else {
                    holder.yieldDrawText.setText("");
                    holder.yieldHomeText.setText("");
                    holder.yieldGuestText.setText("");
                }
            } else {
                if (!item.getYieldPankou().equals("")) {
                    holder.yieldDrawText.setText(AppUtils.formatPankou(item.getYieldPankou()));
                } else {
                    holder.yieldDrawText.setText("");
                }
                holder.yieldHomeText.setText(AppUtils.formatOdds(item.getYieldHome()));
                holder.yieldGuestText.setText(AppUtils.formatOdds(item.getYieldGuest()));
            }

        }

        // 隐藏赔率，显示封标记
        if (!Zq_Match.isFinished(status) && (isRq && isOpenTime && item.isHalfSizeHidden() || !isRq && item.isFullSizeHidden())) {
            holder.sizeHomeText.setText("");
            holder.sizeDrawText.setText("");
            holder.sizeGuestText.setText("");
            ((FengViewHolder)holder).daxiaoFeng.setVisibility(View.VISIBLE);
        } else {
            ((FengViewHolder)holder).daxiaoFeng.setVisibility(View.INVISIBLE);
            if (isRq) {
                if (isOpenTime) {
                    if (!item.getHalfSizePankou().equals("")) {
                        holder.sizeDrawText.setText(AppUtils.formatPankou(item.getHalfSizePankou()));
                    } else {
                        holder.sizeDrawText.setText("");
                    }
                    holder.sizeHomeText.setText(AppUtils.formatOdds(item.getHalfSizeHome()));
                    holder.sizeGuestText.setText(AppUtils.formatOdds(item.getHalfSizeGuest()));
                } else {
                    holder.sizeDrawText.setText("");
                    holder.sizeHomeText.setText("");
                    holder.sizeGuestText.setText("");
                }
            } else {
                if (!item.getSizePankou().equals("")) {
                    holder.sizeDrawText.setText(AppUtils.formatPankou(item.getSizePankou()));
                } else {
                    holder.sizeDrawText.setText("");
                }
                holder.sizeHomeText.setText(AppUtils.formatOdds(item.getSizeHome()));
                holder.sizeGuestText.setText(AppUtils.formatOdds(item.getSizeGuest()));
            }
        }
            int upValue = item.getUpFlag();
            int downValue = item.getDownFlag();
            // Clears all nine highlight backgrounds when nothing changed, so recycled views do not
            // carry another match's flash.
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
                // In half-time mode outside the open window, no cells are added. The counts stay 0
                // and no change is posted, though the old backgrounds remain.
                if (isRq) {
                    if (isOpenTime) {
                        list.add(createSpanView(MatchItem3.OddsOption.op_home_h.getCode(), holder.openHomeText, AppUtils.formatOdds(item.getHalfOpenHome()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.op_guest_h.getCode(), holder.openGuestText, AppUtils.formatOdds(item.getHalfOpenGuest()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.op_draw_h.getCode(), holder.openDrawText, AppUtils.formatOdds(item.getHalfOpenDraw()), upValue, downValue));

                        list.add(createSpanView(MatchItem3.OddsOption.yp_home_h.getCode(), holder.yieldHomeText, AppUtils.formatOdds(item.getHalfYieldHome()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.yp_pankou_h.getCode(), holder.yieldDrawText, AppUtils.formatPankou(item.getHalfYieldPankou()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.yp_guest_h.getCode(), holder.yieldGuestText, AppUtils.formatOdds(item.getHalfYieldGuest()), upValue, downValue));

                        list.add(createSpanView(MatchItem3.OddsOption.dx_da_h.getCode(), holder.sizeHomeText, AppUtils.formatOdds(item.getHalfSizeHome()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.dx_pankou_h.getCode(), holder.sizeDrawText, AppUtils.formatPankou(item.getHalfSizePankou()), upValue, downValue));
                        list.add(createSpanView(MatchItem3.OddsOption.dx_xiao_h.getCode(), holder.sizeGuestText, AppUtils.formatOdds(item.getHalfSizeGuest()), upValue, downValue));
                    }
                } else {
                    list.add(createSpanView(MatchItem3.OddsOption.op_home.getCode(), holder.openHomeText, AppUtils.formatOdds(item.getOpenHome()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.op_guest.getCode(), holder.openGuestText, AppUtils.formatOdds(item.getOpenGuest()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.op_draw.getCode(), holder.openDrawText, AppUtils.formatOdds(item.getOpenDraw()), upValue, downValue));

                    list.add(createSpanView(MatchItem3.OddsOption.yp_home.getCode(), holder.yieldHomeText, AppUtils.formatOdds(item.getYieldHome()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.yp_pankou.getCode(), holder.yieldDrawText, AppUtils.formatPankou(item.getYieldPankou()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.yp_guest.getCode(), holder.yieldGuestText, AppUtils.formatOdds(item.getYieldGuest()), upValue, downValue));

                    list.add(createSpanView(MatchItem3.OddsOption.dx_da.getCode(), holder.sizeHomeText, AppUtils.formatOdds(item.getSizeHome()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.dx_pankou.getCode(), holder.sizeDrawText, AppUtils.formatPankou(item.getSizePankou()), upValue, downValue));
                    list.add(createSpanView(MatchItem3.OddsOption.dx_xiao.getCode(), holder.sizeGuestText, AppUtils.formatOdds(item.getSizeGuest()), upValue, downValue));
                }
                int R_up = 0, R_down = 0;
                for (int k = 0; k < list.size(); k++) {
                    R_up += list.get(k).getUpCount();
                    R_down += list.get(k).getDownCount();
                }
                // Main rows report the change by match id, with the company and odds ids set to 0.
                if(R_up!=0||R_down!=0){
                    postChangeHighlight(AppUtils.toInt((item.getMatchId())), 0, 0, R_up, R_down);
                }
            }
        holder.rootView.setOnClickListener(new PrimaryClickListener(this, item));
        holder.settopView.setOnClickListener(new PrimaryDetailClickListener(this, item));
    }

    /**
     * Binds a section title row for one match and records that match in matchCache, where
     * TrendClickListener looks it up.
     */
    @Override
    protected void bindTitleHolder(final GoingOddsViewHolder holder, final int position) {
        final MatchItem3 item = list.get(position);
        int status = AppUtils.toInt(item.getStatus());

        if (position == 0){
            holder.rqBannerLayout.setVisibility(View.GONE);
        }else{
            holder.rqBannerLayout.setVisibility(View.VISIBLE);
        }

        holder.settopImage.setSelected(item.isSettop());

        holder.leagueText.setText(item.getDisplayHome());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.toInt(item.getLeagueColorCode())));

        // State codes 1 and 3 show a running minute when a start time is known and fall back to
        // the kickoff time otherwise. State 2 shows a fixed status string, and every other state
        // shows the kickoff time.
        if (AppUtils.toInt(item.stateCode) == 1
                || AppUtils.toInt(item.stateCode) == 3) {
            if (TextUtils.isEmpty(item.startTimeText)) {
                holder.matchTimeText.setText(AppUtils.formatDate(item.timeText, "HH:mm"));
            } else {
                holder.matchTimeText.setText(NotificationHelper.formatMinute(AppUtils.toInt(item.stateCode), item.startTimeText));
            }
        } else if (AppUtils.toInt(item.stateCode) == 2){
            holder.matchTimeText.setText(ResourceUtil.getStringById(R.string.status_zc));
        }else{
            holder.matchTimeText.setText(AppUtils.formatDate(item.timeText, "HH:mm"));
        }

        if (AppUtils.toInt(item.stateCode) == 0) {
            holder.matchTimeText.setTextColor(context.getResources().getColor(R.color.text_primary));
        } else {
            holder.matchTimeText.setTextColor(NotificationHelper.getStatusColor(AppUtils.toInt(item.stateCode)));
        }

        // The title row reuses the home and guest name views to show the display-guest and
        // display-draw fields.
        holder.homeNameText.setText(item.getDisplayGuest());

        if (Zq_Match.hasScore(status)) {
            holder.scoreText.setText(item.getHomeScore() + "-" + item.getGuestScore());
        } else {
            holder.scoreText.setText(" VS ");
        }
        holder.scoreText.setTextColor(NotificationHelper.getScoreTextColor(status));

        holder.guestNameText.setText(item.getDisplayDraw());

        holder.analysisLayout.setOnClickListener(new SecondaryClickListener(this, item));
        holder.settopImage.setOnClickListener(new SecondaryDetailClickListener(this, item));

        //缓存比赛
        matchCache.put(item.getMatchId(), item);
    }

    /**
     * Row holder with the three "封" marker views used by bindNewItemHolder. Rows that come from
     * createNewItemHolder are always this type.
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
