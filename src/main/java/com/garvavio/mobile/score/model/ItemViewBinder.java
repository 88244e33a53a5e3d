/*
 * Base for list-row binders. getView reuses or creates a ViewHolder, has the subclass fill it
 * through bindData, and returns the holder's root view. applyRowBackground paints alternating row
 * backgrounds.
 */
package com.garvavio.mobile.score.model;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;

public abstract class ItemViewBinder<T extends ViewHolder> {
	/**
	 * 创建
	 */
	public abstract T createHolder();
	
	/**
	 * 绑定
	 */
	public abstract void bindData(T viewHolder, int position, int type);

	/**
	 * Even and odd positions get different resources, and checked rows use selectors while
	 * unchecked rows use plain colours. For example, position 3 unchecked passes white2 and
	 * fx_item_skin_yj2 to AppUtils.setBackgroundByMode.
	 */
	public void applyRowBackground(final T viewHolder, int position,boolean checked) {
		// 奇偶行背景色
		if (position % 2 == 0) {
			if (checked) {
				AppUtils.setBackgroundByMode(viewHolder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
			} else {
				AppUtils.setBackgroundByMode(viewHolder.rootView, R.color.white, R.color.fx_item_skin_yj);
			}
		} else {
			if (checked) {
				AppUtils.setBackgroundByMode(viewHolder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
			} else {
				AppUtils.setBackgroundByMode(viewHolder.rootView, R.color.white2, R.color.fx_item_skin_yj2);
			}
		}
	}

	public View getView(int position, int viewType, View convertView) {
		ViewHolder viewHolder = null;
		// A null convertView leaves nothing to recycle. Otherwise the holder is taken from the
		// view, so bindData must overwrite every field it uses.
		if (convertView == null) {
			viewHolder = createHolder();
		} else {
			viewHolder = ViewHolder.getHolder(convertView);
		}
		bindData((T) viewHolder, position, viewType);
		return viewHolder.rootView;
	}

}
