/*
 * Renders a list of MatchItem3 records for an Android list, with four row kinds chosen by each
 * item's type: a plain spacer, a match title row, a per-period handicap row with half and full
 * odds, and a match row with three odds groups. getView picks the kind, then either builds a new
 * holder or reuses the one stored with the recycled view, and a bind method fills it from the item
 * at that position. The bind methods test each odds cell against the item's win and lose bit masks
 * through applyOddsChange, which colours the changed cells. They then add up the matched flags and
 * post a delayed message with the totals to the adapter's one handler. displayMode is set from
 * outside and switches match rows between full-time and half-time odds.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

/**

 * 赔率列表 Adapter

 */
public class GoingOddsAdapter extends BaseListAdapter2<MatchItem3> {

    /**
     * 显示模式，为 2 时显示半场赔率
     */
    protected int displayMode = 0;

    public ActionListener listener;

    /**
     * listener is stored for outside use. The list and context go to BaseListAdapter2, and every
     * position lookup below reads that class's dataList.
     */
    public GoingOddsAdapter(List<MatchItem3> moreLives, Context context, ActionListener listener) {
        super(moreLives, context);
        this.listener = listener;
    }

    /**
     * The new mode is only stored and nothing is refreshed here, so rows already on screen keep
     * the old odds set until the list binds them again.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * The item's own type is returned unchanged, so it has to lie between 0 and 3 to agree with
     * getViewTypeCount. Android hands getView only recycled views that were built for the same
     * type, and that is what lets the holder casts below succeed.
     */
    @Override
    public int getItemViewType(int position) {
        MatchItem3 item = dataList.get(position);
        return item.getType();
    }

    @Override
    public int getViewTypeCount() {
        // The count covers types 0 to 3. Types 1, 2 and 3 have their own layouts, and type 0 falls
        // to the match row.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myView = null;
        // Dispatch by type. Any value other than 1, 2 or 3 gets the match row layout, so an
        // unexpected type still renders a row instead of stopping here.
        int type = getItemViewType(position);
        if (type == 1) {
            myView = createSpanView(convertView, position);
        } else if (type == 2) {

            myView = getRqItemView(position, convertView);
        } else if (type == 3) {
            myView = getTitleView(position, convertView);
        } else {
            myView = getNewItemView(position, convertView);
        }
        return myView;
    }

    /**
     * The spacer row carries no data. A layout is inflated only when nothing is recycled, a
     * recycled view is returned as it is, and position is never read.
     */
    public View createSpanView(View convertView, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goingodds_span_item, null);
        }
        return convertView;
    }

    public View getTitleView(int position, View convertView) {
        GoingOddsViewHolder holder = null;
        if (convertView == null) {
            holder = createRqTitleHolder();
        } else {
            // A recycled view has to carry the GoingOddsViewHolder it was built with. Every field
            // is rebound next because the view may have shown another match before.
            holder = (GoingOddsViewHolder) ViewHolder.getHolder(convertView);
        }
        bindTitleHolder(holder, position);
        return holder.rootView;
    }

    /**
     * Match rows follow the same build-or-reuse-then-bind order. The bind runs on both paths
     * because a reused holder still shows its previous item.
     */
    public View getNewItemView(int position, View convertView) {
        GoingOddsViewHolder holder = null;
        if (convertView == null) {
            holder = createNewItemHolder();
        } else {
            holder = (GoingOddsViewHolder) ViewHolder.getHolder(convertView);
        }
        bindNewItemHolder(holder, position);
        return holder.rootView;
    }

    /**
     * Handicap rows use the same pattern with their own layout and their own set of holder fields.
     */
    public View getRqItemView(int position, View convertView) {
        GoingOddsViewHolder holder = null;
        if (convertView == null) {
            holder = createRqItemHolder();
        } else {
            holder = (GoingOddsViewHolder) ViewHolder.getHolder(convertView);
        }
        bindRqItemHolder(holder, position);
        return holder.rootView;
    }

    /**
     * 加载让球标题ViewHolder
     *
     * @return ViewHolder
     */
    private GoingOddsViewHolder createRqTitleHolder() {
        // Inflating with a null parent returns the layout's root view, which becomes the holder's
        // root. Only the title-row fields are looked up, so the other holder fields stay null for
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.goingodds_child_rq_title, null);
        GoingOddsViewHolder holder = new GoingOddsViewHolder(view);
        holder.analysisLayout = (LinearLayout) view.findViewById(R.id.line_link_fenxi);
        holder.settopImage = (ImageView) view.findViewById(R.id.img_settop);
        holder.leagueText = (TextView) view.findViewById(R.id.tv_league);
        holder.matchTimeText = (TextView) view.findViewById(R.id.tv_matchtime);
        holder.homeNameText = (TextView) view.findViewById(R.id.going_homeName);
        holder.scoreText = (TextView) view.findViewById(R.id.tv_score);
        holder.guestNameText = (TextView) view.findViewById(R.id.going_guestName);
        holder.rqBannerLayout = (LinearLayout) view.findViewById(R.id.banner_rq);
        return holder;
    }

    /**
     * 加载让球项ViewHolder
     *
     * @return ViewHolder
     */
    private GoingOddsViewHolder createRqItemHolder() {
        // This builder fills only the half container, the period and half-score texts, the two
        // type labels and the twelve half and full odds cells. The title and match fields stay
        // null, so this holder may only ever reach bindRqItemHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.goingodds_child_rq_item, null);
        GoingOddsViewHolder holder = new GoingOddsViewHolder(view);
        holder.halfOddsLayout = (LinearLayout) view.findViewById(R.id.line_half);
        holder.minuteText = (TextView) view.findViewById(R.id.tv_minute);
        holder.halfScoreText = (TextView) view.findViewById(R.id.tv_socre);

        holder.halfTypeText = (TextView) view.findViewById(R.id.tv_type_half);
        holder.fullTypeText = (TextView) view.findViewById(R.id.tv_type_all);
        holder.halfHomeCpText = (TextView) view.findViewById(R.id.tv_cp_home_half);
        holder.halfPankouCpText = (TextView) view.findViewById(R.id.tv_cp_pankou_half);
        holder.halfGuestCpText = (TextView) view.findViewById(R.id.tv_cp_guest_half);
        holder.halfHomeJsText = (TextView) view.findViewById(R.id.tv_js_home_half);
        holder.halfPankouJsText = (TextView) view.findViewById(R.id.tv_js_pankou_half);
        holder.halfGuestJsText = (TextView) view.findViewById(R.id.tv_js_guest_half);

        holder.fullHomeCpText = (TextView) view.findViewById(R.id.tv_cp_home_all);
        holder.fullPankouCpText = (TextView) view.findViewById(R.id.tv_cp_pankou_all);
        holder.fullGuestCpText = (TextView) view.findViewById(R.id.tv_cp_guest_all);
        holder.fullHomeJsText = (TextView) view.findViewById(R.id.tv_js_home_all);
        holder.fullPankouJsText = (TextView) view.findViewById(R.id.tv_js_pankou_all);
        holder.fullGuestJsText = (TextView) view.findViewById(R.id.tv_js_guest_all);
        return holder;
    }

    /**
     * 加载普通项ViewHolder
     *
     * @return ViewHolder
     */
    protected GoingOddsViewHolder createNewItemHolder() {
        // This builder is protected so a subclass can replace it. Whatever it returns must fill
        // every field set here, because bindNewItemHolder dereferences each one.
        View view = LayoutInflater.from(context).inflate(R.layout.goingodds_child_new_item, null);
        GoingOddsViewHolder holder = new GoingOddsViewHolder(view);

        holder.settopImage = (ImageView) view.findViewById(R.id.img_settop);
        holder.settopView = view.findViewById(R.id.view_settop);
        holder.leagueText = (TextView) view.findViewById(R.id.tv_league);
        holder.matchTimeText = (TextView) view.findViewById(R.id.tv_matchtime);
        holder.homeScoreText = (TextView) view.findViewById(R.id.tv_hsocre);
        holder.minuteText = (TextView) view.findViewById(R.id.tv_minute);
        holder.guestScoreText = (TextView) view.findViewById(R.id.tv_gsocre);
        holder.homeNameText = (TextView) view.findViewById(R.id.going_homeName);
        holder.homeRedText = (TextView) view.findViewById(R.id.going_homeRed);
        holder.openHomeText = (TextView) view.findViewById(R.id.going_op_home);
        holder.yieldHomeText = (TextView) view.findViewById(R.id.going_yp_home);// 盘口主
        holder.sizeHomeText = (TextView) view.findViewById(R.id.going_dx_home);// 大小主
        holder.openDrawText = (TextView) view.findViewById(R.id.going_op_draw);
        holder.yieldDrawText = (TextView) view.findViewById(R.id.going_yp_draw);
        holder.sizeDrawText = (TextView) view.findViewById(R.id.going_dx_draw);
        holder.guestNameText = (TextView) view.findViewById(R.id.going_guestName);
        holder.guestRedText = (TextView) view.findViewById(R.id.going_guestRed);
        holder.openGuestText = (TextView) view.findViewById(R.id.going_op_guest);
        holder.yieldGuestText = (TextView) view.findViewById(R.id.going_yp_guest);
        holder.sizeGuestText = (TextView) view.findViewById(R.id.going_dx_guest);

        return holder;
    }

    protected void bindTitleHolder(GoingOddsViewHolder holder, int position) {
        MatchItem3 item = dataList.get(position);
        // The match state arrives as text and is parsed once here. It decides whether a score is
        // shown and what colour the score text gets.
        int state = AppUtils.parseIntSafe(item.getMatchState());

        holder.settopImage.setSelected(item.isTopFlag());

        holder.leagueText.setText(item.getLeagueName());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.parseIntSafe(item.getLeagueColorId())));
        holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));

        holder.homeNameText.setText(item.getDisplayHomeName());
        // Until Zq_Match.isScoreShown accepts the state, the centre shows a VS placeholder instead
        // of the period score.
        if (Zq_Match.isScoreShown(state)) {
            holder.scoreText.setText(item.getPeriodScore());
        } else {
            holder.scoreText.setText(" VS ");
        }
        holder.scoreText.setTextColor(Zq_Match.getScoreColor(state));
        holder.guestNameText.setText(item.getDisplayGuestName());

        // New listeners are attached on every bind, so a recycled title row always acts on the
        // item it now shows and not the one it was built for.
        holder.analysisLayout.setOnClickListener(new OddsPrimaryClickListener(this, item));

        holder.settopImage.setOnClickListener(new OddsSecondaryClickListener(this, item));
    }

    protected void bindRqItemHolder(GoingOddsViewHolder holder, int position) {
        MatchItem3 item = dataList.get(position);

        // The period label also picks the badge colour. Two specific labels each get their own
        // colour, and every other label gets the third.
        holder.minuteText.setText(item.getPeriodText());
        // In night mode no background is set here at all, so the badge keeps whatever background
        // it already has.
        if (!ThemeUtils.isNightMode()) {
            if (item.getPeriodText().equals("早")) {
                holder.minuteText.setBackgroundColor(Color.parseColor("#339967"));
            } else if (item.getPeriodText().equals("未")) {
                holder.minuteText.setBackgroundColor(Color.parseColor("#F15B5A"));
            } else {
                holder.minuteText.setBackgroundColor(Color.parseColor("#558DC6"));
            }
        }

        holder.halfScoreText.setText(item.getPeriodScore());

        boolean ksjy = false;
        // When the item's odds are closed, the half block is hidden and the full-time numbers are
        // cleared. Both full handicap cells then show a green closed marker instead of values.
        if (item.isOddsClosed()) {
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

            // The half block is shown only while the parsed period state is at most 1. For
            // example, a state of "1" shows it, while "2" hides it and the half cells are not
            // rewritten.
            ksjy = (AppUtils.parseIntSafe(item.getPeriodState()) <= 1);
            holder.halfOddsLayout.setVisibility(ksjy ? View.VISIBLE : View.GONE);

            if (ksjy) {
                holder.halfHomeCpText.setText(AppUtils.formatFloat(item.getHalfCpHome()));
                // An empty handicap string leaves the cell blank instead of being passed to
                // decodeTrimmedText. The same check guards each handicap cell below.
                if (!item.getHalfCpPankou().equals("")) {
                    holder.halfPankouCpText.setText(AppUtils.decodeTrimmedText(item.getHalfCpPankou()));
                } else {
                    holder.halfPankouCpText.setText("");
                }
                holder.halfGuestCpText.setText(AppUtils.formatFloat(item.getHalfCpGuest()));
                holder.halfHomeJsText.setText(AppUtils.formatFloat(item.getHalfJsHome()));
                if (!item.getHalfJsPankou().equals("")) {
                    holder.halfPankouJsText.setText(AppUtils.decodeTrimmedText(item.getHalfJsPankou()));
                } else {
                    holder.halfPankouJsText.setText("");
                }
                holder.halfGuestJsText.setText(AppUtils.formatFloat(item.getHalfJsGuest()));
            }

            holder.fullHomeCpText.setText(AppUtils.formatFloat(item.getFullCpHome()));
            if (!item.getFullCpPankou().equals("")) {
                holder.fullPankouCpText.setText(AppUtils.decodeTrimmedText(item.getFullCpPankou()));
            } else {
                holder.fullPankouCpText.setText("");
            }
            holder.fullGuestCpText.setText(AppUtils.formatFloat(item.getFullCpGuest()));
            holder.fullHomeJsText.setText(AppUtils.formatFloat(item.getFullJsHome()));
            if (!item.getFullJsPankou().equals("")) {
                holder.fullPankouJsText.setText(AppUtils.decodeTrimmedText(item.getFullJsPankou()));
            } else {
                holder.fullPankouJsText.setText("");
            }
            holder.fullGuestJsText.setText(AppUtils.formatFloat(item.getFullJsGuest()));
        }
        // The win and lose values are bit masks of changed odds. When both are 0, the six Js cells
        // of this row lose any highlight background left from the view's previous item.
        int chg_h = item.getWinBits();
        int chg_a = item.getLoseBits();
        if (chg_h == 0 && chg_a == 0) {
            holder.halfHomeJsText.setBackgroundResource(0);
            holder.halfPankouJsText.setBackgroundResource(0);
            holder.halfGuestJsText.setBackgroundResource(0);
            holder.fullHomeJsText.setBackgroundResource(0);
            holder.fullPankouJsText.setBackgroundResource(0);
            holder.fullGuestJsText.setBackgroundResource(0);
        } else {
            // Each Js cell is checked against its own OddsOption flag. applyOddsChange rewrites
            // the text of a flagged cell, gives it an up or down background and returns which flag
            // matched.
            List<OddsChangeData> changeDatas = new ArrayList<OddsChangeData>();

            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.h_home.getValue(),
                    holder.halfHomeJsText, AppUtils.formatFloat(item.getHalfJsHome()), chg_h, chg_a));
            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.h_pankou.getValue(),
                    holder.halfPankouJsText, AppUtils.decodeTrimmedText(item.getHalfJsPankou()), chg_h, chg_a));
            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.h_guest.getValue(),
                    holder.halfGuestJsText, AppUtils.formatFloat(item.getHalfJsGuest()), chg_h, chg_a));
            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.a_home.getValue(),
                    holder.fullHomeJsText, AppUtils.formatFloat(item.getFullJsHome()), chg_h, chg_a));
            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.a_pankou.getValue(),
                    holder.fullPankouJsText, AppUtils.decodeTrimmedText(item.getFullJsPankou()), chg_h, chg_a));
            changeDatas.add(applyOddsChange(MatchItem3.OddsOption.a_guest.getValue(),
                    holder.fullGuestJsText, AppUtils.formatFloat(item.getFullJsGuest()), chg_h, chg_a));
            // The returned flags are added into one up total and one down total. For instance, up
            // matches on options worth 2 and 8 give upVal_h = 10. A message is posted only when
            // something matched.
            int upVal_h = 0, downVal_a = 0;
            for (int i = 0; i < changeDatas.size(); i++) {
                upVal_h += changeDatas.get(i).getUpValue();
                downVal_a += changeDatas.get(i).getDownValue();
            }
            if (upVal_h != 0 || downVal_a != 0) {
                // Handicap rows identify themselves by their half and full odds ids and pass 0 as
                // the match id, the opposite of what match rows send.
                postChangeHighlight(0, AppUtils.parseIntSafe(item.getHalfOddsId()),
                        AppUtils.parseIntSafe(item.getFullOddsId()), upVal_h, downVal_a);
            }
        }
    }

    protected void bindNewItemHolder(GoingOddsViewHolder holder, int position) {
        MatchItem3 item = dataList.get(position);
        // The checked state picks which pair of selector drawables is handed to
        // setBackgroundByMode. The unchecked pair is used first, so a recycled checked row is
        // reset when its new item is unchecked.
        if (!item.isChecked()) {
            AppUtils.setBackgroundByMode(holder.rootView,
                    R.drawable.selector_bg_fx_item,
                    R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView,
                    R.drawable.selector_bg_fx_item2,
                    R.drawable.selector_bg_fx_item_skin_yj2);
        }
        holder.settopImage.setSelected(item.isTopFlag());

        holder.leagueText.setText(item.getLeagueName());
        holder.leagueText.setTextColor(Zq_Match.getLeagueColor(AppUtils.parseIntSafe(item.getLeagueColorId())));
        holder.matchTimeText.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));

        // The parsed state drives the minute colour, the score colour and, further down, which
        // odds are live. A state of 0 leaves both score cells empty.
        int state = AppUtils.parseIntSafe(item.getMatchState());

        holder.minuteText.setText(item.getMatchMinute());
        holder.minuteText.setTextColor(Zq_Match.getMinuteColor(state));

        holder.homeScoreText.setText((state == 0) ? "" : item.getHomeScore());
        holder.homeScoreText.setTextColor(Zq_Match.getScoreColor(state));
        holder.guestScoreText.setText((state == 0) ? "" : item.getGuestScore());
        holder.guestScoreText.setTextColor(Zq_Match.getScoreColor(state));

        String hn = item.getHomeName();
        String gn = item.getGuestName();
        // A languageIndex of 1 or 2 swaps in the secondary or tertiary team names. Any other value
        // keeps the primary names read just above.
        if (ScoreApplication.languageIndex == 1) {
            hn = item.getSecondaryHomeName();
            gn = item.getSecondaryGuestName();
        } else if (ScoreApplication.languageIndex == 2) {
            hn = item.getTertiaryHomeName();
            gn = item.getTertiaryGuestName();
        }
        holder.homeNameText.setText(hn);
        holder.guestNameText.setText(gn);

        // The red-card count is always written but is visible only when above 0, so a recycled row
        // with a count of 0 hides the cell.
        holder.homeRedText.setText("" + item.getHomeRed());
        if (item.getHomeRed() > 0) {
            holder.homeRedText.setVisibility(View.VISIBLE);
        } else {
            holder.homeRedText.setVisibility(View.GONE);
        }
        holder.guestRedText.setText("" + item.getGuestRed());
        if (item.getGuestRed() > 0) {
            holder.guestRedText.setVisibility(View.VISIBLE);
        } else {
            holder.guestRedText.setVisibility(View.GONE);
        }

        boolean tempRQPan = false;
        // displayMode 2 switches all three odds groups to their half-time values. state2 marks
        // states up to 1, the only states where half-time odds are filled in.
        tempRQPan = (displayMode == 2);
        boolean state2 = state <= 1;
        // 欧赔
        if (!Zq_Match.isFinished(state)
                && ((tempRQPan && state2 && item.isHalfOpClosed())
                        || (!tempRQPan && item.isOpClosed()))) {
            // The closed marker applies only while the match is not finished, and only to the odds
            // set in use: half-time closure counts in half mode with state2, and full closure
            // counts otherwise. The marker sits in the home cell, and the draw and guest cells are
            // cleared.
            holder.openHomeText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.openGuestText.setText("");
            holder.openDrawText.setText("");
        } else if (tempRQPan) {
            if (state2) {
                holder.openHomeText.setText(AppUtils.formatFloat(item.getHalfOpHome()));
                holder.openGuestText.setText(AppUtils.formatFloat(item.getHalfOpGuest()));
                holder.openDrawText.setText(AppUtils.formatFloat(item.getHalfOpDraw()));
            } else {
                holder.openHomeText.setText("");
                holder.openGuestText.setText("");
                holder.openDrawText.setText("");
            }
        } else {
            // Full mode reaches here when the full odds are open or the match is finished, and
            // shows the three full values.
            holder.openHomeText.setText(AppUtils.formatFloat(item.getOpHome()));
            holder.openGuestText.setText(AppUtils.formatFloat(item.getOpGuest()));
            holder.openDrawText.setText(AppUtils.formatFloat(item.getOpDraw()));
        }
        // 盘口
        if (!Zq_Match.isFinished(state)
                && ((tempRQPan && state2 && item.isHalfYpClosed()) || (!tempRQPan && item
                        .isYpClosed()))) {
            // The yield and size groups repeat the same closed, half and full cases. In these two
            // groups the middle cell holds the handicap line and the outer cells hold the two
            // prices.
            holder.yieldHomeText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.yieldDrawText.setText("");
            holder.yieldGuestText.setText("");
        } else if (tempRQPan) {
            if (state2) {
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
        // 大小
        if (!Zq_Match.isFinished(state)
                && ((tempRQPan && state2 && item.isHalfDxClosed()) || (!tempRQPan && item
                        .isDxClosed()))) {
            holder.sizeHomeText.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.sizeDrawText.setText("");
            holder.sizeGuestText.setText("");
        } else if (tempRQPan) {
            if (state2) {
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


        // 赔率比较
        int chg_h = item.getWinBits();
        int chg_a = item.getLoseBits();
        // Both masks being 0 means nothing changed, so all nine odds cells of the match row have
        // their backgrounds reset to none.
        if (chg_h == 0 && chg_a == 0) {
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
            List<OddsChangeData> changeDatas = new ArrayList<OddsChangeData>();
            // Only the odds set now on screen is compared: half-time options in half mode with
            // state2, full options otherwise. In half mode past state 1 the list stays empty, no
            // cell is touched and no message is posted.
            if (tempRQPan) {
                if (state2) {
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.op_home_h.getValue(),
                            holder.openHomeText,
                            AppUtils.formatFloat(item.getHalfOpHome()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.op_guest_h.getValue(),
                            holder.openGuestText,
                            AppUtils.formatFloat(item.getHalfOpGuest()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.op_draw_h.getValue(),
                            holder.openDrawText,
                            AppUtils.formatFloat(item.getHalfOpDraw()), chg_h, chg_a));

                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.yp_home_h.getValue(),
                            holder.yieldHomeText,
                            AppUtils.formatFloat(item.getHalfYpHome()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.yp_pankou_h.getValue(),
                            holder.yieldDrawText,
                            AppUtils.decodeTrimmedText(item.getHalfYpPankou()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.yp_guest_h.getValue(),
                            holder.yieldGuestText,
                            AppUtils.formatFloat(item.getHalfYpGuest()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.dx_da_h.getValue(),
                            holder.sizeHomeText,
                            AppUtils.formatFloat(item.getHalfDxBig()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.dx_pankou_h.getValue(),
                            holder.sizeDrawText,
                            AppUtils.decodeTrimmedText(item.getHalfDxPankou()), chg_h, chg_a));
                    changeDatas.add(applyOddsChange(
                            MatchItem3.OddsOption.dx_xiao_h.getValue(),
                            holder.sizeGuestText,
                            AppUtils.formatFloat(item.getHalfDxSmall()), chg_h, chg_a));
                }
            } else {
                // Each cell is paired with its OddsOption flag and the same value source used
                // above. A flagged cell is therefore rewritten with its value, and that replaces a
                // closed marker if one was shown.
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.op_home.getValue(), holder.openHomeText,
                        AppUtils.formatFloat(item.getOpHome()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.op_guest.getValue(),
                        holder.openGuestText,
                        AppUtils.formatFloat(item.getOpGuest()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.op_draw.getValue(), holder.openDrawText,
                        AppUtils.formatFloat(item.getOpDraw()), chg_h, chg_a));

                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.yp_home.getValue(),
                        holder.yieldHomeText,
                        AppUtils.formatFloat(item.getYpHome()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.yp_pankou.getValue(),
                        holder.yieldDrawText,
                        AppUtils.decodeTrimmedText(item.getYpPankou()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.yp_guest.getValue(),
                        holder.yieldGuestText,
                        AppUtils.formatFloat(item.getYpGuest()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.dx_da.getValue(), holder.sizeHomeText,
                        AppUtils.formatFloat(item.getDxBig()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.dx_pankou.getValue(),
                        holder.sizeDrawText,
                        AppUtils.decodeTrimmedText(item.getDxPankou()), chg_h, chg_a));
                changeDatas.add(applyOddsChange(
                        MatchItem3.OddsOption.dx_xiao.getValue(),
                        holder.sizeGuestText,
                        AppUtils.formatFloat(item.getDxSmall()), chg_h, chg_a));
            }

            // Totals are built as in the handicap rows, but match rows send their match id with
            // both odds ids set to 0.
            int upVal_h = 0, downVal_a = 0;
            for (int i = 0; i < changeDatas.size(); i++) {
                upVal_h += changeDatas.get(i).getUpValue();
                downVal_a += changeDatas.get(i).getDownValue();
            }
            if (upVal_h != 0 || downVal_a != 0) {
                postChangeHighlight(AppUtils.parseIntSafe(item.getMatchId()), 0, 0,
                        upVal_h, downVal_a);
            }
        }
        // Both listeners are rebuilt on each bind, so the whole row and the pin area each act on
        // the item currently shown.
        holder.rootView.setOnClickListener(new OddsPrimaryClickListener2(this, item));

        holder.settopView.setOnClickListener(new OddsSecondaryClickListener2(this, item));
    }

    /**
     * Returns a new OddsChangeData on every call so the caller can add up the matched flags.
     * changHome receives the item's win mask and changAway its lose mask.
     */
    protected OddsChangeData applyOddsChange(int selectType, TextView text,
                                             String oddsVal, int changHome, int changAway) {
        OddsChangeData data = new OddsChangeData();
        // A flag counts only when all its bits are set in the mask; up is tested first, so a flag
        // present in both masks shows as a rise. When neither mask holds it, the cell keeps its
        // text, its background is cleared and the returned data stays 0/0.
        if ((selectType & changHome) == selectType) {
            text.setText(oddsVal);
            text.setBackgroundResource(R.drawable.change_up);
            data.setUpValue(selectType);
        } else if ((selectType & changAway) == selectType) {
            text.setText(oddsVal);
            text.setBackgroundResource(R.drawable.change_down);
            data.setDownValue(selectType);
        } else {
            text.setBackgroundResource(0);
        }
        return data;
    }

    /**
     * One holder type serves all three data layouts. Each create method fills only the fields its
     * layout owns and leaves the rest null, so a holder may only be bound by the method that
     * matches its builder.
     */
    public static class GoingOddsViewHolder extends ViewHolder {

        public LinearLayout rqBannerLayout;
        public LinearLayout halfOddsLayout;
        public LinearLayout extraLayout;
        public ImageView settopImage;
        public TextView leagueText;
        public TextView matchTimeText;
        public TextView homeScoreText;
        public TextView minuteText;
        public TextView guestScoreText;
        public TextView homeNameText;
        public TextView homeRedText;
        public TextView openHomeText;
        public TextView yieldHomeText;
        public TextView sizeHomeText;
        public TextView openDrawText;
        public TextView yieldDrawText;
        public TextView sizeDrawText;
        public TextView guestNameText;
        public TextView guestRedText;
        public TextView openGuestText;
        public TextView yieldGuestText;
        public TextView sizeGuestText;
        public TextView halfScoreText;
        public TextView halfTypeText;
        public TextView fullTypeText;
        public TextView halfHomeCpText;
        public TextView halfPankouCpText;
        public TextView halfGuestCpText;
        public TextView halfHomeJsText;
        public TextView halfPankouJsText;
        public TextView halfGuestJsText;
        public TextView fullHomeCpText;
        public TextView fullPankouCpText;
        public TextView fullGuestCpText;
        public TextView fullHomeJsText;
        public TextView fullPankouJsText;
        public TextView fullGuestJsText;
        public View settopView;
        public LinearLayout analysisLayout;
        public TextView scoreText;

        public GoingOddsViewHolder(View container) {
            super(container);
        }

    }

    /**
     * Holds the flag that a single cell matched. applyOddsChange sets at most one of the two
     * values, and both stay 0 when nothing matched.
     */
    public class OddsChangeData {
        int upValue;
        int downValue;

        public int getUpValue() {
            return upValue;
        }

        public void setUpValue(int upValue) {
            this.upValue = upValue;
        }

        public int getDownValue() {
            return downValue;
        }

        public void setDownValue(int downValue) {
            this.downValue = downValue;
        }

        @Override
        public String toString() {
            return "ChangeDataObject [downValue=" + downValue + ", upValue="
                    + upValue + "]";
        }

    }

    /**
     * There is one handler per adapter, built with the adapter itself. Every highlight message
     * from both row kinds goes through it.
     */
    final Handler handler = new OddsUpdateHandler(GoingOddsAdapter.this);

    /**
     * Called from the bind methods whenever a row shows at least one changed value. A row that is
     * bound several times posts one message per bind.
     */
    public void postChangeHighlight(int mid, int oddsId_h, int oddsId_a,
                                    int up, int down) {
        // A new Message carries the ids and the two flag totals in a Bundle under fixed string
        // keys. A receiver has to use the same key names to read them back.
        Message msg = new Message();
        msg.what = 1501061117;
        Bundle b = new Bundle();
        b.putInt("matchId", mid);
        b.putInt("oddsId_h", oddsId_h);
        b.putInt("oddsId_a", oddsId_a);
        b.putInt("upValue", up);
        b.putInt("downValue", down);
        msg.setData(b);
        // 8秒后交由Handler处理
        handler.sendMessageDelayed(msg, 8000);
    }

}
