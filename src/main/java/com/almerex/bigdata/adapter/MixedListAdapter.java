/*
 * Extends the live score adapter so its list can mix match rows with placeholder and ad rows.
 * getItemViewType sorts each position by its item: no item gives an empty placeholder, an item
 * carrying info gives an ad view built from that info, and any other item is drawn through the
 * base adapter's match row binding. getView builds placeholder and ad rows fresh on every call and
 * recycles only match rows.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;
import com.braviro.livescorelibrary.callback.IntCallback;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.ui.LiveScoreAdapter;
import com.braviro.livescorelibrary.ui.ViewTagHolder;
import com.almerex.bigdata.R;

/**
 * 此类用于处理混合列表的适配
 */

public class MixedListAdapter extends LiveScoreAdapter {
    public MixedListAdapter(Context context, FootballMatchManager manager, IntCallback intCallback) {
        super(context, manager, intCallback);
    }

    @Override
    public int getViewTypeCount() {
        // Android expects view types from 0 up to one less than this count, so the values 1 to 3
        // returned below fit under 4.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        MatchItem match = (MatchItem) getItem(position);
        if (match == null)
            return 1;
        else if (match.getInfo() != null)
            return 2;
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        View adView;
        if (itemViewType == 1) {
            adView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        } else if (itemViewType == 2) {
            MatchItem match = (MatchItem) getItem(position);
            adView = AppUtils.createAdView(context, (MatchEntry) match.getInfo(), null);
        } else if (itemViewType == 3) {
            MatchViewHolder holder;
            // The list passes back only views of the same type, so a convertView here was made for
            // a match row and its holder comes back through ViewTagHolder.
            if (convertView == null) {
                holder = createViewHolder();
            } else {
                holder = (MatchViewHolder) ViewTagHolder.from(convertView);
            }
            bindRowAt(holder, position);
            adView = holder.view;
        } else {
            // Any other type value gets the empty placeholder.
            adView = LayoutInflater.from(context).inflate(R.layout.empty, null);
        }
        return adView;
    }
}
