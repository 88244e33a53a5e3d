/*
 * Feeds an expandable match-analysis list. Each child row's type, taken from the inherited
 * getChildType, picks a row layout in getChildView, which fills it from the ListItem returned by
 * getChildItem. Most row kinds use a get/create/bind trio: it reuses convertView and its holder
 * when given one and inflates a fresh layout otherwise, while ads, titles, messages and subtitles
 * are built anew on every call. The in-play odds row compares masks of rising and falling values,
 * colours the changed cells and posts a delayed Message to the adapter's handler eight seconds
 * later. Corner-odds and goal-count rows go through small ItemViewBinder subclasses that reach
 * back into the adapter for inflation and data.
 */
package com.garvavio.mobile.score.activity.fenxi;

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
import com.garvavio.mobile.score.adapter.GroupedExpandableAdapter;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.ItemViewBinder;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.bet.ListItem;
import com.garvavio.mobile.score.model.json.Json_Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Its group list goes to GroupedExpandableAdapter, which supplies getChildItem, getChildType and
 * the inflateLayout and createMessageView helpers used throughout.
 */
class FenxiAdapter extends GroupedExpandableAdapter<ListItem> {

    AnalysisCallback listener;
    /**
     * Receives the delayed highlight messages posted by scheduleChangeHighlight, and is given this
     * adapter when the adapter is built.
     */
    Handler handler = new OddsUpdateHandler(this);

    /**
     * Labels for the nine half-time/full-time result pairs in simplified characters, indexed by
     * ListItem.matchId in bindTeamVsHolder. The half-time result cycles fastest (win, draw, loss)
     * and the full-time result changes every three entries, so index 4 is draw/draw.
     */
    String[] halfFullLabels = {"半场胜/全场胜", "半场平/全场胜", "半场负/全场胜", "半场胜/全场平", "半场平/全场平", "半场负/全场平", "半场胜/全场负", "半场平/全场负", "半场负/全场负"};
    /**
     * The same nine labels in traditional characters and in the same order, used instead when
     * ThemeUtils.isAltLayout() is true, so both arrays must keep equal length and order.
     */
    String[] halfFullLabelsAlt = {"半場勝/全場勝", "半場平/全場勝", "半場負/全場勝", "半場勝/全場平", "半場平/全場平", "半場負/全場平", "半場勝/全場負", "半場平/全場負", "半場負/全場負"};

    public FenxiAdapter(Context context, List<ItemGroup<ListItem>> groupList, AnalysisCallback listener) {
        super(context, groupList);
        this.listener = listener;
    }

    @Override
    public int getChildTypeCount() {
        // View recycling requires every value from getChildType to lie between 0 and this count
        // minus 1. The highest child type handled below is 15, so 16 covers them all, and the
        // count must grow if a higher type is added.
        return 10 + 1 + 5;
    }

    @Override
    public int getGroupTypeCount() {
        // The same rule applies to group types: every group type returned must lie in 0 to 3.
        return 4;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Each type maps to exactly one branch, so the order of the tests does not matter. Types 2
        // and 10 share the airplay layout and 14 and 15 share the goal-count layout. Any unlisted
        // type, such as 0, gets an empty placeholder inflated on each call.
        int childType = getChildType(groupPosition, childPosition);
        if(childType==1){
            // Ad rows ignore convertView and are created from item.owner on every call.
            ListItem item = getChildItem(groupPosition, childPosition);
            return AppUtils.createAdView(context, item.owner, null);
        }
        if(childType==2||childType==10){
            return getAirplayView(childType, groupPosition, childPosition, convertView);
        } else if (childType == 7) {
            return getTeamVsView(groupPosition, childPosition, convertView);
        } else if (childType == 4) {
            return getMinuteOddsView(groupPosition, childPosition, convertView);
        } else if (childType == 3) {
            return getTitleView(convertView);
        } else if (childType == 9) {
            return getMessageView(convertView);
        } else if (childType == 8) {
            return getMessageRowView(groupPosition, childPosition, convertView);
        } else if (childType == 6) {
            return getStatsView(groupPosition, childPosition, convertView);
        } else if (childType == 5) {
            return getTimelineView(groupPosition, childPosition, convertView);
        } else if (childType == 12) {
            return getLineupView(groupPosition, childPosition, convertView);
        } else if (childType == 11) {
            return getSubtitleView(groupPosition, childPosition);
        } else if (childType == 13) {
            // A new binder is made per call. It keeps no row state of its own and reads its data
            // through the enclosing adapter.
            return new CornerOddsBinder().getView(groupPosition, childPosition, convertView);
        } else if (childType == 14 || childType == 15) {
            return new GoalCountBinder().getView(groupPosition, childPosition, convertView);
        } else {
            return inflateLayout(R.layout.empty);
        }
    }

    private View getAirplayView(int childType, int groupPosition,
                                int childPosition, View convertView) {
        AirplayHolder holder;

        // A non-null convertView here was produced for the same child type, so it is cast to
        // AirplayHolder. Binding runs whether the holder is new or reused.
        if (convertView == null) {
            holder = createGroupViewHolder();
        } else {
            holder = (AirplayHolder) ViewHolder.getHolder(convertView);
        }

        bindAirplayHolder(childType, holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private AirplayHolder createGroupViewHolder() {
        // Inflates the airplay row and caches its five line containers and five link texts, so
        // binding needs no further view lookups.
        int res = R.layout.fenxi_airplay_item;
        View itemView = inflateLayout(res);
        AirplayHolder holder = new AirplayHolder(itemView);
        holder.airLine1 = (LinearLayout) itemView.findViewById(R.id.line_1);
        holder.airLine2 = (LinearLayout) itemView.findViewById(R.id.line_2);
        holder.airLine3 = (LinearLayout) itemView.findViewById(R.id.line_3);
        holder.airLine4 = (LinearLayout) itemView.findViewById(R.id.line_4);
        holder.airLine5 = (LinearLayout) itemView.findViewById(R.id.line_5);
        holder.airText1 = (TextView) itemView.findViewById(R.id.tv_air1);
        holder.airText2 = (TextView) itemView.findViewById(R.id.tv_air2);
        holder.airText3 = (TextView) itemView.findViewById(R.id.tv_air3);
        holder.airText4 = (TextView) itemView.findViewById(R.id.tv_air4);
        holder.airText5 = (TextView) itemView.findViewById(R.id.tv_air5);
        return holder;
    }

    private void bindAirplayHolder(int childType, AirplayHolder holder, int groupPosition, int childPosition) {
        ListItem item = getChildItem(groupPosition, childPosition);

        Json_Event.EventAirplay airplay;

        for (int i = 0; i < item.airplayList.size(); i++) {
            // Stops after index 4, since the holder has only five slots.
            if (i >= 5) {
                break;
            }
            if (i == 0) {
                airplay = item.airplayList.get(i);
                bindAirplayLink(holder.airText1, airplay);
            } else if (i == 1) {
                airplay = item.airplayList.get(i);
                bindAirplayLink(holder.airText2, airplay);
            } else if (i == 2) {
                airplay = item.airplayList.get(i);
                bindAirplayLink(holder.airText3, airplay);
            } else if (i == 3) {
                airplay = item.airplayList.get(i);
                bindAirplayLink(holder.airText4, airplay);
            } else if (i == 4) {
                airplay = item.airplayList.get(i);
                bindAirplayLink(holder.airText5, airplay);
            }

        }

        // Each line is shown only when the list has an entry for it, and type 10 also hides
        // lines 2 to 4. Visibility is set on every bind, so a recycled holder is kept in step.
        int size = item.airplayList.size();
        holder.airLine1.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        holder.airLine2.setVisibility(size > 1 && childType != 10 ? View.VISIBLE : View.GONE);
        holder.airLine3.setVisibility(size > 2 && childType != 10 ? View.VISIBLE : View.GONE);
        holder.airLine4.setVisibility(size > 3 && childType != 10 ? View.VISIBLE : View.GONE);
        holder.airLine5.setVisibility(size > 4 ? View.VISIBLE : View.GONE);
    }

    private void bindAirplayLink(TextView text, Json_Event.EventAirplay airplay){
        // Shows the entry's Name with a link icon as the right-hand compound drawable. The new
        // click listener holds this adapter and the entry, and it replaces any listener left on a
        // recycled view.
        text.setVisibility(View.VISIBLE);
        text.setText(airplay.Name);
        AppUtils.setCompoundDrawables(context, text, 0, 0, R.drawable.icon_airplay_link, 0);
        text.setOnClickListener(new AirplayClickListener(this, airplay));
    }

    private View getTimelineView(int groupPosition,
                                 int childPosition, View convertView) {
        TimelineHolder holder;
        // Timeline rows follow the same reuse pattern, casting a recycled view's holder to
        // TimelineHolder.
        if (convertView == null) {
            holder = createTimelineHolder();
        } else {
            holder = (TimelineHolder) ViewHolder.getHolder(convertView);
        }

        bindTimelineHolder(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private TimelineHolder createTimelineHolder() {
        int layoutId = R.layout.fenxi_zq_sj_item;
        // Inflates with LayoutInflater directly and a null parent rather than through
        // inflateLayout. Each side keeps a one-icon and a two-icon variant, so binding can switch
        // between them by visibility alone.
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        TimelineHolder holder = new TimelineHolder(itemView);
        holder.timeText = (TextView) itemView.findViewById(R.id.tv_time);
        holder.timeText2 = (TextView) itemView.findViewById(R.id.tv_time2);
        holder.homeLine = (LinearLayout) itemView.findViewById(R.id.line_fenxi_sj_left);
        holder.guestLine = (LinearLayout) itemView.findViewById(R.id.line_fenxi_sj_right);
        holder.homeIcon = (ImageView) itemView.findViewById(R.id.tv_home_img);
        holder.homeIcon2 = (ImageView) itemView.findViewById(R.id.tv_home_img2);
        holder.homeName = (TextView) itemView.findViewById(R.id.tv_home_name);
        holder.homeName2 = (TextView) itemView.findViewById(R.id.tv_home_name2);
        holder.guestIcon = (ImageView) itemView.findViewById(R.id.tv_guest_img);
        holder.guestIcon2 = (ImageView) itemView.findViewById(R.id.tv_guest_img2);
        holder.guestName = (TextView) itemView.findViewById(R.id.tv_guest_name);
        holder.guestName2 = (TextView) itemView.findViewById(R.id.tv_guest_name2);
        return holder;
    }

    private void bindTimelineHolder(TimelineHolder holder, int groupPosition,
                                    int childPosition) {
        // item.enabled puts the event on the home side, and item.count picks its icon. Each branch
        // sets both time texts, both side containers and the visibility of every icon and name on
        // the shown side, so a recycled row shows nothing left over from its earlier event on that
        // side.
        ListItem item = getChildItem(groupPosition, childPosition);

        if (item.enabled) {
            // item.detail must be non-null. The apostrophe is added only when detail is non-empty,
            // so "45" shows as 45' and an empty detail shows nothing.
            String time = item.detail + (item.detail.equals("") ? "" : "'");
            holder.timeText.setText(time);
            holder.timeText2.setText("");

            holder.homeLine.setVisibility(View.VISIBLE);
            holder.guestLine.setVisibility(View.GONE);

            // Count 11 uses the two-icon layout. With a non-empty value, the home side puts the
            // trimmed label on the first name line and the trimmed value on the second. With no
            // value, only the second line is shown, holding the label.
            if (item.count == 11) {
                holder.homeIcon.setVisibility(View.GONE);
                holder.homeIcon2.setVisibility(View.VISIBLE);
                holder.homeName2.setVisibility(View.VISIBLE);
                holder.homeIcon.setImageResource(R.drawable.fenxi_sj_11_up);
                holder.homeIcon2.setImageResource(R.drawable.fenxi_sj_hr);
                if (item.value != null && !item.value.equals("")) {
                    holder.homeName.setVisibility(View.VISIBLE);
                    holder.homeName.setText(item.label.trim());
                    holder.homeName2.setText(item.value.trim());
                } else {
                    holder.homeName.setVisibility(View.GONE);
                    holder.homeName2.setText(item.label);
                }
            } else {
                holder.homeIcon.setVisibility(View.VISIBLE);
                holder.homeIcon2.setVisibility(View.GONE);
                holder.homeName2.setVisibility(View.GONE);
                holder.homeName.setVisibility(View.VISIBLE);
                // Any other count uses the single icon. getStatusIcon returns 0 for counts it does
                // not map, so the icon gets no image resource.
                holder.homeIcon.setImageResource(getStatusIcon(item.count));
                holder.homeName.setText(item.label);
            }

        } else {
            // Unlike the home side, the guest side always adds the apostrophe, so an empty detail
            // shows a lone apostrophe.
            String time = item.detail + "'";
            holder.timeText2.setText(time);
            holder.timeText.setText("");
            holder.homeLine.setVisibility(View.GONE);
            holder.guestLine.setVisibility(View.VISIBLE);

            if (item.count == 11) {
                holder.guestIcon.setVisibility(View.GONE);
                holder.guestIcon2.setVisibility(View.VISIBLE);
                holder.guestName2.setVisibility(View.VISIBLE);
                holder.guestIcon.setImageResource(R.drawable.fenxi_sj_11_up);
                holder.guestIcon2.setImageResource(R.drawable.fenxi_sj_hr);
                // The guest side reverses the home pairing: the value goes on the first name line
                // and the label on the second.
                if (item.value != null && !item.value.equals("")) {
                    holder.guestName.setVisibility(View.VISIBLE);
                    holder.guestName.setText(item.value.trim());
                    holder.guestName2.setText(item.label.trim());
                } else {
                    holder.guestName.setVisibility(View.GONE);
                    holder.guestName2.setText(item.label);
                }
            } else {
                holder.guestIcon.setVisibility(View.VISIBLE);
                holder.guestIcon2.setVisibility(View.GONE);
                holder.guestName2.setVisibility(View.GONE);
                holder.guestName.setVisibility(View.VISIBLE);
                holder.guestIcon.setImageResource(getStatusIcon(item.count));
                holder.guestName.setText(item.label);
            }
        }
    }

    private View getMessageView(View convertView) {
        int layoutId;
        // Picks the alternate layout when ThemeUtils.isAltLayout() is true. convertView is
        // ignored, so a new view is inflated on every call.
        if (ThemeUtils.isAltLayout()) {
            layoutId = R.layout.fenxi_zq_sj_msg_item_f;
        } else {
            layoutId = R.layout.fenxi_zq_sj_msg_item;
        }
        View itemView = LayoutInflater.from(context).inflate(layoutId, null);
        return itemView;
    }

    private int getStatusIcon(int count) {
        // Maps event counts 1, 2, 3, 7, 8, 9 and 13 to their drawables. Count 11 is handled by the
        // caller, and anything else gives 0.
        if (count == 1) {
            return R.drawable.fenxi_sj_1;
        } else if (count == 2) {
            return R.drawable.fenxi_sj_2;
        } else if (count == 3) {
            return R.drawable.fenxi_sj_3;
        } else if (count == 7) {
            return R.drawable.fenxi_sj_7;
        } else if (count == 8) {
            return R.drawable.fenxi_sj_8;
        } else if (count == 9) {
            return R.drawable.fenxi_sj_9;
        } else if (count == 13) {
            return R.drawable.fenxi_sj_13;
        } else {
            return 0;
        }
    }

    private View getMinuteOddsView(int groupPosition, int childPosition, View convertView) {
        MinuteOddsHolder holder;

        if (convertView == null) {
            holder = createMinuteOddsHolder();
        } else {
            holder = (MinuteOddsHolder) ViewHolder.getHolder(convertView);
        }

        bindMinuteOddsHolder(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private MinuteOddsHolder createMinuteOddsHolder() {
        // Caches the minute and score cells plus two rows of three odds cells, the cp row and the
        // js row. Only the js row takes part in change highlighting.
        int layoutId = R.layout.goingodds_child_rq_item_fenxi;
        View itemView = inflateLayout(layoutId);
        MinuteOddsHolder holder = new MinuteOddsHolder(itemView);
        holder.minute = (TextView) itemView.findViewById(R.id.tv_minute);
        holder.score = (TextView) itemView.findViewById(R.id.tv_socre);
        holder.cpHome = (TextView) itemView.findViewById(R.id.tv_cp_home_all);
        holder.cpPankou = (TextView) itemView.findViewById(R.id.tv_cp_pankou_all);
        holder.cpGuest = (TextView) itemView.findViewById(R.id.tv_cp_guest_all);
        holder.jsHome = (TextView) itemView.findViewById(R.id.tv_js_home_all);
        holder.jsPankou = (TextView) itemView.findViewById(R.id.tv_js_pankou_all);
        holder.jsGuest = (TextView) itemView.findViewById(R.id.tv_js_guest_all);
        return holder;
    }

    private void bindMinuteOddsHolder(MinuteOddsHolder holder, int groupPosition,
                                      int childPosition) {
        // Binds the snapshot held in item.item. The cp row shows getHomeHalfScore,
        // getGuestHalfScore and getDetailState, and the js row shows getTeamIndex, getTotalScore
        // and getNotice. Outer cells go through formatFloat and middle cells through
        // decodeTrimmedText.
        ListItem item = getChildItem(groupPosition, childPosition);
        MatchItem3 s = item.item;

        holder.minute.setText(s.getResultTime());
        // The minute cell is coloured only outside dark mode: the two marker strings get their own
        // colours and every other minute gets a third. In dark mode the background is not set.
        if (!ThemeUtils.isDarkMode()) {
            if (s.getResultTime().equals("早")) {
                holder.minute.setBackgroundColor(Color.parseColor("#339967"));
            } else if (s.getResultTime().equals("未")) {
                holder.minute.setBackgroundColor(Color.parseColor("#F15B5A"));
            } else {
                holder.minute.setBackgroundColor(Color.parseColor("#558DC6"));
            }
        }

        holder.score.setText(s.getResultStatus());

        // A checked snapshot blanks all six odds cells except the two middle ones. Those show the
        // green marker built by wrapColorFont and rendered with Html.fromHtml.
        if (s.isChecked()) {
            holder.cpHome.setText("");
            holder.cpPankou.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.cpGuest.setText("");
            holder.jsHome.setText("");
            holder.jsPankou.setText(Html.fromHtml(AppUtils.wrapColorFont("green", "封")));
            holder.jsGuest.setText("");
        } else {
            holder.cpHome.setText(AppUtils.formatFloat(s.getHomeHalfScore()));
            // An empty middle value is shown as empty text and is not passed to decodeTrimmedText.
            if (!s.getGuestHalfScore().equals("")) {
                holder.cpPankou.setText(AppUtils.decodeTrimmedText(s.getGuestHalfScore()));
            } else {
                holder.cpPankou.setText("");
            }
            holder.cpGuest.setText(AppUtils.formatFloat(s.getDetailState()));
            holder.jsHome.setText(AppUtils.formatFloat(s.getTeamIndex()));
            if (!s.getTotalScore().equals("")) {
                holder.jsPankou.setText(AppUtils.decodeTrimmedText(s.getTotalScore()));
            } else {
                holder.jsPankou.setText("");
            }
            holder.jsGuest.setText(AppUtils.formatFloat(s.getNotice()));
        }

        // These masks mark which js cells to show as rising or falling, tested bit-wise in
        // applyChange.
        int upValue = s.getWinBits();
        int downValue = s.getLoseBits();
        // When both masks are zero, all three js backgrounds are cleared and no message is posted.
        if (upValue == 0 && downValue == 0) {
            // 背景颜色清空
            holder.jsHome.setBackgroundResource(0);
            holder.jsPankou.setBackgroundResource(0);
            holder.jsGuest.setBackgroundResource(0);
        } else {
            // Each js cell is tested against its own OddsOption value. applyChange re-sets the
            // cell's text to the same formatted value bound above and sets its background.
            List<ChangeData> dList = new ArrayList<>();

            // 主队
            int upCount = 0;
            int downCount = 0;
            ChangeData dataM = applyChange(MatchItem3.OddsOption.a_home.getValue(),
                    holder.jsHome,
                    AppUtils.formatFloat(s.getTeamIndex()),
                    upValue,
                    downValue);
            dList.add(dataM);
            // 盘口
            ChangeData dataP = applyChange(MatchItem3.OddsOption.a_pankou.getValue(),
                    holder.jsPankou,
                    AppUtils.decodeTrimmedText(s.getTotalScore()),
                    upValue,
                    downValue);
            dList.add(dataP);
            // 客队
            ChangeData dataG = applyChange(MatchItem3.OddsOption.a_guest.getValue(),
                    holder.jsGuest,
                    AppUtils.formatFloat(s.getNotice()),
                    upValue,
                    downValue);
            dList.add(dataG);

            // Each ChangeData holds either its option value or 0 on each side. upCount is
            // therefore the sum of the option values that matched the up mask, and downCount the
            // sum for the down mask.
            for (int i = 0; i < dList.size(); i++) {
                upCount += dList.get(i).getUp();
                downCount += dList.get(i).getDown();
            }

            // A message is scheduled only when at least one cell matched, carrying item.rank and
            // the parsed getResultGuestTeam value. Every bind that finds a change posts another
            // message, so a row bound again within eight seconds queues more than one.
            if (upCount != 0 || downCount != 0) {
                int matchIdValue = AppUtils.parseIntSafe(s.getResultGuestTeam());
                scheduleChangeHighlight(item.rank, matchIdValue, upCount, downCount);
            }
        }
    }

    // 处理3个值的变色
    private ChangeData applyChange(int value,
                                   TextView textView,
                                   String oddValue,
                                   int upValue,
                                   int downValue) {
        // Example: value 2 with upValue 3 gives 2 & 3 = 2, so the cell goes up. Value 2 with
        // upValue 1 and downValue 6 gives 0 on the first test and 2 on the second, so it goes
        // down. A value of 0 passes the up test for any mask, setting the up background while up
        // stays 0.
        ChangeData changeData = new ChangeData();
        // Bitmask test: the cell counts as changed only when every bit of its option value is set
        // in the mask. Up is checked first, so a value set in both masks always shows as up. If it
        // is in neither mask, the returned ChangeData stays at 0/0, the cell's text is left as it
        // is and its background is cleared.
        if ((value & upValue) == value) {
            textView.setText(oddValue);
            textView.setBackgroundResource(R.drawable.change_up);
            changeData.setUp(value);
        } else if ((value & downValue) == value) {
            textView.setText(oddValue);
            textView.setBackgroundResource(R.drawable.change_down);
            changeData.setDown(value);
        } else {
            textView.setBackgroundResource(0);
        }
        return changeData;
    }

    // 处理这8秒的变色
    public void scheduleChangeHighlight(int itemType,
                                        int oddsId_a,
                                        int upValue,
                                        int downValue) {
        // Packs the row type, id and summed up/down values into a Bundle on a Message with a fixed
        // what code, then posts it to handler with an 8000 ms delay. The receiving side must test
        // the same what code and read the same four keys; Bundle.getInt gives 0 for a key that is
        // missing.
        Message msg = new Message();
        msg.what = 1501061135;
        Bundle bundle = new Bundle();
        bundle.putInt("groupItemType", itemType);
        bundle.putInt("oddsId_a", oddsId_a);
        bundle.putInt("upValue", upValue);
        bundle.putInt("downValue", downValue);
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, 8 * 1000);
    }

    private View getTitleView(View convertView) {
        // The title row is inflated afresh on every call, and convertView is not used.
        int res = R.layout.goingodds_child_rq_title_fenxi;
        return inflateLayout(res);

    }

    private View getStatsView(int groupPosition, int childPosition, View convertView) {
        StatsHolder holder;

        // Stats rows reuse convertView's StatsHolder when one is given.
        if (convertView == null) {
            holder = createStatsHolder();
        } else {
            holder = (StatsHolder) ViewHolder.getHolder(convertView);
        }

        bindStatsHolder(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private StatsHolder createStatsHolder() {
        int layoutId = R.layout.fenxi_zq_tj_item;
        View itemView = inflateLayout(layoutId);
        StatsHolder holder = new StatsHolder(itemView);
        holder.homeTeam = (TextView) itemView.findViewById(R.id.tv_tj_home);
        holder.statType = (TextView) itemView.findViewById(R.id.tv_tj_type);
        holder.guestTeam = (TextView) itemView.findViewById(R.id.tv_tj_guest);
        return holder;
    }

    private void bindStatsHolder(StatsHolder holder, int groupPosition, int childPosition) {
        ListItem itemValue = getChildItem(groupPosition, childPosition);
        // Puts groupName, groupValue and groupExtra into the home, type and guest cells.
        holder.homeTeam.setText(itemValue.groupName);
        holder.statType.setText(itemValue.groupValue);
        holder.guestTeam.setText(itemValue.groupExtra);
    }

    private View getMessageRowView(int groupPosition, int childPosition, View convertView) {
        // Builds a new view from item.text through the inherited createMessageView on each call,
        // ignoring convertView.
        ListItem item = getChildItem(groupPosition, childPosition);
        View itemView = createMessageView(item.text);
        return itemView;
    }

    private View getTeamVsView(int groupPosition, int childPosition, View convertView) {
        TeamVsHolder holder;

        if (convertView == null) {
            holder = createTeamVsHolder();
        } else {
            holder = (TeamVsHolder) ViewHolder.getHolder(convertView);
        }

        bindTeamVsHolder(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private TeamVsHolder createTeamVsHolder() {
        int res = R.layout.fenxi_zq_tj_bc_item;
        // Caches two cells per side around the centre type cell.
        View itemView = inflateLayout(res);
        TeamVsHolder holder = new TeamVsHolder(itemView);
        holder.hteamHome = (TextView) itemView.findViewById(R.id.tv_hteam_h);
        holder.hteamGuest = (TextView) itemView.findViewById(R.id.tv_hteam_g);
        holder.teamType = (TextView) itemView.findViewById(R.id.tv_type);
        holder.gteamHome = (TextView) itemView.findViewById(R.id.tv_gteam_h);
        holder.gteamGuest = (TextView) itemView.findViewById(R.id.tv_gteam_g);
        return holder;
    }

    private void bindTeamVsHolder(TeamVsHolder holder, int groupPosition, int childPosition) {
        ListItem item = getChildItem(groupPosition, childPosition);

        // The four outer cells take awayName, homeScore, awayScore and halfScore in that order.
        // matchId is used only as an index into the label arrays.
        holder.hteamHome.setText(item.awayName);
        holder.hteamGuest.setText(item.homeScore);

        // Keeps matchId within 0 to 8: matchId 1 gives the half-draw/full-win label, while -1 or 9
        // blank the centre cell instead of throwing.
        if (item.matchId >= 0 && item.matchId <= halfFullLabels.length - 1) {
            if (ThemeUtils.isAltLayout()) {
                holder.teamType.setText(halfFullLabelsAlt[item.matchId]);
            } else {
                holder.teamType.setText(halfFullLabels[item.matchId]);
            }
        } else {
            holder.teamType.setText("");
        }

        holder.gteamHome.setText(item.awayScore);
        holder.gteamGuest.setText(item.halfScore);

    }

    private View getSubtitleView(int groupPosition, int childPosition) {
        ListItem headerItem = getChildItem(groupPosition, childPosition);
        // Inflates simple_subtitle with a null parent on every call and fills its single text with
        // item.text.
        View itemView = LayoutInflater.from(context).inflate(R.layout.simple_subtitle, null);
        TextView header = (TextView) itemView.findViewById(R.id.tv_subtitle);
        header.setText(headerItem.text);
        return itemView;
    }

    private View getLineupView(int groupPosition, int childPosition, View convertView) {
        LineupHolder holder;

        // Lineup rows reuse convertView's LineupHolder when one is given.
        if (convertView == null) {
            holder = createLineupHolder();
        } else {
            holder = (LineupHolder) ViewHolder.getHolder(convertView);
        }

        bindLineupHolder(holder, groupPosition, childPosition);
        return holder.rootView;
    }

    private LineupHolder createLineupHolder() {
        int res = R.layout.fenxi_zq_lineup;
        View itemView = inflateLayout(res);
        LineupHolder holder = new LineupHolder(itemView);
        holder.homeNum = (TextView) itemView.findViewById(R.id.tv_home_num);
        holder.homeName = (TextView) itemView.findViewById(R.id.tv_home_name);
        holder.guestNum = (TextView) itemView.findViewById(R.id.tv_guest_num);
        holder.guestName = (TextView) itemView.findViewById(R.id.tv_guest_name);
        return holder;
    }

    private void bindLineupHolder(LineupHolder holder, int groupPosition, int childPosition) {
        ListItem item = getChildItem(groupPosition, childPosition);

        // Maps leftText and rightText to the home number and name, and leftValue and rightValue to
        // the guest number and name.
        holder.homeNum.setText(item.leftText);
        holder.homeName.setText(item.rightText);
        holder.guestNum.setText(item.leftValue);
        holder.guestName.setText(item.rightValue);
    }

    /**
     * 角球
     */
    class CornerOddsBinder extends ItemViewBinder {

        @Override
        public void bindData(ViewHolder holder, int groupPosition, int childPosition) {
            // The holder passed in is expected to come from createHolder below, hence the cast.
            bindCornerOddsHolder((CornerOddsHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createCornerOddsHolder();
        }

        public CornerOddsHolder createCornerOddsHolder() {
            int res = R.layout.corner_odds_item;
            // Inflates through the outer adapter and caches two blocks, Rf and Dx. Each block has
            // a title, a line container, three cp cells and three js cells.
            View itemView = FenxiAdapter.this.inflateLayout(res);

            CornerOddsHolder holder = new CornerOddsHolder(itemView);
            holder.cornerRfTitle = (TextView) itemView.findViewById(R.id.tv_rf_title);
            holder.cornerRfCp1 = (TextView) itemView.findViewById(R.id.tv_rf_cp_1);
            holder.cornerRfCp2 = (TextView) itemView.findViewById(R.id.tv_rf_cp_2);
            holder.cornerRfCp3 = (TextView) itemView.findViewById(R.id.tv_rf_cp_3);

            holder.cornerRfJs1 = (TextView) itemView.findViewById(R.id.tv_rf_js_1);
            holder.cornerRfJs2 = (TextView) itemView.findViewById(R.id.tv_rf_js_2);
            holder.cornerRfJs3 = (TextView) itemView.findViewById(R.id.tv_rf_js_3);

            holder.cornerDxTitle = (TextView) itemView.findViewById(R.id.tv_dx_title);
            holder.cornerDxCp1 = (TextView) itemView.findViewById(R.id.tv_dx_cp_1);
            holder.cornerDxCp2 = (TextView) itemView.findViewById(R.id.tv_dx_cp_2);
            holder.cornerDxCp3 = (TextView) itemView.findViewById(R.id.tv_dx_cp_3);

            holder.cornerDxJs1 = (TextView) itemView.findViewById(R.id.tv_dx_js_1);
            holder.cornerDxJs2 = (TextView) itemView.findViewById(R.id.tv_dx_js_2);
            holder.cornerDxJs3 = (TextView) itemView.findViewById(R.id.tv_dx_js_3);

            holder.cornerRfLine = (LinearLayout) itemView.findViewById(R.id.line_rf);
            holder.cornerDxLine = (LinearLayout) itemView.findViewById(R.id.line_dx);

            return holder;
        }

        public void bindCornerOddsHolder(CornerOddsHolder rHolder, int groupPosition, int childPosition) {
            ListItem item = FenxiAdapter.this.getChildItem(groupPosition, childPosition);
            // item.cornerOdds must be non-null, but its Rf_Odds and Dx_Odds parts may each be
            // null. A null part hides that block's title and line and leaves its cells untouched,
            // so the hidden cells may still hold values from a previous row.
            Json_Event.CornerOdds_Rf_Cls rf = item.cornerOdds.Rf_Odds;
            Json_Event.CornerOdds_Dx_Cls dx = item.cornerOdds.Dx_Odds;

            if (rf == null) {
                rHolder.cornerRfTitle.setVisibility(View.GONE);
                rHolder.cornerRfLine.setVisibility(View.GONE);
            } else {
                rHolder.cornerRfTitle.setVisibility(View.VISIBLE);
                rHolder.cornerRfLine.setVisibility(View.VISIBLE);

                // Each number is turned into a String and passed through stripTrailingZeros before
                // display. The Rf block shows Home, Goal and Guest, and the Dx block below shows
                // Up, Goal and Down.
                rHolder.cornerRfCp1.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Cp_Home)));
                rHolder.cornerRfCp2.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Cp_Goal)));
                rHolder.cornerRfCp3.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Cp_Guest)));
                rHolder.cornerRfJs1.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Js_Home)));
                rHolder.cornerRfJs2.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Js_Goal)));
                rHolder.cornerRfJs3.setText(AppUtils.stripTrailingZeros(String.valueOf(rf.Js_Guest)));
            }

            if (dx == null) {
                rHolder.cornerDxTitle.setVisibility(View.GONE);
                rHolder.cornerDxLine.setVisibility(View.GONE);
            } else {
                rHolder.cornerDxTitle.setVisibility(View.VISIBLE);
                rHolder.cornerDxLine.setVisibility(View.VISIBLE);

                rHolder.cornerDxCp1.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Up)));
                rHolder.cornerDxCp2.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Goal)));
                rHolder.cornerDxCp3.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Down)));
                rHolder.cornerDxJs1.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Up)));
                rHolder.cornerDxJs2.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Goal)));
                rHolder.cornerDxJs3.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Down)));
            }
        }
    }

    /// 角球赔率
    class CornerOddsHolder extends ViewHolder {

        /**
         * Fields are assigned once in createCornerOddsHolder and only read afterwards.
         */
        TextView cornerRfTitle;
        TextView cornerRfCp1;
        TextView cornerRfCp2;
        TextView cornerRfCp3;
        TextView cornerRfJs1;
        TextView cornerRfJs2;
        TextView cornerRfJs3;

        TextView cornerDxTitle;
        TextView cornerDxCp1;
        TextView cornerDxCp2;
        TextView cornerDxCp3;
        TextView cornerDxJs1;
        TextView cornerDxJs2;
        TextView cornerDxJs3;

        LinearLayout cornerRfLine;
        LinearLayout cornerDxLine;

        public CornerOddsHolder(View view) {
            super(view);
        }
    }

    /**
     * Binder for child types 14 and 15. It fills the goal-count row's five cells from the item's
     * time, league, startTime, venue and referee texts.
     */
    class GoalCountBinder extends ItemViewBinder {

        @Override
        public void bindData(ViewHolder holder, int groupPosition, int childPosition) {
            bindGoalCountHolder((GoalCountHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return createGoalCountHolder();
        }

        public GoalCountHolder createGoalCountHolder() {
            // Caches two cells per side and the centre time cell.
            int res = R.layout.fenxi_zq_jsq_item;
            View itemView = FenxiAdapter.this.inflateLayout(res);
            GoalCountHolder holder = new GoalCountHolder(itemView);
            holder.goalHomeJq = (TextView) itemView.findViewById(R.id.tv_jq_h);
            holder.goalHomeSq = (TextView) itemView.findViewById(R.id.tv_sq_h);
            holder.goalTime = (TextView) itemView.findViewById(R.id.tv_time);
            holder.goalGuestJq = (TextView) itemView.findViewById(R.id.tv_jq_g);
            holder.goalGuestSq = (TextView) itemView.findViewById(R.id.tv_sq_g);
            return holder;
        }

        public void bindGoalCountHolder(GoalCountHolder rHolder, int groupPosition, int childPosition) {
            // The choice between plain and coloured text follows item.itemType, not the child type
            // used for dispatch.
            ListItem item = FenxiAdapter.this.getChildItem(groupPosition, childPosition);

            // Only this item type highlights values that match the expected numbers
            if (item.itemType == 15) {
                // Each coloured cell removes every % from its text, parses the rest with
                // parseIntSafe and compares it with the matching count field: a match shows red,
                // anything else black. Example: time "40%" parses to 40, so it turns red only when
                // homeWins is 40. The original text, percent sign included, is what is shown.
                if (AppUtils.parseIntSafe(item.time.replace("%", "")) == item.homeWins) {
                    rHolder.goalHomeJq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, item.time));
                } else {
                    rHolder.goalHomeJq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, item.time));
                }

                if (AppUtils.parseIntSafe(item.league.replace("%", "")) == item.drawCount) {
                    rHolder.goalHomeSq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, item.league));
                } else {
                    rHolder.goalHomeSq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, item.league));
                }

                // The centre cell is never coloured.
                rHolder.goalTime.setText(item.startTime);

                if (AppUtils.parseIntSafe(item.venue.replace("%", "")) == item.awayWins) {
                    rHolder.goalGuestJq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, item.venue));
                } else {
                    rHolder.goalGuestJq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, item.venue));
                }

                if (AppUtils.parseIntSafe(item.referee.replace("%", "")) == item.totalCount) {
                    rHolder.goalGuestSq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.red, item.referee));
                } else {
                    rHolder.goalGuestSq.setText(HtmlColor.toSpannedColored(HtmlColor.ColorType.black, item.referee));
                }
            } else {
                // Other item types show the five texts unchanged.
                rHolder.goalHomeJq.setText(item.time);
                rHolder.goalHomeSq.setText(item.league);
                rHolder.goalTime.setText(item.startTime);
                rHolder.goalGuestJq.setText(item.venue);
                rHolder.goalGuestSq.setText(item.referee);
            }
        }
    }

    class GoalCountHolder extends ViewHolder {

        /**
         * The first pair is the home side and the second the guest side, with goalTime in between.
         */
        TextView goalHomeJq, goalHomeSq;
        TextView goalTime;
        TextView goalGuestJq, goalGuestSq;

        public GoalCountHolder(View view) {
            super(view);
        }
    }

    class AirplayHolder extends ViewHolder {

        /**
         * Line n holds text n. bindAirplayHolder hides entries by toggling the lines, not the
         * texts.
         */
        LinearLayout airLine1;
        LinearLayout airLine2;
        LinearLayout airLine3;
        LinearLayout airLine4;
        LinearLayout airLine5;

        TextView airText1;
        TextView airText2;
        TextView airText3;
        TextView airText4;
        TextView airText5;

        public AirplayHolder(View view) {
            super(view);
        }
    }

    class TimelineHolder extends ViewHolder {

        /**
         * Each side has a one-icon pair (icon, name) and a two-icon pair (icon2, name2). timeText
         * belongs to the home side and timeText2 to the guest side.
         */
        TextView timeText, timeText2;
        TextView homeName, homeName2;
        ImageView homeIcon, homeIcon2, guestIcon, guestIcon2;
        TextView guestName, guestName2;
        LinearLayout homeLine;
        LinearLayout guestLine;

        public TimelineHolder(View view) {
            super(view);
        }
    }

    class MinuteOddsHolder extends ViewHolder {
        /**
         * Minute and score cells plus the cp and js rows of three cells each. Only jsHome,
         * jsPankou and jsGuest get change backgrounds.
         */
        TextView minute;
        TextView score;
        TextView cpHome;
        TextView cpPankou;
        TextView cpGuest;
        TextView jsHome;
        TextView jsPankou;
        TextView jsGuest;

        public MinuteOddsHolder(View view) {
            super(view);
        }
    }

    class StatsHolder extends ViewHolder {

        /**
         * Filled from groupName, groupValue and groupExtra in bindStatsHolder.
         */
        TextView homeTeam;
        TextView statType;
        TextView guestTeam;


        public StatsHolder(View view) {
            super(view);
        }
    }

    class TeamVsHolder extends ViewHolder {

        /**
         * hteamHome and hteamGuest show awayName and homeScore, and gteamHome and gteamGuest show
         * awayScore and halfScore.
         */
        TextView hteamHome;
        TextView hteamGuest;
        TextView teamType;
        TextView gteamHome;
        TextView gteamGuest;


        public TeamVsHolder(View view) {
            super(view);
        }
    }

    class LineupHolder extends ViewHolder {

        /**
         * Filled from leftText, rightText, leftValue and rightValue in bindLineupHolder.
         */
        TextView homeNum;
        TextView homeName;
        TextView guestNum;
        TextView guestName;


        public LineupHolder(View view) {
            super(view);
        }
    }

    /**
     * Result of applyChange for one cell. Either up or down holds the option value that matched
     * and the other stays 0, and both stay 0 when nothing matched.
     */
    protected class ChangeData {
        int up;
        int down;

        public ChangeData() {

        }

        public int getUp() {
            return up;
        }

        public void setUp(int up) {
            this.up = up;
        }

        public int getDown() {
            return down;
        }

        public void setDown(int down) {
            this.down = down;
        }

        @Override
        public String toString() {
            return "ChangeDataObject [downValue=" + down + ", upValue=" + up
                    + "]";
        }
    }

}
