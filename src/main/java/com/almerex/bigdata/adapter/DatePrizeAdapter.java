/*
 * Renders each prize-pool record as one list row, reusing the base prize adapter's view holder and
 * changing only how a row is built and filled. getView inflates the date-prize row layout when no
 * reusable row exists, marks the row with that layout's id and caches the holder in its tag, then
 * fills the time, user, description, money and percent fields from the record at that position.
 * The date text must be at least eight characters long: for example, 12345678 is shown as 1234 on
 * one line and 56-78 on the next.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.GuessPrizeAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.EventInfo;
import com.almerex.bigdata.R;

import java.util.List;

/**
 * 奖池数据适配器
 */
public class DatePrizeAdapter extends GuessPrizeAdapter {

    public DatePrizeAdapter(List<EventInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuessPrizeViewHolder holder;
        EventInfo item = items.get(position);
        // A recycled row is reused only if it carries the marker id set below. Any other view is
        // replaced by a fresh inflation, including one inflated from another layout.
        if (convertView == null || convertView.getId() != R.layout.guess_date_prize_item) {
            holder = new GuessPrizeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.guess_date_prize_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.percent = (TextView) convertView.findViewById(R.id.tv_percent);
            convertView.setTag(holder);
            convertView.setId(R.layout.guess_date_prize_item);
        } else {
            holder = (GuessPrizeViewHolder) convertView.getTag();
        }
        // Even and odd positions get different resource pairs, so adjacent rows alternate in
        // colour. Both calls hand AppUtils one pair, which is applied to the whole row.
        if (position % 2 == 0) {
            AppUtils.setBackgroundByMode(convertView, R.color.white, R.color.fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(convertView, R.color.bg_remarkable2, R.color.fx_item_skin_yj2);
        }
        // 第一行年份，第二行月-日
        holder.time.setText(item.getDate().substring(0, 4) + "\n" + item.getDate().substring(4, 6) + "-" + item.getDate().substring(6, 8));
        holder.username.setText(item.getUsername());
        holder.desc.setText(item.getDescription());
        holder.money.setText(item.getMoney());
        holder.percent.setText(item.getPercent());
        return convertView;
    }
}
