/*
 * Fills the base adapter's prize-record rows from menu rows, with the same alternating backgrounds
 * as the date prize list. The icon string is treated as an eight-character digit run and split
 * over two lines: for example, 12345678 becomes 1234 above 56-78. The title, subtitle and action
 * fill the description, money and percent fields.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;

import com.garvavio.mobile.score.adapter.GuessPrizeAdapter2;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MenuRow;
import com.almerex.bigdata.R;

import java.util.List;

public class FxRecordAdapter extends GuessPrizeAdapter2 {
    public FxRecordAdapter(List<MenuRow> list, Context context, com.garvavio.mobile.score.common.OnPageLoadListener pullToRefreshListener) {
        super(list, context, pullToRefreshListener);
    }

    @Override
    protected void bindViewHolder(GuessPrizeViewHolder holder, int position) {
        MenuRow matchBean = b(position);
        if (position % 2 == 0) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.bg_remarkable2, R.color.fx_item_skin_yj2);
        }
        // Icon text shorter than eight characters makes substring throw
        // StringIndexOutOfBoundsException.
        holder.timeText.setText(matchBean.getIcon().substring(0, 4) + "\n" + matchBean.getIcon().substring(4, 6) + "-" + matchBean.getIcon().substring(6, 8));
        holder.descText.setText(matchBean.getTitle());
        holder.moneyText.setText(matchBean.getSubtitle());
        holder.percentText.setText(matchBean.getAction());
    }
}
