/*
 * Opens a shared LikePopup for a row of the attention list adapter, creating it lazily on the
 * owning fragment and anchoring it beside the row's goodIcon.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class DropdownClickListener implements View.OnClickListener {

    final AttFragment.AttListAdapter fragment;
    final String text;
    final AttFragment.AttListAdapter.ViewHolder holder;


    DropdownClickListener(AttFragment.AttListAdapter rankAdapter, String str, AttFragment.AttListAdapter.ViewHolder viewHolder) {
        this.fragment = rankAdapter;
        this.text = str;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The popup is cached on the fragment, so rows reuse one instance and only its target id
        // changes per click.
        if (fragment.attFragment.voicePlayer == null) {
            fragment.attFragment.voicePlayer = new LikePopup(fragment.attFragment.activity, fragment.attFragment);
        }
        fragment.attFragment.voicePlayer.setTargetId(text);
        // The negative x offset moves the popup left by the icon width plus 152dp converted to
        // pixels, so it opens to the left of the icon.
        fragment.attFragment.voicePlayer.showAsDropDown(holder.goodIcon, -holder.goodIcon.getWidth() - AppUtils.dpToPx(fragment.attFragment.activity, 152.0f), 0);
    }
}
