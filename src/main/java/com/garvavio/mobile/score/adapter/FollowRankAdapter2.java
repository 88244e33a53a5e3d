/*
 * Renders FollowUser entries as ranked rows in a ListView. View type 1 goes to getRankView, which
 * either takes the holder back from a recycled row or inflates a new row and caches its child
 * views. bindRank then copies avatar, rank index, name, fan count and follow state into that
 * holder, and any other view type takes the fallback path.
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
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.FollowUser;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class FollowRankAdapter2 extends BaseListAdapter<FollowUser> {

    public FollowRankAdapter2(List<FollowUser> datas, Context context, OnPageLoadListener listener) {
        super(datas, context, listener);
    }

    /**
     * Android requires row view types to run from 0 to one less than this count, so rows here may
     * only use 0 or 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // view type 1 is a rank row, anything else falls back to the base view
        if (type == 1) {
            return getRankView(position, convertView);
        }
        return d();
    }

    /**
     * ListView recycles views only within one view type, so a non-null convertView came from this
     * method and carries a FollowRankHolder.
     */
    public View getRankView(int position, View convertView) {
        FollowRankHolder holder;
        if (convertView == null) {
            holder = createRankHolder();
        } else {
            holder = (FollowRankHolder) ViewHolder.getHolder(convertView);
        }
        bindRank(holder, position);
        return holder.rootView;
    }

    private FollowRankHolder createRankHolder() {
        int resId = R.layout.qiuba_follow_rank_item;
        if (ThemeUtils.isSkinTheme()) {
            resId = R.layout.qiuba_follow_rank_item;
        }
        View v = LayoutInflater.from(e).inflate(resId, null);
        FollowRankHolder holder = new FollowRankHolder(v);
        holder.avatar = (ImageView) v.findViewById(R.id.img_user);
        holder.indexText = (TextView) v.findViewById(R.id.tv_index);
        holder.username = (TextView) v.findViewById(R.id.tv_username);
        holder.fansCount = (TextView) v.findViewById(R.id.tv_fanscount);
        holder.followButton = (TextView) v.findViewById(R.id.tv_follow);
        return holder;
    }

    private void bindRank(FollowRankHolder holder, int position) {
        FollowUser ba = b(position);
        AppUtils.loadImage(holder.avatar, ApiHosts.getPicHost() + ba.getAvatar());
        // An empty index hides the label with GONE so it takes no space; otherwise the label is
        // set visible again, because a recycled row may have hidden it.
        if (ba.getIndex().equals("")) {
            holder.indexText.setVisibility(View.GONE);
        } else {
            holder.indexText.setVisibility(View.VISIBLE);
            holder.indexText.setText(ba.getIndex());
        }

        holder.username.setText(ba.getUsername());
        holder.fansCount.setText(Html.fromHtml("粉丝：" + AppUtils.wrapColorFont("#FA7978", ba.getFansCount())));

        // Status "2" and "3" both count as followed and get the done background, with "3" picking
        // the mutual text; any other value shows the follow prompt.
        if (ba.getFollowStatus().equals("2") || ba.getFollowStatus().equals("3")) {
            holder.followButton.setText(ba.getFollowStatus().equals("3") ? "相互关注" : "已关注");
            holder.followButton.setBackgroundResource(R.drawable.bg_qiuba_follow_done);
        } else {
            holder.followButton.setText("+关注");
            holder.followButton.setBackgroundResource(R.drawable.bg_qiuba_follow);
        }
    }

    /**
     * Caches the row's child views so a recycled row is rebound without repeated findViewById
     * lookups.
     */
    class FollowRankHolder extends ViewHolder {

        ImageView avatar;
        TextView indexText;
        TextView username;
        TextView fansCount;
        TextView followButton;

        public FollowRankHolder(View root) {
            super(root);
        }
    }

}
