/*
 * Click handler for a like icon in an OtherUserSoundPresenter row. It creates the presenter's
 * LikePopup on first use, points it at this row's target id and shows it beside goodIcon. The x
 * offset of minus the icon width minus 152dp moves the popup left of the icon.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class ShowDropDownClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter outer;
    final String text;
    final OtherUserSoundPresenter.ViewHolder holder;

    ShowDropDownClickListener(OtherUserSoundPresenter o, String target, OtherUserSoundPresenter.ViewHolder h) {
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
        // For example, a 60px-wide icon at a density of 2 gives x = -60 - 304 = -364 pixels. The
        // width reads 0 if the icon has not been laid out yet.
        outer.soundPlayer.showAsDropDown(holder.goodIcon, -holder.goodIcon.getWidth() - AppUtils.dpToPx(outer.activity, 152.0F), 0);
    }
}
