/*
 * Anchors the fragment's shared LikePopup to an item's badgeIcon and points it at the given text
 * id.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class ShowDropDownListener implements View.OnClickListener {
    final JXFragment fragment;
    final String text;
    final JXFragment.ItemViewHolder holder;
    ShowDropDownListener(JXFragment fragment, String text, JXFragment.ItemViewHolder holder) {
        this.fragment = fragment;
        this.text = text;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The popup is created only when the fragment has none yet, and the same popup then serves
        // every item.
        if(fragment.itemHelper == null){
            fragment.itemHelper = new LikePopup(fragment.activity, fragment);
        }
        fragment.itemHelper.setTargetId(text);
        // The popup is shifted left by the badge width plus 152 dp converted to pixels; a 50 px
        // badge with 456 px gives x = -506.
        fragment.itemHelper.showAsDropDown(holder.badgeIcon,-holder.badgeIcon.getWidth() - AppUtils.dpToPx(fragment.activity,152.0F), 0);
    }
}
