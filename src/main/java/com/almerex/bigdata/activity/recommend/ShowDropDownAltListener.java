/*
 * Shows the fragment's shared LikePopup beside an item's badgeIcon, aimed at the given text id.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class ShowDropDownAltListener implements View.OnClickListener {
    final JXFragment fragment;
    final String text;
    final JXFragment.ItemViewHolder holder;
    ShowDropDownAltListener(JXFragment fragment, String text, JXFragment.ItemViewHolder holder) {
        this.fragment = fragment;
        this.text = text;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The popup is built lazily on the first click and kept on the fragment for reuse by every
        // item.
        if(fragment.itemHelper == null){
            fragment.itemHelper = new LikePopup(fragment.activity, fragment);
        }
        fragment.itemHelper.setTargetId(text);
        // The x offset is minus the badge width minus 152 dp in pixels; a 40 px badge with dpToPx
        // returning 304 gives -344.
        fragment.itemHelper.showAsDropDown(holder.badgeIcon,-holder.badgeIcon.getWidth()-AppUtils.dpToPx(fragment.activity,152.0F),0);
    }
}
