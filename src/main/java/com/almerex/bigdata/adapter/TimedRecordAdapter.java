/*
 * Binds account ledger rows into the base account adapter's holder with alternating backgrounds:
 * even positions use bg_fourth and odd ones bg_remarkable2, each paired with a selector drawable.
 * The time pattern contains a newline, so the date and clock appear on two lines. The type, pay
 * amount, balance and description are copied as text.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;

import com.garvavio.mobile.score.adapter.GuessAccountAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessAccountItem;
import com.almerex.bigdata.R;

import java.util.List;

public class TimedRecordAdapter extends GuessAccountAdapter {

    public TimedRecordAdapter(List<GuessAccountItem> data, Context context, com.garvavio.mobile.score.common.OnPageLoadListener pullToRefreshListener) {
        super(data, context, pullToRefreshListener);
    }

    @Override
    protected void bindView(GuessAccountViewHolder holder, int position) {
        GuessAccountItem accountItem = b(position);
        if (position % 2 == 0) {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.bg_fourth, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(holder.rootView, R.color.bg_remarkable2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        holder.time.setText(AppUtils.formatDate(accountItem.getTime(), "yy-MM-dd\nHH:mm"));
        holder.type.setText(accountItem.getType());
        holder.payAmount.setText(accountItem.getPayAmount());
        holder.balance.setText(accountItem.getBalance());
        holder.description.setText(accountItem.getDescription());
    }
}
