/*
 * Lists KeyValue pairs in live_item rows and shows each key as the row title. A click hands that
 * row's value to the AnalysisCallback given at construction, through LiveItemClickListener.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.model.KeyValue;

import java.util.List;

class LiveAdapter extends BaseListAdapter<KeyValue> {
    class ViewHolder {
        TextView titleView;
        ViewHolder() {
        }
    }

    AnalysisCallback listener;

    public LiveAdapter(List<KeyValue> list, Context context, AnalysisCallback callback) {
        super(list, context);
        this.listener = callback;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        KeyValue item = this.items.get(i);
        View itemView = view;
        if (itemView != null) {
            holder = (ViewHolder) itemView.getTag();
        }
        // A recycled view without a ViewHolder tag is treated like a missing view and inflated
        // fresh.
        if (itemView == null || holder == null) {
            itemView = LayoutInflater.from(this.context).inflate(R.layout.live_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setTag(holder);
        }
        holder.titleView.setText(item.getKey());
        // The listener is rebuilt on every bind because a recycled row may now show a different
        // item; binding item here ties the click to the current row.
        itemView.setOnClickListener(new LiveItemClickListener(LiveAdapter.this, item));
        return itemView;
    }
}
