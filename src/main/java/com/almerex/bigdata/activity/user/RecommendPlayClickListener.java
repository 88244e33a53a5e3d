/*
 * Starts audio for an item in MyRecommActivity. It needs a signed-in user and a non-empty stadium
 * value at this position in recList. It then adds a new SoundPlayButton to the item's voice layout
 * and stores it as the layout's tag for the replay listener. Finally it hides the static voice
 * layout and passes the button to toggleSound.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class RecommendPlayClickListener implements android.view.View.OnClickListener {
    final MyRecommActivity activity;
    final int position;
    final MyRecommActivity.ItemHolder holder;

    RecommendPlayClickListener(MyRecommActivity activity, int position, MyRecommActivity.ItemHolder holder) {
        this.activity = activity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() != null) {
            MatchDetail mc = activity.recList.get(position);
            String stadium = mc.getStadium();
            // Unlike the ListenerRecordActivity version, an empty stadium value does nothing here
            // and shows no toast.
            if (!stadium.equals("")) {
                final SoundPlayButton soundBtn = new SoundPlayButton(activity);
                holder.voiceButtonLayout.addView(soundBtn);
                holder.voiceButtonLayout.setTag(soundBtn);
                holder.staticVoiceLayout.setVisibility(View.GONE);

                SoundPlayButton b = (SoundPlayButton) holder.voiceButtonLayout.getTag();
                activity.toggleSound(b, stadium);
            }
        } else {
            activity.showLoginPrompt();
        }
    }
}
