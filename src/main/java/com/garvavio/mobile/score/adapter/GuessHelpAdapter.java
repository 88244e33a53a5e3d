/*
 * Renders a help list where each LabelRow becomes an optional title above a detail text that may
 * contain simple HTML. getView sends view type 1 rows through getItemView, which inflates or
 * recycles a GuessHelpViewHolder and binds it. Every other position is handled by d() from
 * BaseListAdapter.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.LabelRow;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnReloadListener;

import java.util.List;

public class GuessHelpAdapter extends BaseListAdapter<LabelRow> {

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only type 1 rows use this adapter's layout; other positions come from d().
        if(getItemViewType(position) == 1) {
            return getItemView(position, convertView);
        }
        return d();
    }

    public View getItemView(int position, View convertView) {
        GuessHelpViewHolder holder = null;
        if (convertView == null) {
            holder = createViewHolder();
        }else {
            holder = (GuessHelpViewHolder) ViewHolder.getHolder(convertView);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    private GuessHelpViewHolder createViewHolder() {
        View view = LayoutInflater.from(e).inflate(R.layout.guess_simple_help_item,null);
        GuessHelpViewHolder holder = new GuessHelpViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.detail = (TextView) view.findViewById(R.id.tv_detail);
        return holder;
    }

    /**
     * Reads the row with b(postion) and sets both the title's visibility and its text on every
     * bind, so a recycled row never keeps a hidden or shown title from an earlier position.
     */
    private void bindView(GuessHelpViewHolder holder, int postion) {
        LabelRow labelRow = b(postion);
        // An empty label removes the title view from the layout with GONE rather than leaving
        // blank space.
        if(labelRow.getLabel().equals("")) {
            holder.title.setVisibility(View.GONE);
        }else {
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.title.setText(labelRow.getLabel());
        // The "\r\n" pairs are replaced before lone "\n" so each Windows line break becomes one
        // <br>; reversing the order would turn "\r\n" into "\r<br>" and leave the carriage return
        // behind. Html.fromHtml then renders the breaks and any other markup.
        holder.detail.setText(Html.fromHtml(labelRow.getValue().replaceAll("\\r\\n", "<br>").replaceAll("\\n","<br>")));
    }

    public GuessHelpAdapter(List<LabelRow> list, Context context, OnReloadListener listener) {
        super(list, context, listener);
    }

    /**
     * Holds the title and detail views of one help row.
     */
    class GuessHelpViewHolder extends ViewHolder{
        TextView title;
        TextView detail;

        public GuessHelpViewHolder(View view) {
            super(view);
        }
    }
}
