/*
 * Builds the rows of a follower ranking list from FollowUser items, one RankViewHolder per row
 * view. getView sends type-1 positions to getItemView, which creates or reuses a holder, and
 * bindViewHolder then fills the avatar, optional rank, name, fan count and the follow button's
 * label, background and visibility. Each bind attaches new FollowUserClickListener and
 * FollowButtonClickListener instances, which call back into the ActionListener held here, so a
 * click reports the item the row currently shows. currentUserId can be set at any time and is
 * checked at bind time to decide whether the follow button is hidden.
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
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.FollowUser;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class FollowRankAdapter extends BaseListAdapter<FollowUser> {

    /**
     * Takes effect only at the next bind, so rows already on screen keep their button visibility
     * until the list redraws them.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Both click listener classes read this field through the adapter at click time.
     */
    ActionListener listener;
    String currentUserId;

    public FollowRankAdapter(List<FollowUser> list, Context context, ActionListener listener, OnPageLoadListener mode) {
        super(list, context, mode);
        this.listener = listener;
    }

    /**
     * With two types, the list recycles type-1 rows only into type-1 slots, which keeps the
     * RankViewHolder cast in getItemView valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getItemViewType(i) == 1
            ? getItemView(i, view) : d();
    }

    public View getItemView(int i, View view) {
        RankViewHolder holder;
        if (view == null) {
            holder = createViewHolder();
        } else {
            holder = (RankViewHolder) ViewHolder.getHolder(view);
        }
        // Binding runs for new and recycled holders alike, so every view state has to be set here
        // and not in createViewHolder.
        bindViewHolder(holder, i);
        return holder.rootView;
    }

    private RankViewHolder createViewHolder() {
        boolean isSkin = ThemeUtils.isSkinMode();
        int layoutRes = !isSkin ? R.layout.qiuba_follow_rank_item : R.layout.qiuba_follow_rank_item;
        View view = LayoutInflater.from(e).inflate(layoutRes, null);

        RankViewHolder holder = new RankViewHolder(view);
        holder.avatar = (ImageView) view.findViewById(R.id.img_user); // 头像
        holder.rank = (TextView) view.findViewById(R.id.tv_index); // 排名
        holder.userName = (TextView) view.findViewById(R.id.tv_username); // 用户名
        holder.fansCount = (TextView) view.findViewById(R.id.tv_fanscount); // 粉丝数
        holder.followButton = (TextView) view.findViewById(R.id.tv_follow); // 关注btn

        return holder;
    }

    private void bindViewHolder(RankViewHolder holder, int i) {
        FollowUser item = b(i);

        AppUtils.loadImage(holder.avatar, ApiHosts.getPicHost() + item.getAvatarPath());

        // An empty rank hides the view with GONE so the row closes the gap, and a recycled row
        // that showed no rank has to be made VISIBLE again.
        if (!item.getRank().equals("")) { // 排名不为空
            holder.rank.setVisibility(View.VISIBLE);
            holder.rank.setText(item.getRank());
        } else {
            holder.rank.setVisibility(View.GONE);
        }
        holder.userName.setText(item.getUserName()); // 用户名
        holder.fansCount.setText(
            Html.fromHtml("粉丝：" + AppUtils.wrapColorFont("#FA7978", item.getFansCount()))
        ); // 粉丝数
        // 已关注或相互关注
        if (
            item.getFollowState().equals("2") ||
            item.getFollowState().equals("3")
        ) {
            // State "3" gets the mutual-follow label and "2" the already-followed label; every
            // other state, including unknown ones, falls through to the follow prompt below.
            holder.followButton.setText(item.getFollowState().equals("3") ? "相互关注" : "已关注");
            holder.followButton.setBackgroundResource(
                ThemeUtils.isSkinMode() ? R.drawable.bg_on_skin_yj : R.drawable.bg_qiuba_follow_done);
        } else { // 没有关注
            holder.followButton.setText("+关注");
            holder.followButton.setBackgroundResource(
                ThemeUtils.isSkinMode() ? R.drawable.bg_skin_yj : R.drawable.bg_qiuba_follow);
        }
        // 隐藏自己的关注按钮
        if (currentUserId != null && currentUserId.equals(item.getUserId())) {
            // When currentUserId is null the check fails and every row shows the button; when it
            // equals the item's user id, the row for the viewer's own account hides it.
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // 点击条目，回调user操作
        holder.rootView.setOnClickListener(new FollowUserClickListener(this, item));

        // 关注按钮点击
        holder.followButton.setOnClickListener(new FollowButtonClickListener(this, item));
    }

    private class RankViewHolder extends ViewHolder {
        ImageView avatar;
        TextView rank;
        TextView userName;
        TextView fansCount;
        TextView followButton;

        public RankViewHolder(View rootView) {
            super(rootView);
        }
    }
}
