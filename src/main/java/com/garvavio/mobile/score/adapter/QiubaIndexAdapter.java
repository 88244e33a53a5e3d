/*
 * Builds the rows of a mixed index list from QiubaItem entries, choosing one of several layouts
 * for each row from its view type. Title, bar and hot-topic rows take their holder back from a
 * recycled view through ViewHolder.getHolder, or inflate a new layout and cache its children, and
 * then bind the item's fields. Clicks are not handled here. Listener objects created during
 * binding capture the item, and those shown here report it with an action name to the
 * actionListener given to the constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class QiubaIndexAdapter extends BaseListAdapter<QiubaItem> {

    /**
     * Shared target of the click listeners bound here; it is package-private, and the listener
     * classes in this package read it through the adapter at click time.
     */
    ActionListener actionListener;

    public QiubaIndexAdapter(List<QiubaItem> datas, Context context, ActionListener l, OnPageLoadListener listener) {
        super(datas, context, listener);
        this.actionListener = l;
    }

    /**
     * Android requires every view type to be below this count; getView handles types 1 to 6, all
     * under 7, and any other type takes the fallback path.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    // view types: 1 title, 2 and 6 bar pair, 3 load more, 4 hot topic, 5 spacer
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 1) {
            return getTitleView(position, v);
        } else if (type == 2 || type == 6) {
            return getBaView(position, v);
        } else if (type == 3) {
            return getLoadMoreView(position, v);
        } else if (type == 4) {
            return getHotTopicView(position, v);
        } else if (type == 5) {
            return getEmptyView(v, 6);
        }
        return d();
    }

    /**
     * Builds a spacer row whose height is heightDp converted to pixels, for example 6 dp from
     * getView. The layout params are set only when the view is first inflated, so a recycled
     * spacer keeps the height it was created with.
     */
    public View getEmptyView(View v, int heightDp) {
        if (v == null) {
            v = (LinearLayout) LayoutInflater.from(e).inflate(R.layout.empty, null);
            v.setLayoutParams(new AbsListView.LayoutParams(88, AppUtils.dpToPx(e, heightDp)));
        }
        return v;
    }

    /**
     * The row view may be recycled, but a fresh LoadMoreClickListener is attached on every call,
     * so a click always reports the item now at this position.
     */
    public View getLoadMoreView(int position, View v) {
        if (v == null) {
            v = LayoutInflater.from(e).inflate(R.layout.qiuba_index_loadmore, null);
        }
        QiubaItem item = d.get(position);
        v.setOnClickListener(new LoadMoreClickListener(this, item));
        return v;
    }

    /**
     * ListView recycles views only within one view type, so a non-null convertView here came from
     * an earlier bar row and carries a BaHolder; types 2 and 6 both use this holder.
     * getHotTopicView and getTitleView follow the same steps: reuse the holder, then bind.
     */
    public View getBaView(int position, View convertView) {
        BaHolder holder;
        if (convertView == null) {
            holder = createBaHolder();
        } else {
            holder = (BaHolder) ViewHolder.getHolder(convertView);
        }
        bindBa(holder, position);
        return holder.rootView;
    }

    public View getHotTopicView(int position, View convertView) {
        HotTopicHolder holder;
        if (convertView == null) {
            holder = createHotTopicHolder();
        } else {
            holder = (HotTopicHolder) ViewHolder.getHolder(convertView);
        }
        bindHotTopic(holder, position);
        return holder.rootView;
    }

    public View getTitleView(int position, View convertView) {
        TitleHolder holder;
        if (convertView == null) {
            holder = createTitleHolder();
        } else {
            holder = (TitleHolder) ViewHolder.getHolder(convertView);
        }
        bindTitle(holder, position);
        return holder.rootView;
    }

    /**
     * Every optional part of the title row is looked up once here, because bindTitle shows or
     * hides those parts per title type and a recycled row may switch types.
     */
    private TitleHolder createTitleHolder() {
        View v = LayoutInflater.from(e).inflate(R.layout.qiuba_index_title_item, null);
        TitleHolder holder = new TitleHolder(v);
        holder.title = (TextView) v.findViewById(R.id.tv_left);
        holder.moreText = (TextView) v.findViewById(R.id.tv_right);
        holder.moreLayout = (LinearLayout) v.findViewById(R.id.line_more);
        holder.footballTab = (TextView) v.findViewById(R.id.tv_football);
        holder.basketTab = (TextView) v.findViewById(R.id.tv_basket);
        holder.moreTab = (TextView) v.findViewById(R.id.tv_more);
        holder.marginTopView = v.findViewById(R.id.view_marginTop);
        holder.marginBottomView = v.findViewById(R.id.view_marginBottom);
        holder.paddingTopView = v.findViewById(R.id.view_paddingTop);
        holder.paddingBottomView = v.findViewById(R.id.view_paddingBottom);
        return holder;
    }

    /**
     * Each branch sets the visibility of the parts it uses, because the row may carry settings
     * from an earlier bind; a title type other than 1, 2 or 3 leaves the recycled row unchanged.
     */
    private void bindTitle(TitleHolder holder, int position) {
        QiubaItem ba = b(position);

        if (ba.getTitleType() == 1) {
            holder.moreLayout.setVisibility(View.GONE);
            holder.moreText.setVisibility(View.VISIBLE);
            holder.marginTopView.setVisibility(View.GONE);
            holder.marginBottomView.setVisibility(View.GONE);

            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);
            // The count is appended in parentheses unless it is exactly "0"; e.g. "5" yields the
            // title followed by " (5)", while "0" yields the bare title.
            holder.title.setText("我的球吧" + (ba.getMyBarCount().equals("0") ? "" : " (" + ba.getMyBarCount() + ")"));
            AppUtils.setCompoundDrawables(e, holder.title, 0, 0, 0, 0);
            // Drops any click listener left on the title by an earlier bind of this recycled row.
            holder.title.setOnClickListener(null);

            holder.moreText.setVisibility(View.VISIBLE);
            holder.moreText.setOnClickListener(
                    new CreateTopicClickListener(this, ba));
        } else if (ba.getTitleType() == 2) {
            // The top margin is hidden only when a user is logged in and the list holds an item
            // with itemType 2 and title type 1. With no current user the scan is skipped and the
            // margin shows. The loop walks the list on each bind and stops at the first match.
            boolean hasMyBar = false;
            if (SessionManager.getCurrentUser() != null) {
                for (int i = 0; i < d.size(); i++) {
                    QiubaItem item = d.get(i);
                    if (item.itemType == 2 && item.getTitleType() == 1) {
                        hasMyBar = true;
                        break;
                    }
                }
            }
            holder.moreLayout.setVisibility(View.GONE);
            holder.moreText.setVisibility(View.GONE);
            holder.marginTopView.setVisibility(hasMyBar ? View.GONE : View.VISIBLE);
            holder.marginBottomView.setVisibility(View.GONE);
            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);
            holder.title.setText("热门话题");
            AppUtils.setCompoundDrawables(e, holder.title, 0, 0, 0, 0);
            holder.title.setOnClickListener(null);
            holder.moreText.setVisibility(View.GONE);
        } else if (ba.getTitleType() == 3) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.moreText.setVisibility(View.GONE);
            holder.marginTopView.setVisibility(View.VISIBLE);
            holder.marginBottomView.setVisibility(View.GONE);

            holder.paddingTopView.setVisibility(View.VISIBLE);
            holder.paddingBottomView.setVisibility(View.VISIBLE);
            holder.marginTopView.setVisibility(View.VISIBLE);
            holder.title.setText("推荐球吧");

            // Each tab gets a new listener bound to this title's item; the football tab reports
            // action ShowType with argument "football", while the other two use ShowBasketClick
            // and ShowMoreClick.
            holder.footballTab.setOnClickListener(
                    new ShowTypeClickListener(this, ba));
            holder.basketTab.setOnClickListener(
                    new ShowBasketClick(this, ba));
            holder.moreTab.setOnClickListener(
                    new ShowMoreClick(this, ba));
            holder.moreText.setVisibility(View.GONE);

        }
    }

    private HotTopicHolder createHotTopicHolder() {
        View v = LayoutInflater.from(e).inflate(R.layout.qiuba_index_hottopic_item, null);
        HotTopicHolder holder = new HotTopicHolder(v);
        holder.icon = (ImageView) v.findViewById(R.id.img_user);
        holder.title = (TextView) v.findViewById(R.id.tv_title);
        holder.source = (TextView) v.findViewById(R.id.tv_from);
        holder.viewCount = (TextView) v.findViewById(R.id.tv_viewCount);
        holder.replyCount = (TextView) v.findViewById(R.id.tv_replyCount);
        return holder;
    }

    private void bindHotTopic(HotTopicHolder holder, int position) {
        QiubaItem hottopic = b(position);
        // The order label is looked up on each bind instead of being cached. It shows the raw
        // adapter position, which also counts title and spacer rows; e.g. a hot topic at list
        // position 4 shows "4".
        TextView orderText = (TextView) holder.rootView.findViewById(R.id.tv_center);
        orderText.setText(position + "");
        AppUtils.loadImage(holder.icon, ApiHosts.getPicHost() + hottopic.getAvatarPath());
        holder.title.setText(hottopic.getHotTitle());
        // Only a highlight of exactly "1" makes the title red; any other value sets black, which
        // also undoes a red color left on a recycled row.
        if (hottopic.getHighlight().equals("1")) {
            holder.title.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        } else {
            holder.title.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        }
        // The line is built as HTML and rendered through Html.fromHtml, so the poster name keeps
        // the styling AppUtils.wrapColorFont adds.
        holder.source.setText(Html.fromHtml(
                AppUtils.wrapColorFont("#DE5700", hottopic.getPostUser())
                        + " 来自【" + hottopic.getForumName() + "】吧"));
        holder.replyCount.setText(hottopic.getHotReplyCount());
        holder.viewCount.setText(hottopic.getViewCount());

        holder.rootView.setOnClickListener(
                new ViewTopicDetailClick(this, hottopic));
    }

    private BaHolder createBaHolder() {
        View v = LayoutInflater.from(e).inflate(R.layout.qiuba_index_qiuba_item, null);
        BaHolder holder = new BaHolder(v);
        // Both halves contain the same sub-layout with the same ids, so each child is looked up
        // inside its own half; a lookup from v alone could not tell the two copies apart.
        holder.leftLayout = v.findViewById(R.id.sub_left);
        holder.rightLayout = v.findViewById(R.id.sub_right);

        holder.leftBarImage = (ImageView) holder.leftLayout.findViewById(R.id.img_ba);
        holder.leftOwnerImage = (ImageView) holder.leftLayout.findViewById(R.id.img_owner);
        holder.leftName = (TextView) holder.leftLayout.findViewById(R.id.tv_name);
        holder.leftUserCount = (TextView) holder.leftLayout.findViewById(R.id.tv_userCount);
        holder.leftTodayCount = (TextView) holder.leftLayout.findViewById(R.id.tv_todayTopicCount);

        holder.rightBarImage = (ImageView) holder.rightLayout.findViewById(R.id.img_ba);
        holder.rightOwnerImage = (ImageView) holder.rightLayout.findViewById(R.id.img_owner);
        holder.rightName = (TextView) holder.rightLayout.findViewById(R.id.tv_name);
        holder.rightUserCount = (TextView) holder.rightLayout.findViewById(R.id.tv_userCount);
        holder.rightTodayCount = (TextView) holder.rightLayout.findViewById(R.id.tv_todayTopicCount);
        return holder;
    }

    /**
     * Binds a row that holds up to two bars. A side whose bar id is empty is made INVISIBLE, not
     * GONE, so it keeps its space in the row. Otherwise every field of that side is rebound,
     * because the holder may be reused.
     */
    private void bindBa(BaHolder holder, int position) {
        QiubaItem ba = b(position);
        // Both halves show the same row position; e.g. the row at position 7 labels both bars "7".
        TextView leftTextLabel = (TextView) holder.leftLayout.findViewById(R.id.tv_center);
        TextView rightTextLabel = (TextView) holder.rightLayout.findViewById(R.id.tv_center);
        leftTextLabel.setText(position + "");
        rightTextLabel.setText(position + "");
        if (ba.getLeftBarId().equals("")) {
            holder.leftLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            // Only itemType 6 sets the selector background here; other item types keep whatever
            // background the view already has.
            if (ba.itemType == 6) {
                holder.leftLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            // Selected state is set on every bind, so the selector reflects this item rather than
            // the row's earlier use.
            holder.leftLayout.setSelected(ba.isLeftSelected());
            AppUtils.loadImage(holder.leftBarImage, ApiHosts.getConfiguredBaHost() + ba.getLeftBarImage());
            holder.leftName.setText(ba.getLeftName());
            holder.leftUserCount.setText(String.valueOf(ba.getLeftUserCount()));
            holder.leftTodayCount.setText(String.valueOf(ba.getLeftTodayCount()));

            // A verified value of "1" passes the verified icon for this side's name; any other
            // value passes 0 in that slot instead.
            String isVerified = ba.getLeftIsVerified();
            AppUtils.setCompoundDrawables(e, holder.leftName, 0, 0, isVerified.equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);
            // Owner types "1", "2" and "5" each map to a badge, using the skin variant when
            // ThemeUtils.isSkinTheme() is true; any other type leaves the id at 0, and the badge
            // is then hidden with GONE.
            String ownerType = ba.getLeftOwnerType();
            int leftOwnerImage = 0;
            if (ownerType.equals("1")) {
                if (ThemeUtils.isSkinTheme()) {
                    leftOwnerImage = R.drawable.icon_qiuba_bazhu_skin_yj;
                } else {
                    leftOwnerImage = R.drawable.icon_qiuba_bazhu;
                }
            } else if (ownerType.equals("2")) {
                if (ThemeUtils.isSkinTheme()) {
                    leftOwnerImage = R.drawable.icon_qiuba_fuba_skin_yj;
                } else {
                    leftOwnerImage = R.drawable.icon_qiuba_fuba;
                }
            } else if (ownerType.equals("5")) {
                if (ThemeUtils.isSkinTheme()) {
                    leftOwnerImage = R.drawable.icon_qiuba_renzheng_skin_yj;
                } else {
                    leftOwnerImage = R.drawable.icon_qiuba_renzheng;
                }
            }
            if (leftOwnerImage != 0) {
                holder.leftOwnerImage.setVisibility(View.VISIBLE);
                holder.leftOwnerImage.setBackgroundResource(leftOwnerImage);
            } else {
                holder.leftOwnerImage.setVisibility(View.GONE);
            }


            // Each half gets its own listener class, and both listeners are bound to the same row
            // item.
            holder.leftLayout.setOnClickListener(
                    new QiubaLeftDetailClick(this, ba));
        }

        // The right side repeats the left-side rules, using the right-hand fields of the same
        // item.
        if (ba.getRightBarId().equals("")) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            if (ba.itemType == 6) {
                holder.rightLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            holder.rightLayout.setSelected(ba.isRightSelected());
            AppUtils.loadImage(holder.rightBarImage, ApiHosts.getConfiguredBaHost() + ba.getRightBarImage());
            holder.rightName.setText(ba.getRightName());
            holder.rightUserCount.setText(String.valueOf(ba.getRightUserCount()));
            holder.rightTodayCount.setText(String.valueOf(ba.getRightTodayCount()));

            String isVerified = ba.getRightIsVerified();
            AppUtils.setCompoundDrawables(e, holder.rightName, 0, 0, isVerified.equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);
            String ownerType = ba.getRightOwnerType();
            int rightOwnerImage = 0;
            if (ownerType.equals("1")) {
                if (ThemeUtils.isSkinTheme()) {
                    rightOwnerImage = R.drawable.icon_qiuba_bazhu_skin_yj;
                } else {
                    rightOwnerImage = R.drawable.icon_qiuba_bazhu;
                }
            } else if (ownerType.equals("2")) {
                if (ThemeUtils.isSkinTheme()) {
                    rightOwnerImage = R.drawable.icon_qiuba_fuba_skin_yj;
                } else {
                    rightOwnerImage = R.drawable.icon_qiuba_fuba;
                }
            } else if (ownerType.equals("5")) {
                if (ThemeUtils.isSkinTheme()) {
                    rightOwnerImage = R.drawable.icon_qiuba_renzheng_skin_yj;
                } else {
                    rightOwnerImage = R.drawable.icon_qiuba_renzheng;
                }
            }
            if (rightOwnerImage != 0) {
                holder.rightOwnerImage.setVisibility(View.VISIBLE);
                holder.rightOwnerImage.setBackgroundResource(rightOwnerImage);
            } else {
                holder.rightOwnerImage.setVisibility(View.GONE);
            }
            holder.rightLayout.setOnClickListener(
                    new QiubaRightDetailClick(this, ba));
        }
    }

    class HotTopicHolder extends ViewHolder {
        ImageView icon;
        TextView title;
        TextView source;
        TextView viewCount;
        TextView replyCount;

        public HotTopicHolder(View root) {
            super(root);
        }
    }

    class TitleHolder extends ViewHolder {
        TextView title;
        TextView moreText;
        LinearLayout moreLayout;
        TextView footballTab;
        TextView basketTab;
        TextView moreTab;
        View marginTopView;
        View marginBottomView;
        View paddingTopView;
        View paddingBottomView;

        public TitleHolder(View root) {
            super(root);
        }
    }


    /**
     * The left and right fields point into separate copies of the same sub-layout, filled by
     * createBaHolder.
     */
    class BaHolder extends ViewHolder {
        View leftLayout;
        ImageView leftBarImage, leftOwnerImage;
        TextView leftName, leftUserCount, leftTodayCount;

        View rightLayout;
        ImageView rightBarImage, rightOwnerImage;
        TextView rightName, rightUserCount, rightTodayCount;

        public BaHolder(View root) {
            super(root);
        }
    }
}
