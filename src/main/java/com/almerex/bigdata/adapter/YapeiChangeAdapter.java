/*
 * Lists odds change notices; each row shows a time stamp and three odds values compared with the
 * neighbouring notice. getView recycles rows through an OddsChangeViewHolder tag and picks the
 * next list entry as the comparison baseline. It then hands each pair of values to
 * NotificationHelper for text and styling. The oddsType given at construction decides whether the
 * middle value is treated as YAPEI and whether the agent flag is set.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.OddsChangeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.Notice;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class YapeiChangeAdapter extends OddsChangeAdapter {
    public YapeiChangeAdapter(List<Notice> list, Context context, String oddsType) {
        super(list, context, oddsType);
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent) {
        View v;
        OddsChangeViewHolder holder;
        boolean agent = false;
        // Any non-null convertView is cast to the holder without checking, which works because
        // every row this adapter inflates is tagged with one.
        if (convertView != null) {
            v = convertView;
            holder = (OddsChangeViewHolder) v.getTag();
        } else {
            holder = new OddsChangeViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_change_item, null);
            holder.odds1Text = v.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
            holder.odds2Text = v.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
            holder.odds3Text = v.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
            holder.timeText = v.findViewById(R.id.tv_fenxi_zq_yapei_time);
            v.setTag(holder);
        }
        Notice notice = list.get(position);
        // agent is true unless the type is OUPEI or clientType is 2, and only the middle value
        // uses it.
        if (!oddsType.equals("OUPEI") && ScoreApplication.clientType != 2) {
            agent = true;
        }
        holder.timeText.setText(AppUtils.formatDate(notice.getTime(), "MM-dd HH:mm"));
        Notice last;
        // Each notice is compared with the entry after it. The last entry has none, so it is
        // compared with itself; in a three-item list, position 2 uses its own values as baseline.
        if (position < list.size() - 1) {
            last = list.get(position + 1);
        } else {
            last = notice;
        }
        NotificationHelper.setScoreTextSimple(holder.odds1Text, notice.getOdds1(), last.getOdds1(), false);
        NotificationHelper.setScoreTextView(holder.odds2Text, notice.getOdds2(), last.getOdds2(), oddsType.equals("YAPEI"), agent);
        NotificationHelper.setScoreTextSimple(holder.odds3Text, notice.getOdds3(), last.getOdds3(), false);
        if (position % 2 == 0) {
            AppUtils.setBackgroundByMode(v, R.color.white, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(v, R.color.bg_remarkable2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        return v;
    }
}
