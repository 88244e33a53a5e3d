/*
 * Lists prize ranking entries in a ListView using two view types: rows of type VIEW_TYPE_PRIZE are
 * inflated and bound here, and every other type is returned by d(). A prize row shows a rank
 * index, an avatar loaded from the configured data host, the user name, a participation icon and a
 * red total followed by a detail label. Tapping the total hands the item to the presenter through
 * TotalPrizeDetailListener, and tapping elsewhere on the row opens a user screen through
 * UserProfileClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessTotalPrizeAdapter extends BaseListAdapter<GuessTotalPrizeItem> {

    private static final int VIEW_TYPE_COUNT = 2;
    private static final int VIEW_TYPE_PRIZE = 1;
    /**
     * Public because TotalPrizeDetailListener reads it from the adapter when the total is tapped.
     */
    public ActionListener presenter;

    public GuessTotalPrizeAdapter(List<GuessTotalPrizeItem> data, Context context,
                                  OnPageLoadListener refreshListener, ActionListener presenter) {
        super(data, context, refreshListener);
        this.presenter = presenter;
    }

    /**
     * Two types make ListView keep separate recycle pools, so a convertView passed in for a prize
     * row came from a prize row and the holder cast in getPrizeView matches.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if (type == VIEW_TYPE_PRIZE) {
            return getPrizeView(position, convertView);
        } else {
            return d();
        }

    }

    /**
     * New views get a fresh holder and reused ones retrieve theirs; both paths then bind the same
     * way and return the holder's root view.
     */
    public View getPrizeView(int position, View convertView) {
        PrizeViewHolder holder;
        if (convertView == null) {
            holder = inflatePrizeView();
        } else {
            holder = (GuessTotalPrizeAdapter.PrizeViewHolder) ViewHolder
                    .getHolder(convertView);
        }
        bindHolder(holder, position);
        return holder.rootView;
    }

    private PrizeViewHolder inflatePrizeView() {
        int layoutResId = R.layout.guess_total_prize_item;
        View rootView = LayoutInflater.from(e).inflate(layoutResId,
                null);
        PrizeViewHolder holder = new PrizeViewHolder(rootView);

        holder.indexText = (TextView) rootView.findViewById(R.id.tv_index);
        holder.userImage = (ImageView) rootView.findViewById(R.id.img_user);
        holder.userText = (TextView) rootView.findViewById(R.id.tv_user);
        holder.joinImage = (ImageView)  rootView.findViewById((R.id.img_join));
        holder.totalText = (TextView) rootView.findViewById(R.id.tv_total);

        return holder;
    }

    protected void bindHolder(PrizeViewHolder holder, int position) {
        GuessTotalPrizeItem item = b(position);

        holder.indexText.setText(item.getIndex());
        // The item holds an image path that is appended directly to the host, with no separator
        // added.
        String dataHost = ApiHosts.getConfiguredDataHost();
        AppUtils.loadImage(holder.userImage, dataHost + item.getUserImage());

        holder.userText.setText(item.getUserName());
        // Only the exact string "1" shows the icon; getJoinFlag must be non-null.
        holder.joinImage.setVisibility(item.getJoinFlag().equals("1") ? View.VISIBLE : View.GONE);


        // The total is wrapped in red font markup and parsed as HTML, so only the number is
        // colored and the trailing label keeps the default color.
        String line5 = AppUtils.wrapColorFont("red", item.getTotal() ) + " [明细]";
        holder.totalText.setText( Html.fromHtml( line5 ));
        // Listeners are created on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.totalText.setOnClickListener( new TotalPrizeDetailListener(this, item));

        holder.rootView.setOnClickListener(new UserProfileClickListener(this, item));

    }

    public class PrizeViewHolder extends ViewHolder {
        public TextView indexText;
        public ImageView userImage;
        public TextView userText;
        public ImageView joinImage;
        public TextView totalText;


        public PrizeViewHolder(View rootView) {
            super(rootView);
        }
    }


}
