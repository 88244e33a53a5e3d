/*
 * Shows a list of key-value pairs as rows that each carry one title, taken from the key. Tapping a
 * row goes through LiveItemClickListener, which hands the pair's value to the AnalysisCallback
 * given to the constructor.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.model.KeyValue;
import com.almerex.bigdata.R;

import java.util.List;

/**
 * 直播item
 */

public class LiveItemAdapter extends BaseListAdapter<KeyValue> {
    /**
     * Read by LiveItemClickListener when a row is tapped; it receives the tapped pair's value.
     */
    AnalysisCallback listener;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final KeyValue item = items.get(i);
        LiveItemViewHolder holder = null;

        if (convertView != null) {
            holder = (LiveItemViewHolder) convertView.getTag();
        }
        // A recycled view without a holder in its tag is treated like a missing view, and a fresh
        // row is inflated.
        if (convertView == null || holder == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.live_item, null);
            holder = new LiveItemViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
        holder.title.setText(item.getKey());
        // A new listener is attached on every bind, so a recycled row always reports the pair at
        // its current position.
        convertView.setOnClickListener(new LiveItemClickListener(LiveItemAdapter.this, item));
        return convertView;
    }

    public LiveItemAdapter(List<KeyValue> data, Context context, AnalysisCallback l) {
        super(data, context);
        listener = l;
    }

    class LiveItemViewHolder {
        /**
         * 标题
         **/
        public TextView title;

    }

}
