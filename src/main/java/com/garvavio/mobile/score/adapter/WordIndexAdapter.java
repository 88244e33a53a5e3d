/*
 * List adapter for an index column of strings. Each string is drawn in a label of fixed height
 * that reports it to a TypeSelectListener on click. A row is reused only when its id equals the
 * layout resource id stamped at inflation, with the holder kept as the view tag.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.listener.TypeSelectListener;

import java.util.List;

public class WordIndexAdapter extends BaseListAdapter2<String> {

    /**
     * Height in pixels applied to every label, as given by the caller.
     */
    int rowHeight;
    TypeSelectListener listener;

    static class WordIndexViewHolder {
        TextView label;
    }

    public WordIndexAdapter(List<String> listItem, Context ctx, TypeSelectListener listener, int rowHeight) {
        super(listItem, ctx);
        this.rowHeight = rowHeight;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String word = dataList.get(position);

        View rowView = convertView;
        int resourceId = R.layout.select_wordindex_item;
        WordIndexViewHolder holder;
        if ((rowView != null) && (rowView.getId() == resourceId)) {
            holder = (WordIndexViewHolder) rowView.getTag();
        } else {
            holder = new WordIndexViewHolder();
            rowView = LayoutInflater.from(context).inflate(resourceId, null);
            holder.label = (TextView) rowView.findViewById(R.id.tv_wordindex);
            rowView.setTag(holder);
            rowView.setId(resourceId);
        }
        holder.label.setText(word);
        holder.label.setHeight(rowHeight);
        // A new listener is made on each bind so the click stays tied to the string now shown on a
        // recycled row.
        holder.label.setOnClickListener(new WordIndexClickListener(this, word));
        return rowView;
    }

}
