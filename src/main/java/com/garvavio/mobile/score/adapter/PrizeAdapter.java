/*
 * Builds prize list rows on top of BaseListAdapter, choosing a layout per position from
 * getItemViewType. Type 1 is a static title row, type 2 is a prize row bound through a recycled
 * PrizeHolder, and any other type falls back to d(). Prize rows show a user avatar, name, prize
 * and reason. The user strip is always clickable, while the mode given at construction decides
 * whether the whole row is clickable too.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.PrizeItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class PrizeAdapter extends BaseListAdapter<PrizeItem> {
    /**
     * Row click switch: only the value 1 makes bindPrize attach an ItemClickListener to the whole
     * prize row.
     */
    int mode;
    /**
     * Action listener supplied by the caller and held for the click handlers that are built with
     * this adapter.
     */
    ActionListener listener;

    public PrizeAdapter(List<PrizeItem> list, Context c, ActionListener listener, int mode, OnPageLoadListener displayImageOptions) {
        super(list, c, displayImageOptions);
        this.mode=mode;
        this.listener = listener;
    }

    /**
     * This count must stay above every value getItemViewType returns, because ListView sizes its
     * recycling by it; types 1 and 2 are the ones handled explicitly.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The view type picks the builder: 1 gives the title row, 2 gives a recycled prize row,
        // and anything else goes to d().
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            return getPrizeTitleView();
        } else if (itemType == 2) {
            return getPrizeView(position, convertView);
        } else {
            return d();
        }
    }

    /**
     * The title row is built by c with the title layout on every call; convertView is ignored and
     * nothing is bound.
     */
    public View getPrizeTitleView() {
        return c(R.layout.qiuba_prize_title);
    }



    public View getPrizeView(int position, View convertView) {
        PrizeHolder holder = null;
        // A null convertView means there is no recycled row, so a new holder and layout are
        // created; otherwise the holder kept with the recycled view is reused and every field is
        // rebound.
        if (convertView == null) {
            holder = createPrizeHolder();
        } else {
            holder = (PrizeHolder) ViewHolder.getHolder(convertView);
        }
        bindPrize(holder, position);
        return holder.rootView;
    }



    private PrizeHolder createPrizeHolder() {
        int res = R.layout.qiuba_prize_item;
        // Inflating with a null parent means the XML root's layout parameters are not resolved
        // against the list.
        View view = LayoutInflater.from(e).inflate(res, null);
        PrizeHolder holder = new PrizeHolder(view);
        holder.userLine =(RelativeLayout)view.findViewById(R.id.line_user);
        holder.userAvatar = (ImageView) view.findViewById(R.id.img_user);
        holder.userName = (TextView) view.findViewById(R.id.tv_user);
        holder.prizeText = (TextView) view.findViewById(R.id.tv_prize);
        holder.reasonText = (TextView) view.findViewById(R.id.tv_reason);
        return holder;
    }

    private void bindPrize(PrizeHolder holder, int position) {
        PrizeItem prize = b(position);
        // The icon path is appended to ApiHosts.getPicHost() with no separator, so any needed
        // slash must already be in one of the two parts.
        AppUtils.loadImage(holder.userAvatar, ApiHosts.getPicHost() + prize.getUserIcon());
        // Name, prize and reason are parsed as HTML, so markup in the text is rendered rather than
        // shown literally.
        holder.userName.setText(Html.fromHtml(prize.getUserName()));
        holder.prizeText.setText(Html.fromHtml(prize.getPrize()));
        holder.reasonText.setText(Html.fromHtml(prize.getReason()));
        // A new listener is bound to this prize on each bind, so a recycled row reports the item
        // it now shows.
        holder.userLine.setOnClickListener(new UserClickListener(this,prize));
        if (mode==1) {
            holder.rootView.setOnClickListener(new ItemClickListener(this,prize));
        }

    }



    /**
     * Caches the row's subviews so that recycled prize rows skip the findViewById lookups.
     */
    class PrizeHolder extends ViewHolder {
        RelativeLayout userLine;
        ImageView userAvatar;
        TextView userName;
        TextView prizeText;
        TextView reasonText;

        public PrizeHolder(View rootView) {
            super(rootView);
        }
    }
}
