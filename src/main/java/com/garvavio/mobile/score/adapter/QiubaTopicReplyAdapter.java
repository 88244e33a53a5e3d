/*
 * Renders a topic thread: getView picks by getItemViewType among a title row (3), the topic's main
 * content row (1) and reply rows (2), and hands any other type to d(). Content and reply rows
 * share one inflated layout and ReplyViewHolder. Each bind sets the visibility of the parts it
 * uses and attaches new click listeners tied to the current item. Every listener sends an action
 * string plus an extra value to the single ActionListener callback given at construction. Both
 * binders read MatchListItem, but each reads a different set of its getters.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.MatchListItem;
import com.garvavio.mobile.score.model.PrizeItem;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.List;

public class QiubaTopicReplyAdapter extends BaseListAdapter<MatchListItem> {

    /**
     * Receives every click action from this adapter's rows; the listener classes read the field
     * directly.
     */
    ActionListener callback;

    class ReplyViewHolder extends ViewHolder {
        ImageView userAvatar;
        ImageView ownerBadge;
        TextView userName, roleValue, floorLabel, floorRefLabel, timeLabel, upCount, tag, timeInfo, money, rightMessage;
        LinearLayout contentLayout, refContentLayout, refLayout;
        GridView imageGrid, refGrid;
        TextView followButton;
        LinearLayout subListLayout, rightLayout;

        public ReplyViewHolder(View v) {
            super(v);
        }
    }

    class TitleViewHolder extends ViewHolder {
        TextView titleView;

        public TitleViewHolder(View v) {
            super(v);
        }
    }

    public QiubaTopicReplyAdapter(List<MatchListItem> list, Activity act, Context ctx, ActionListener listener, int screenWidth, com.garvavio.mobile.score.common.OnPageLoadListener ptrListener) {
        super(list, ctx, ptrListener, act, screenWidth);
        callback = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Four view types are declared, but the switch in getView builds layouts only for 1, 2 and
        // 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch casts the holder it finds on convertView, so a recycled view must have been
        // built for the same type.
        switch (getItemViewType(position)) {
            case 1:
                return getContentView(position, convertView);
            case 2:
                return getReferenceView(position, convertView);
            case 3:
                return getTitleView(position, convertView);
            default:
                return d();
        }
    }

    public View getTitleView(int position, View convertView) {
        TitleViewHolder holder;
        if (convertView == null) {
            holder = createTitleHolder();
        } else {
            holder = (TitleViewHolder) ViewHolder.getHolder(convertView);
        }
        bindTitle(holder, position);
        return holder.rootView;
    }

    public View getContentView(int position, View convertView) {
        ReplyViewHolder holder;
        if (convertView == null) {
            holder = createReplyHolder();
        } else {
            holder = (ReplyViewHolder) ViewHolder.getHolder(convertView);
        }
        bindContent(holder, position);
        return holder.rootView;
    }

    public View getReferenceView(int position, View convertView) {
        ReplyViewHolder holder;
        if (convertView == null) {
            holder = createReplyHolder();
        } else {
            holder = (ReplyViewHolder) ViewHolder.getHolder(convertView);
        }
        bindReference(holder, position);
        return holder.rootView;
    }

    /**
     * Inflates the shared reply layout and looks up every sub-view once; bindContent and
     * bindReference both rely on these fields being set.
     */
    private ReplyViewHolder createReplyHolder() {
        int resId = R.layout.qiuba_topic_reply_item;
        View rootView = LayoutInflater.from(context).inflate(resId, null);
        ReplyViewHolder h = new ReplyViewHolder(rootView);
        h.timeInfo = (TextView) rootView.findViewById(R.id.tv_time_info);
        h.tag = (TextView) rootView.findViewById(R.id.tv_tag);
        h.money = (TextView) rootView.findViewById(R.id.tv_money);
        h.rightMessage = (TextView) rootView.findViewById(R.id.tv_right_msg);
        h.rightLayout = (LinearLayout) rootView.findViewById(R.id.line_right);
        h.userAvatar = (ImageView) rootView.findViewById(R.id.img_user);
        h.ownerBadge = (ImageView) rootView.findViewById(R.id.img_owner);
        h.followButton = (TextView) rootView.findViewById(R.id.tv_follow_user);
        h.userName = (TextView) rootView.findViewById(R.id.tv_name);
        h.roleValue = (TextView) rootView.findViewById(R.id.tv_rolevalue);
        h.floorLabel = (TextView) rootView.findViewById(R.id.tv_floor);
        h.floorRefLabel = (TextView) rootView.findViewById(R.id.tv_floor_ref);
        h.contentLayout = (LinearLayout) rootView.findViewById(R.id.line_content);
        h.refContentLayout = (LinearLayout) rootView.findViewById(R.id.line_content_ref);
        h.timeLabel = (TextView) rootView.findViewById(R.id.tv_time);
        h.upCount = (TextView) rootView.findViewById(R.id.tv_upcount);
        h.refLayout = (LinearLayout) rootView.findViewById(R.id.line_ref);
        h.refGrid = (GridView) rootView.findViewById(R.id.gv_images_ref);
        h.subListLayout = (LinearLayout) rootView.findViewById(R.id.line_sublistview);
        h.imageGrid = (GridView) rootView.findViewById(R.id.gv_images);
        return h;
    }

    private TitleViewHolder createTitleHolder() {
        int resId = R.layout.qiuba_topic_reply_title;
        View rootView = LayoutInflater.from(context).inflate(resId, null);
        TitleViewHolder h = new TitleViewHolder(rootView);
        h.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        return h;
    }

    private void bindTitle(TitleViewHolder h, int position) {
        MatchListItem item = b(position);
        h.titleView.setText(item.getHeaderText());
    }

    private void bindContent(ReplyViewHolder h, int position) {
        // getItemId chooses the body. "1" shows the content inline, "2" and "4" show a join prompt
        // with a join tag, and "3" shows the price from getHomeCards() and the viewer count from
        // getAwayCards() with a pay tag.
        MatchListItem item = b(position);

        if (item.getItemId().equals("1")) {
            h.contentLayout.setVisibility(View.VISIBLE);
            h.rightLayout.setVisibility(View.GONE);
            // Cleared before adding so a recycled row does not keep the previous item's views.
            h.contentLayout.removeAllViews();
            addContentViews(item.getHomeRank(), h.contentLayout, item.getHomeIcon(), 20);
        } else {
            h.contentLayout.setVisibility(View.GONE);
            h.rightLayout.setVisibility(View.VISIBLE);
            if ((item.getItemId().equals("2") || item.getItemId().equals("4"))) {
                //需要加入才能查看话题内容
                h.rightMessage.setText("需要加入才能查看话题内容");
                h.tag.setText("加入球吧");
                h.tag.setOnClickListener(new JoinClickListener(this, item));
            } else if (item.getItemId().equals("3")) {
                //支付后才可查看
                h.rightMessage.setText(item.getHomeCards() + "球币，已有" + item.getAwayCards() + "人查看");
                h.tag.setText("支付查看");
                h.tag.setOnClickListener(new PayClickListener(this, item));
            }

        }


        // The follow button is hidden when getHomeRank() is the signed-in user. Otherwise
        // getExtraInfo() "1" shows the follow style with FollowClickListener, and any other value
        // shows the followed style with UnfollowClickListener.
        if (SessionManager.isCurrentUser(item.getHomeRank())) {
            h.followButton.setVisibility(View.GONE);
        } else {
            h.followButton.setVisibility(View.VISIBLE);
            if (item.getExtraInfo().equals("1")) {
                h.followButton.setText("+关注");
                h.followButton.setBackgroundResource(ThemeUtils.isNightSkin() ? R.drawable.bg_skin_yj : R.drawable.bg_qiuba_follow);
                h.followButton.setOnClickListener(new FollowClickListener(this, item));
            } else {
                h.followButton.setText("已关注");
                h.followButton.setBackgroundResource(ThemeUtils.isNightSkin() ? R.drawable.bg_on_skin_yj : R.drawable.bg_qiuba_follow_done);
                h.followButton.setOnClickListener(new UnfollowClickListener(this, item));
            }
        }

        // Only a count that parses to a non-zero value is shown. For "0" the label is left empty,
        // so only the icon remains.
        if (AppUtils.parseIntSafe(item.getDetailUrl()) != 0) {
            h.upCount.setText(item.getDetailUrl());
        } else {
            h.upCount.setText("");
        }
        // isSelected() chooses the highlighted up icon over the plain one.
        if (item.isSelected()) {
            AppUtils.setCompoundDrawables(context, h.upCount, R.drawable.icon_qiuba_up_on, 0, 0, 0);
        } else {
            AppUtils.setCompoundDrawables(context, h.upCount, R.drawable.icon_qiuba_up, 0, 0, 0);
        }
        // The item's avatar path is appended to the picture host from ApiHosts.
        AppUtils.loadImage(h.userAvatar, ApiHosts.getPicHost() + item.getHomeUrl());
        h.userName.setText(item.getAwayRank());
        h.floorLabel.setText("楼主");
        h.timeInfo.setVisibility(View.VISIBLE);
        // The edit time comes from getMatchTime() and the post time from getAwayUrl(), both
        // formatted as yyyy-MM-dd HH:mm:ss.
        h.timeInfo.setText("本帖最后编辑时间 " + AppUtils.formatDate(item.getMatchTime(), "yyyy-MM-dd HH:mm:ss"));
        h.timeLabel.setText(AppUtils.formatDate(item.getAwayUrl(), "yyyy-MM-dd HH:mm:ss"));

        // Prize rows go under the content, and a click on the whole block reports "showprize".
        addPrizeRows(item.getItems(), h.subListLayout);
        h.subListLayout.setOnClickListener(new ShowPrizeClickListener(this, item));
        h.userAvatar.setOnClickListener(new ViewUserClickListener2(this, item));

        AppUtils.setBackgroundByMode(h.rootView, R.color.white, R.color.fx_item_skin_yj);
        h.rootView.setOnClickListener(new MainItemClickListener(this, item));
    }

    /**
     * An empty list returns before anything is changed. Otherwise the block is rebuilt as one
     * type-title row, then one row per item whose itemType is 2 or 3, with other types skipped.
     * For example, types [1, 2, 3] give the title plus two rows: type 2 on the header colour and
     * type 3 on the item colour.
     */
    private void addPrizeRows(List<PrizeItem> items, LinearLayout layout) {
        if (items.size() == 0) {
            return;
        }
        layout.removeAllViews();
        layout.addView(c(R.layout.qiuba_subprize_typetitle));
        for (int i = 0; i < items.size(); i++) {
            PrizeItem dr = items.get(i);
            if (dr.itemType == 2 || dr.itemType == 3) {
                View item = c(R.layout.qiuba_subprize_item);
                TextView tvUser = (TextView) item.findViewById(R.id.tv_user);
                TextView tvPrize = (TextView) item.findViewById(R.id.tv_prize);
                TextView tvReason = (TextView) item.findViewById(R.id.tv_reason);
                // User, prize and reason are HTML text and are rendered through Html.fromHtml.
                tvUser.setText(Html.fromHtml(dr.getUser()));
                tvPrize.setText(Html.fromHtml(dr.getPrize()));
                tvReason.setText(Html.fromHtml(dr.getReason()));
                if (dr.itemType == 2) {
                    AppUtils.setBackgroundByMode(item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                } else {
                    AppUtils.setBackgroundByMode(item, R.color.white, R.color.fx_item_skin_yj);
                }
                layout.addView(item);
            }
        }
        // Reached only for a non-empty list; the early return leaves visibility as it was.
        layout.setVisibility(View.VISIBLE);
    }

    private void bindReference(ReplyViewHolder h, int position) {
        // getAwayHalf() "1" shows the owner badge, and getHomeTeam() gives the floor number.
        // getOddsA() picks the quote block: "1" hides it, "3" shows a single deleted-quote text,
        // and any other value shows a reply-to-floor line from getOddsB() and getPointA() above
        // the quoted content from getPointB().
        MatchListItem item = b(position);
        AppUtils.loadImage(h.userAvatar, ApiHosts.getPicHost() + item.getHomeHalf());
        AppUtils.setLouzhuVisible(item.getAwayHalf().equals("1"), h.ownerBadge);
        AppUtils.setExpertTag(context, item.getLeague(), h.userName, h.roleValue);
        h.userName.setText(item.getHomeScore());
        h.floorLabel.setText(item.getHomeTeam() + "楼");
        if (item.getOddsA().equals("1")) {
            h.refLayout.setVisibility(View.GONE);
        } else {
            h.refLayout.setVisibility(View.VISIBLE);
            if (item.getOddsA().equals("3")) {
                h.floorRefLabel.setVisibility(View.GONE);
                h.refContentLayout.removeAllViews();
                TextView textView = new RichTextRenderer().createTextView(context, false);
                textView.append("引用已删除");
                h.refContentLayout.addView(textView);
            } else {
                h.floorRefLabel.setVisibility(View.VISIBLE);
                h.floorRefLabel.setText("回复" + item.getOddsB() + "楼 " + item.getPointA());
                h.refContentLayout.removeAllViews();
                addContentViews("", h.refContentLayout, item.getPointB(), 20);
            }
        }

        // The reply body comes from getRank1() and is cleared first, like the quote block.
        h.contentLayout.removeAllViews();
        addContentViews("", h.contentLayout, item.getRank1(), 20);
        h.timeLabel.setText(AppUtils.formatDate(item.getRank2(), "yyyy-MM-dd HH:mm:ss"));

        // Same like-count rule as the topic, read from getNote(); isExpanded() chooses the up
        // icon.
        if (AppUtils.parseIntSafe(item.getNote()) != 0) {
            h.upCount.setText(item.getNote());
        } else {
            h.upCount.setText("");
        }
        if (item.isExpanded()) {
            AppUtils.setCompoundDrawables(context, h.upCount, R.drawable.icon_qiuba_up_on, 0, 0, 0);
        } else {
            AppUtils.setCompoundDrawables(context, h.upCount, R.drawable.icon_qiuba_up, 0, 0, 0);
        }
        // A row click sends "replyitem" with "reply", and an avatar click sends "viewuser_reply"
        // with getAwayTeam().
        h.rootView.setOnClickListener(new ReplyItemClickListener2(this, item));
        h.userAvatar.setOnClickListener(new ViewReplyUserClickListener(this, item));
        // Reply rows never show the prize block.
        h.subListLayout.setVisibility(View.GONE);
    }
}
