/*
 * Click handler for a like icon inside an adapter row. It creates the presenter's LikePopup on
 * first use and then reuses it. Before showing, it points the popup at this row's target id and
 * anchors it directly below the row's goodIcon with no offset.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.almerex.bigdata.widget.LikePopup;

class InnerDropDownClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter.SoundListAdapter outer;
    final String text;
    final OtherUserSoundPresenter.SoundListAdapter.ItemHolder holder;

    InnerDropDownClickListener(OtherUserSoundPresenter.SoundListAdapter o, String target, OtherUserSoundPresenter.SoundListAdapter.ItemHolder h) {
        outer = o;
        text = target;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        // Created lazily and stored on the presenter, so later clicks only retarget and re-show
        // the same popup.
        if (outer.presenter.soundPlayer == null) {
            outer.presenter.soundPlayer = new LikePopup(outer.presenter.activity, outer.presenter);
        }
        outer.presenter.soundPlayer.setTargetId(text);
        outer.presenter.soundPlayer.showAsDropDown(holder.goodIcon, 0, 0);
    }
}
