/*
 * Base list adapter that holds a list and a Context for its subclasses and answers count and item
 * lookups from that list. Its buildView method chooses between an ad view and an empty layout for
 * a MatchEntry.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;

import java.util.ArrayList;
import java.util.List;

class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();
    protected Context context;

    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only swaps the list reference; rows are not redrawn until notifyDataSetChanged is called.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * GuessAdapter uses this for type-8 rows: an ad view is created only when MatchEntry.isUnseen
     * accepts the entry's league and item indices, and every other entry gets the empty layout.
     */
    public View buildView(MatchEntry entry) {
        if (MatchEntry.isUnseen(entry.getLeagueIndex(), entry.getItemIndex())) {
            return AppUtils.createAdView(context, entry, null);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.empty, null);
        }
    }
}
