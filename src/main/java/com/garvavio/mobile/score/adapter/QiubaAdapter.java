/*
 * Adapts QiubaItem entries into a list with three row kinds chosen by getItemViewType: section
 * titles (type 1), two-cell item rows (type 2) and a load-more row (type 3), with d() used for
 * anything else. Title and item rows are inflated once and then rebound through a ViewHolder
 * reused from convertView. Each bind attaches new click objects from this package that capture the
 * adapter and the item. Those objects send every click to the listener field through onAction with
 * an action string and an argument, so the caller decides what each click does.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class QiubaAdapter extends BaseListAdapter<QiubaItem> {
    /**
     * Target of every onAction call made by CreateTitleClick, MoreTitleClick, LoadMoreClick,
     * QiubaLeftItemClick and QiubaRightItemClick; it is package-visible so they can read it
     * directly.
     */
    ActionListener listener;

    public QiubaAdapter(List<QiubaItem> list, Context c, ActionListener listener, OnPageLoadListener displayImageOptions) {
        super(list, c, displayImageOptions);
        this.listener = listener;
    }

    /**
     * This count must exceed the largest value getItemViewType returns, as ListView requires; item
     * types 1 to 3 are handled explicitly.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The type decides both the layout and the binder, so a new row kind needs a branch here
        // and a higher getViewTypeCount.
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            return getTitleView(position, convertView);
        } else if (itemType == 2) {
            return getItemView(position, convertView);
        } else if (itemType == 3) {
            return getLoadMoreView(position, convertView);
        } else {
            return d();
        }
    }

    /**
     * Title rows reuse the holder from a recycled view when one is passed, and are rebound in full
     * each time.
     */
    public View getTitleView(int position, View convertView) {
        QiubaTitleHolder holder = null;
        if (convertView == null) {
            holder = createTitleHolder();
        } else {
            holder = (QiubaTitleHolder) ViewHolder.getHolder(convertView);
        }
        bindTitle(holder, position);
        return holder.rootView;
    }

    private QiubaTitleHolder createTitleHolder() {
        int res = R.layout.qiuba_index_qiuba_title;
        // The layout is inflated without a parent, so the root's layout parameters from XML are
        // not resolved against the list.
        View view = LayoutInflater.from(e).inflate(res, null);
        QiubaTitleHolder holder = new QiubaTitleHolder(view);
        holder.titleView = (CheckedTextView) view.findViewById(R.id.tv_title);
        holder.moreView = (TextView) view.findViewById(R.id.tv_more);
        holder.addView = (TextView) view.findViewById(R.id.tv_addnew);
        return holder;
    }

    /**
     * Every title view's visibility and text are reset here, because a recycled row may carry the
     * other title kind's state.
     */
    private void bindTitle(QiubaTitleHolder holder, int position) {
        QiubaItem item = b(position);
        // For titleType 1 the add view is shown and a count suffix is added, e.g. title "Mine"
        // with count 3 reads "Mine (3)" and count 0 gives just "Mine". Other titles hide the add
        // view and show more only when showMore is set.
        if (item.titleType==1) {
            holder.addView.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
            holder.titleView.setText(item.title + (item.count == 0 ? "" : " (" + item.count + ")"));
        } else {
            holder.addView.setVisibility(View.GONE);
            if (item.showMore){
                holder.moreView.setVisibility(View.VISIBLE);
            }else{
                holder.moreView.setVisibility(View.GONE);
            }
            holder.titleView.setText(item.title);
        }
        // Both handlers are attached whatever the visibility; a GONE view takes no clicks, so only
        // the visible one acts.
        holder.addView.setOnClickListener(new CreateTitleClick(this,item));
        holder.moreView.setOnClickListener(new MoreTitleClick(this,item));
    }

    /**
     * Item rows follow the same reuse-or-create step as title rows, then bindItem fills both
     * cells.
     */
    public View getItemView(int position, View convertView) {
        QiubaItemHolder holder = null;
        if (convertView == null) {
            holder = createItemHolder();
        } else {
            holder = (QiubaItemHolder) ViewHolder.getHolder(convertView);
        }
        bindItem(holder, position);
        return holder.rootView;
    }

    private QiubaItemHolder createItemHolder() {
        int res = R.layout.qiuba_index_qiuba_item;
        View view = LayoutInflater.from(e).inflate(res, null);
        QiubaItemHolder holder = new QiubaItemHolder(view);
        // Each item row holds two cells with the same ids, so lookups are scoped to leftLayout and
        // rightLayout rather than the whole row.
        holder.leftLayout = view.findViewById(R.id.sub_left);
        holder.rightLayout = view.findViewById(R.id.sub_right);

        holder.leftBadge = (ImageView) holder.leftLayout.findViewById(R.id.img_ba);
        holder.leftOwner = (ImageView) holder.leftLayout.findViewById(R.id.img_owner);
        holder.leftName = (TextView) holder.leftLayout.findViewById(R.id.tv_name);
        holder.leftUserCount = (TextView) holder.leftLayout.findViewById(R.id.tv_userCount);
        holder.leftTopicCount = (TextView) holder.leftLayout.findViewById(R.id.tv_todayTopicCount);

        holder.rightBadge = (ImageView) holder.rightLayout.findViewById(R.id.img_ba);
        holder.rightOwner = (ImageView) holder.rightLayout.findViewById(R.id.img_owner);
        holder.rightName = (TextView) holder.rightLayout.findViewById(R.id.tv_name);
        holder.rightUserCount = (TextView) holder.rightLayout.findViewById(R.id.tv_userCount);
        holder.rightTopicCount = (TextView) holder.rightLayout.findViewById(R.id.tv_todayTopicCount);
        return holder;
    }

    private void bindItem(QiubaItemHolder holder, int position) {
        QiubaItem item = b(position);
        // tv_center is looked up on every bind rather than cached in the holder, and it shows the
        // row position as text, e.g. position 4 gives "4".
        TextView leftCenter = (TextView) holder.leftLayout.findViewById(R.id.tv_center);
        TextView rightCenter = (TextView) holder.rightLayout.findViewById(R.id.tv_center);
        leftCenter.setText(position + "");
        rightCenter.setText(position + "");
        // An empty left id hides the cell with INVISIBLE, which keeps its space so the right cell
        // stays in its column.
        if (item.getLeftId().equals("")) {
            holder.leftLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.leftLayout.setVisibility(View.VISIBLE);
            // Rows with itemType 6 get the guess-change background, and setSelected below sets the
            // selected state that this background can react to.
            if (item.itemType == 6) {
                holder.leftLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            holder.leftLayout.setSelected(item.isLeftSelected());
            // The badge URL is the configured host with the item's relative icon path appended
            // directly.
            String imgUrl = ApiHosts.getConfiguredBaHost() + item.getLeftIcon();
            AppUtils.loadImage(holder.leftBadge, imgUrl);

            holder.leftName.setText(item.getLeftName());
            holder.leftUserCount.setText(String.valueOf(item.getLeftUserCount()));
            holder.leftTopicCount.setText(String.valueOf(item.getLeftTodayTopicCount()));

            // An isV value of "1" puts the verified icon at the right of the name; any other value
            // passes 0 for that slot.
            AppUtils.setCompoundDrawables(e, holder.leftName, 0, 0, item.getLeftIsV().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);
            String leftOwnerType = item.getLeftRole();
            int leftOwnerResId = 0;
            // Roles "1", "2" and "5" each map to an owner icon, in its skin variant when
            // ThemeUtils.isYjSkin() is true; any other role leaves the id at 0.
            if (leftOwnerType.equals("1")) {
                leftOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_bazhu_skin_yj : R.drawable.icon_qiuba_bazhu;
            } else if (leftOwnerType.equals("2")) {
                leftOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_fuba_skin_yj : R.drawable.icon_qiuba_fuba;
            } else if (leftOwnerType.equals("5")) {
                leftOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_renzheng_skin_yj : R.drawable.icon_qiuba_renzheng;
            }
            // An id of 0 means no role matched, so the owner icon is hidden with GONE instead of
            // showing a stale image.
            if (leftOwnerResId != 0) {
                holder.leftOwner.setVisibility(View.VISIBLE);
                holder.leftOwner.setBackgroundResource(leftOwnerResId);
            } else {
                holder.leftOwner.setVisibility(View.GONE);
            }
            // Left clicks go to QiubaLeftItemClick, which passes the left id as the action
            // argument.
            holder.leftLayout.setOnClickListener(new QiubaLeftItemClick(this,item));
        }


        // The right cell repeats the left cell's logic step for step, so keep both halves in line
        // when changing either one.
        if (item.getRightId().equals("")) {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.rightLayout.setVisibility(View.VISIBLE);
            if (item.itemType == 6) {
                holder.rightLayout.setBackgroundResource(R.drawable.selector_bg_guess_change);
            }
            // Selection state comes from the item's right flag, independent of the left cell.
            holder.rightLayout.setSelected(item.isRightSelected());
            String imgUrl = ApiHosts.getConfiguredBaHost() + item.getRightIcon();
            AppUtils.loadImage(holder.rightBadge, imgUrl);
            holder.rightName.setText(item.getRightName());
            holder.rightUserCount.setText(String.valueOf(item.getRightUserCount()));
            holder.rightTopicCount.setText(String.valueOf(item.getRightTodayTopicCount()));

            // The same isV rule as the left name: "1" adds the verified icon, and anything else
            // passes 0.
            AppUtils.setCompoundDrawables(e, holder.rightName, 0, 0, item.getRightIsV().equals("1") ? R.drawable.icon_qiuba_isv2 : 0, 0);
            String rightOwnerType = item.getRightRole();
            int rightOwnerResId = 0;
            if (rightOwnerType.equals("1")) {
                rightOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_bazhu_skin_yj : R.drawable.icon_qiuba_bazhu;
            } else if (rightOwnerType.equals("2")) {
                rightOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_fuba_skin_yj : R.drawable.icon_qiuba_fuba;
            } else if (rightOwnerType.equals("5")) {
                rightOwnerResId = (ThemeUtils.isYjSkin()) ? R.drawable.icon_qiuba_renzheng_skin_yj : R.drawable.icon_qiuba_renzheng;
            }
            // If no role matched, the right owner icon is hidden, mirroring the left cell.
            if (rightOwnerResId != 0) {
                holder.rightOwner.setVisibility(View.VISIBLE);
                holder.rightOwner.setBackgroundResource(rightOwnerResId);
            } else {
                holder.rightOwner.setVisibility(View.GONE);
            }
            // Right clicks go to QiubaRightItemClick, which passes the right id instead.
            holder.rightLayout.setOnClickListener(new QiubaRightItemClick(this,item));
        }
    }

    /**
     * Load-more rows use no holder: a recycled view is returned as it is, and only its click
     * listener is replaced.
     */
    public View getLoadMoreView(int position, View convertView) {
        if (convertView == null) {
            int res = R.layout.qiuba_index_loadmore;
            convertView = LayoutInflater.from(e).inflate(res, null);
        }
        QiubaItem item = d.get(position);
        // A new LoadMoreClick is set on every call, so the click always carries the item now at
        // this position.
        convertView.setOnClickListener(new LoadMoreClick(this,item));
        return convertView;
    }

    /**
     * Holds the title row's text, more and add views for reuse across recycled title rows.
     */
    class QiubaTitleHolder extends ViewHolder {
        CheckedTextView titleView;
        TextView moreView, addView;

        public QiubaTitleHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Holds both cells' containers and subviews so bindItem can fill each half without repeated
     * lookups.
     */
    class QiubaItemHolder extends ViewHolder {
        View leftLayout, rightLayout;
        ImageView leftBadge, leftOwner;
        TextView leftName, leftUserCount, leftTopicCount;
        ImageView rightBadge, rightOwner;
        TextView rightName, rightUserCount, rightTopicCount;

        public QiubaItemHolder(View rootView) {
            super(rootView);
        }
    }
}
