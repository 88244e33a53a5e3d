/*
 * Shows one guess-account record per row, with time, type, amount paid, balance and description.
 * getView sends rows of view type 1 to getItemView and hands every other position to d() from
 * BaseListAdapter. getItemView either inflates a new row through createViewHolder or recovers the
 * holder from a recycled view, then bindView fills it. Rows alternate between two background pairs
 * by position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.GuessAccountItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessAccountAdapter extends BaseListAdapter<GuessAccountItem> {

    public GuessAccountAdapter(List<GuessAccountItem> list, Context context, OnPageLoadListener listener) {
        super(list, context,listener);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItemViewType(position) == 1) {
            return getItemView(position, convertView);
        }
        // Any position whose type is not 1 is served by d() from the base class, with convertView
        // ignored.
        return d();
    }

    /**
     * Recovers a recycled holder through ViewHolder.getHolder, binds it, and returns
     * holder.rootView, so the view returned is always the one the holder wraps.
     */
    public View getItemView(int position, View convertView) {
        GuessAccountViewHolder holder = null;
        if (convertView == null) {
            holder = createViewHolder();
        }else {
            holder = (GuessAccountViewHolder) ViewHolder.getHolder(convertView);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    private GuessAccountViewHolder createViewHolder() {
        View view = LayoutInflater.from(e).inflate(R.layout.guess_account_detail,null);
        GuessAccountViewHolder holder = new GuessAccountViewHolder(view);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.type = (TextView) view.findViewById(R.id.tv_type);
        holder.payAmount = (TextView) view.findViewById(R.id.tv_payqb);
        holder.balance = (TextView) view.findViewById(R.id.tv_leftqb);
        holder.description = (TextView) view.findViewById(R.id.tv_desc);
        return holder;
    }

    /**
     * Looks the item up through b(position) and rewrites every field on each bind, so no text from
     * a recycled row survives.
     */
    protected void bindView(GuessAccountViewHolder holder, int position) {
        GuessAccountItem item = b(position);
        // Even positions get the first drawable pair and odd positions the second, giving striped
        // rows; setBackgroundByMode is handed both drawables of a pair and picks between them.
        if(position % 2 == 0) {
            AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_fx_item,R.drawable.selector_bg_fx_item_skin_yj);
        }else {
            AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        // The newline in the pattern splits the date and the time onto two lines of the same
        // TextView.
        holder.time.setText(AppUtils.formatDate(item.getTime(), "yy-MM-dd\nHH:mm"));
        holder.type.setText(item.getType());
        holder.payAmount.setText(item.getPayAmount());
        holder.balance.setText(item.getBalance());
        holder.description.setText(item.getDescription());
    }

    /**
     * Holds the five text views of one account row; the superclass keeps the wrapped view as
     * rootView.
     */
    public class GuessAccountViewHolder extends ViewHolder {
        public TextView time;
        public TextView type;
        public TextView payAmount;
        public TextView balance;
        public TextView description;
        public GuessAccountViewHolder(View view) {
            super(view);
        }
    }

}
