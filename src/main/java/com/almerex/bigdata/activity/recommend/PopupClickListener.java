/*
 * Does what DropdownClickListener does, but for an AttFragment.ItemHolder: it lazily creates the
 * fragment's shared LikePopup, sets its target id and anchors it left of goodIcon.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class PopupClickListener implements View.OnClickListener {

    final AttFragment fragment;
    final String text;
    final AttFragment.ItemHolder holder;

    PopupClickListener(AttFragment attFragment, String str, AttFragment.ItemHolder itemHolder) {
        this.fragment = attFragment;
        this.text = str;
        this.holder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // Created only once per fragment; later clicks reuse the same popup and only retarget it.
        if (fragment.voicePlayer == null) {
            fragment.voicePlayer = new LikePopup(fragment.activity, fragment);
        }

        fragment.voicePlayer.setTargetId(text);
        // Example: with a 48-pixel icon and dpToPx returning 304 for 152dp, x is -48 - 304 = -352,
        // and y stays 0.
        fragment.voicePlayer.showAsDropDown(this.holder.goodIcon, -this.holder.goodIcon.getWidth() - AppUtils.dpToPx(fragment.activity, 152.0f), 0);

    }
}
