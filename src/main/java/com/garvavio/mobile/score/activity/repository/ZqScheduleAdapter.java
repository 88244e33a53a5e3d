/*
 * Renders a flat list of football schedule rows. An empty row becomes a no-data placeholder, and a
 * header row gets column titles. Each match row shows the date, time, status, team names with
 * ranks, an optional added-time line and the score. Match rows attach a click listener to their
 * container that passes the row to the ActionListener given at construction. The status, parsed
 * from text through AppUtils.parseIntSafe, decides the status text and colour and also the score
 * format.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class ZqScheduleAdapter extends DetailSubscriber<ScheduleRow> {

    /**
     * ZqScheduleItemClickListener reads this handler when a match row is tapped.
     */
    ActionListener clickHandler;

    /**
     * Caches the row container, seven text fields and the added-time line of the schedule layout.
     */
    class ZqScheduleViewHolder {
        LinearLayout line;
        TextView time1;
        TextView time2;
        TextView status;
        TextView home;
        TextView score;
        TextView guest;
        LinearLayout addTimeLine;
        TextView addTimeMsg;
    }

    public ZqScheduleAdapter(List<ScheduleRow> data,
                             Context context, ActionListener aClickHandler) {
        super(data, context);
        this.clickHandler = aClickHandler;
    }

    /**
     * Empty rows always inflate a fresh placeholder view and never set a tag, so a recycled
     * convertView without a holder is not reused for non-empty rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZqScheduleViewHolder holder;
        // Rows are read by position from the items held by the base class.
        ScheduleRow match = items.get(position);

        if (match.empty) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenxi_zq_simplerow_item_null, null);
            TextView tipText = (TextView) convertView
                    .findViewById(R.id.tv_fenxi_zq_simplerow_title);
            // The placeholder's title shows the no-data string from resources.
            tipText.setText(ResourceUtil.getString(R.string.tvNoData));
        } else {
            // A non-null convertView is kept only for a match row and only when it carries a
            // ZqScheduleViewHolder tag; a header always gets a fresh view.
            if (convertView != null && convertView.getTag() instanceof ZqScheduleViewHolder && !match.isHeader())
                holder = (ZqScheduleViewHolder) convertView.getTag();
            else {
                holder = new ZqScheduleViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.repository_zq_sc_item, null);

                holder.line = (LinearLayout) convertView.findViewById(R.id.line_zq_sc_item);
                holder.time1 = (TextView) convertView.findViewById(R.id.tv_repository_sc_time1);
                holder.time2 = (TextView) convertView.findViewById(R.id.tv_repository_sc_time2);
                holder.status = (TextView) convertView.findViewById(R.id.tv_repository_sc_status);
                holder.home = (TextView) convertView.findViewById(R.id.tv_repository_sc_home);
                holder.score = (TextView) convertView.findViewById(R.id.tv_repository_sc_score);
                holder.guest = (TextView) convertView.findViewById(R.id.tv_repository_sc_guest);
                holder.addTimeLine = (LinearLayout) convertView.findViewById(R.id.line_addTimeMsg);
                holder.addTimeMsg = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
                convertView.setTag(holder);
            }
            // The header text depends on the script setting, except for the score title, which is
            // the same literal in both cases.
            if (match.isHeader()) {
                AppUtils.setBackgroundByMode(holder.line, R.color.fx_head_color,
                        R.color.fx_head_color_skin_yj);
                // The header hides the second time field. A match row shows it again, because a
                // recycled header view that still carries a holder may be reused for a match row.
                holder.time2.setVisibility(View.GONE);
                if (ThemeUtils.isTraditionalChinese()) {
                    holder.time1.setText("時間");
                    holder.status.setText("狀態");
                    holder.home.setText("主隊");
                    holder.guest.setText("客隊");
                } else {
                    holder.time1.setText("时间");
                    holder.status.setText("状态");
                    holder.home.setText("主队");
                    holder.guest.setText("客队");
                }
                holder.score.setText("比分");
            } else {
                holder.time2.setVisibility(View.VISIBLE);
                // Even positions use the first background selector and odd positions the second,
                // so rows 0 and 2 alternate with rows 1 and 3. Each selector has an alternate skin
                // version.
                if (position % 2 == 0)
                    AppUtils.setBackgroundByMode(holder.line,
                            R.drawable.selector_bg_fx_item,
                            R.drawable.selector_bg_fx_item_skin_yj);
                else
                    AppUtils.setBackgroundByMode(holder.line,
                            R.drawable.selector_bg_fx_item2,
                            R.drawable.selector_bg_fx_item_skin_yj2);
                // The same date is formatted twice, once as month-day and once as hour-minute.
                holder.time1.setText(AppUtils.formatDate(match.getDate(), "MM-dd"));
                holder.time2.setText(AppUtils.formatDate(match.getDate(), "HH:mm"));
                // The parsed status selects both the text and the colour from Zq_Match.
                holder.status.setText(Zq_Match.getStatusText(AppUtils.parseIntSafe(
                        match.getStatus())));
                holder.status.setTextColor(Zq_Match.getStatusColor(AppUtils.parseIntSafe(
                        match.getStatus())));

                String homeTeam = match.getHomeName();
                String guestTeam = match.getGuestName();
                // Traditional names replace the default ones when that script is active. Ranks are
                // added afterwards, with the home rank in front and the guest rank behind; for
                // example, home rank 3 gives [3] before the name.
                if (ThemeUtils.isTraditionalChinese()) {
                    homeTeam = match.getHomeNameTrad();
                    guestTeam = match.getGuestNameTrad();
                }
                if (!match.getHomeRank().equals(""))
                    homeTeam = "[" + match.getHomeRank() + "]" + homeTeam;
                if (!match.getGuestRank().equals(""))
                    guestTeam = guestTeam + "[" + match.getGuestRank() + "]";

                holder.home.setText(homeTeam);
                holder.guest.setText(guestTeam);

                // The added-time line is shown only for a non-null, non-empty message and is
                // hidden otherwise, which also clears it on a recycled view.
                if (match.getAddTimeMsg() != null && match.getAddTimeMsg().length() > 0) {
                    holder.addTimeLine.setVisibility(View.VISIBLE);
                    holder.addTimeMsg.setText(match.getAddTimeMsg());
                } else {
                    holder.addTimeLine.setVisibility(View.GONE);
                }
                // Status 0 shows vs. Status -1 shows the full score in red, followed by the
                // half-time score in blue when there is one. Any other status shows the same score
                // text uncoloured.
                if (AppUtils.parseIntSafe(match.getStatus()) == 0) {
                    holder.score.setText("vs");
                } else if (AppUtils.parseIntSafe(match.getStatus()) == -1) {
                    // The half-time part is added only when the home half value is non-empty; for
                    // example, 2:1 with halves 1:0 becomes 2:1 followed by (1:0).
                    String htmlStr = HtmlColor.wrapColored(
                            HtmlColor.ColorType.red,
                            match.getHomeScore() + ":"
                                    + match.getGuestScore())
                            + ((match.getHomeHalf().equals("")) ? ""
                            : HtmlColor.wrapColored(
                            HtmlColor.ColorType.blue,
                            "("
                                    + match.getHomeHalf() + ":"
                                    + match.getGuestHalf()
                                    + ")"));
                    holder.score.setText(Html
                            .fromHtml(htmlStr));

                } else {
                    holder.score.setText(match.getHomeScore() + ":"
                            + match.getGuestScore()
                            + ((match.getHomeHalf().equals("")) ? "" : "("
                            + match.getHomeHalf() + ":"
                            + match.getGuestHalf()
                            + ")"));

                }

                // A new listener is created on each bind, so the container always passes on the
                // row it currently shows rather than one from an earlier bind.
                holder.line
                        .setOnClickListener(new ZqScheduleItemClickListener(this,match));


            }

        }

        return convertView;
    }
}
