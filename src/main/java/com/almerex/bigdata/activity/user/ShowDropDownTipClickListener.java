/*
 * Click handler that creates the presenter's LikePopup on first use, points it at this row's
 * target id, and shows it beside the row's goodIcon. The offset of minus the icon width minus
 * 152dp places the popup to the left of the icon.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class ShowDropDownTipClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter outer;
    final String text;
    final OtherUserSoundPresenter.ViewHolder holder;

    ShowDropDownTipClickListener(OtherUserSoundPresenter o, String target, OtherUserSoundPresenter.ViewHolder h) {
        outer = o;
        text = target;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        if (outer.soundPlayer == null) {
            outer.soundPlayer = new LikePopup(outer.activity, outer);
        }
        outer.soundPlayer.setTargetId(text);
        // For example, a 40px-wide icon at a density of 3 gives x = -40 - 456 = -496 pixels. The
        // width is 0 if the icon has not been measured yet.
        outer.soundPlayer.showAsDropDown(holder.goodIcon, -holder.goodIcon.getWidth() - AppUtils.dpToPx(outer.activity, 152.0F), 0);
    }
}
