/*
 * Backs a set of toggle buttons, one per MatchSortItem, and reports taps to a BundleCallback
 * through PankouClickListener. Each button's label combines the item's away score and rank, and
 * the button starts selected when selectedIds contains the item's home score. The type string is
 * forwarded in the bundle of every tap.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.braviro.livescorelibrary.callback.BundleCallback;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.MatchSortItem;

import java.util.ArrayList;
import java.util.List;

public class PankouAdapter extends BaseAdapter {

    String type;
    BundleCallback listener;
    /**
     * Read only while binding rows; taps change the button state but not this list, so a rebind
     * shows only the ids the caller has put in it.
     */
    private ArrayList<String> selectedIds;
    private Context context;
    private List<MatchSortItem> items;

    public PankouAdapter(String type, Context context, ArrayList<String> selectedIds, List<MatchSortItem> items, BundleCallback listener) {
        this.context = context;
        this.type = type;
        this.selectedIds = selectedIds;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null item list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem; getView reads the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its button cached in a ViewHolder tag, and later rows reuse
        // that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pankou, null);
            holder.button = (Button) convertView.findViewById(R.id.pankouItemButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MatchSortItem item = items.get(position);
        // For example, away score 2.5 and rank 7 give the label "2.5(7)".
        holder.button.setText(item.getAwayScore() + "(" + item.getRank() + ")");
        if (selectedIds.contains(item.getHomeScore())) {
            holder.button.setSelected(true);
        } else {
            holder.button.setSelected(false);//这句不能少，因为view可能被复用
        }
        // A new listener on each bind ties the click to the current item, not to whichever item
        // the reused row showed before.
        holder.button.setOnClickListener(new PankouClickListener(this, holder, item));
        return convertView;
    }

    class ViewHolder {
        Button button;

        private ViewHolder() {}
    }
}
