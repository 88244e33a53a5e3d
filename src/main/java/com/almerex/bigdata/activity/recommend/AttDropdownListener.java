/*
 * Shows the fragment's single like popup beside a row's goodIcon, set to that row's target id, and
 * creates the popup on the first click.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class AttDropdownListener implements View.OnClickListener {
	final AttFragment fragment;
	final String targetId;
	final AttFragment.ItemHolder itemHolder;

	AttDropdownListener(AttFragment fragment, String targetId, AttFragment.ItemHolder itemHolder) {
		this.fragment = fragment;
		this.targetId = targetId;
		this.itemHolder = itemHolder;
	}

	@Override
	public void onClick(View view) {
		if (fragment.voicePlayer == null) {
			fragment.voicePlayer = new LikePopup(fragment.activity, fragment);
		}
		fragment.voicePlayer.setTargetId(targetId);
		// The x offset moves the popup left by the icon width plus dpToPx(152). For a 48 px icon
		// and a 304 px result, it opens 352 px left of the icon's left edge.
		fragment.voicePlayer.showAsDropDown(itemHolder.goodIcon,
				-itemHolder.goodIcon.getWidth()-AppUtils.dpToPx(fragment.activity,152.0F), 0);
	}

}
