/*
 * Binds prize ranking rows for the inherited GuessTotalPrizeAdapter. Each row shows a rank,
 * avatar, user name, a join marker and a red total, and gets one click listener on the total and
 * another on the whole row.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.garvavio.mobile.score.adapter.GuessTotalPrizeAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class DetailListAdapter extends GuessTotalPrizeAdapter {

    public DetailListAdapter(List<GuessTotalPrizeItem> itemList, Context context, OnPageLoadListener pullRefreshListView, ActionListener onActionListener) {
        super(itemList, context, pullRefreshListView,onActionListener);
    }

    @Override
    protected void bindHolder(PrizeViewHolder holder, int position){
        final GuessTotalPrizeItem item = b(position);
        holder.indexText.setText(item.getRank());
        // The avatar path is appended directly to the configured data host, with no separator
        // added.
        String host = ApiHosts.getConfiguredDataHost();
        AppUtils.loadImage(holder.userImage,host + item.getAvatarPath());
        holder.userText.setText(item.getUserName());
        // Only a join flag equal to the string 1 shows the marker; any other value hides it, which
        // also resets a recycled row.
        if (item.getJoinFlag().equals("1")){
            holder.joinImage.setVisibility(View.VISIBLE);
        }
        else{
            holder.joinImage.setVisibility(View.GONE);
        }
        // AppUtils wraps the total in a red font tag, a fixed bracketed label is appended, and the
        // result is rendered as HTML.
        holder.totalText.setText(Html.fromHtml(AppUtils.wrapColorFont("red",item.getTotal()) + " [明细]"));

        // Taps on the total go to the presenter for that item, while taps elsewhere on the row
        // open a user profile.
        holder.totalText.setOnClickListener(new DetailItemClickListener(this, item));
        holder.rootView.setOnClickListener(new UserProfileClickListener(this, item));
    }
}
