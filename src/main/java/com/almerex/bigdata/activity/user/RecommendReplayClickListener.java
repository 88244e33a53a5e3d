/*
 * Replays audio for a MyRecommActivity item. It takes the SoundPlayButton stored as the voice
 * layout's tag and passes it, with the item's stadium value, to toggleSound. A guest gets the
 * login prompt.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class RecommendReplayClickListener implements android.view.View.OnClickListener {
    final MyRecommActivity activity;
    final int position;
    final MyRecommActivity.ItemHolder holder;

    RecommendReplayClickListener(MyRecommActivity activity, int position, MyRecommActivity.ItemHolder holder) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() != null) {
            MatchDetail mc = activity.recList.get(position);
            String stadium = mc.getStadium();
            // An empty stadium value, or a null tag because no button was created yet, makes the
            // click do nothing.
            if (!stadium.equals("")) {
                if (holder.voiceButtonLayout.getTag() != null) {
                    SoundPlayButton b = (SoundPlayButton) holder.voiceButtonLayout.getTag();
                    activity.toggleSound(b, stadium);
                }
            }
        } else {
            activity.showLoginPrompt();
        }
    }
}
