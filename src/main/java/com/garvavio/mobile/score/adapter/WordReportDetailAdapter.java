/*
 * Builds event rows for a match text report from MatchEvent objects and caches the three text
 * views in a DetailViewHolder kept as the row's tag. Each row shows the running score in brackets,
 * colored by event type, the minute with its period, and an HTML description. When skin mode is
 * off, the rows have alternating backgrounds.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchEvent;

import java.util.List;

public class WordReportDetailAdapter extends BaseListAdapter2<MatchEvent> {

    public WordReportDetailAdapter(List<MatchEvent> matchEvents, Context context) {
        super(matchEvents, context);
    }

    String tag = "WordReportDetailListAdapter";

    boolean flag = false;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DetailViewHolder holder;
        if (view != null) {
            holder = (DetailViewHolder) view.getTag();
        } else {
            holder = new DetailViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.word_report_detail_item_new, null);
            holder.scoreText = (TextView) view.findViewById(R.id.tv_score); // 比分
            holder.timeText = (TextView) view.findViewById(R.id.tv_time); // 时间
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_description); // 描述
            view.setTag(holder);
        }

        MatchEvent item = list.get(i);

        // 比分
        holder.scoreText.setText("[ " + item.getHomeScore() + " - " + item.getGuestScore() + " ]");
        // Event types 1 and 2 get fixed colors; any other type falls back to the black hex from
        // AppUtils.getColorHex.
        if (item.getEventType() == 1) {
            holder.scoreText.setTextColor(Color.parseColor("#DC5012"));
        }
        else if (item.getEventType() == 2) {
            holder.scoreText.setTextColor(Color.parseColor("#006600"));
        }
        else {
            holder.scoreText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        }
        // 时间
        holder.timeText.setText(item.getMinute() + " " + item.getPeriod());
        // 描述
        holder.descriptionText.setText(Html.fromHtml(item.getDescriptionHtml()));
        // item背景色
        if (!ThemeUtils.isSkinMode()) {
            // Stripes go by position: even rows such as 0 and 2 are "#FFFFFF", and odd rows such
            // as 1 and 3 are "#F4F8FB". In skin mode no background is set here, so a row keeps
            // what its layout or an earlier bind gave it.
            view.setBackgroundColor(Color.parseColor(i % 2 == 0 ? "#FFFFFF" : "#F4F8FB"));
        }
        return view;
    }

    class DetailViewHolder {
        TextView scoreText;
        TextView timeText;
        TextView descriptionText;
    }
}
