/*
 * Replays a voice clip for a HongRankFragment row by reusing the SoundPlayButton kept as the
 * voiceBtnLayout tag, then marks the row selected.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.almerex.bigdata.widget.SoundPlayButton;

class HongRankReplayClickListener implements View.OnClickListener {

    final String text;
    final HongRankFragment.MatchHolder holder;
    final int position;

    final HongRankFragment fragment;

    HongRankReplayClickListener(HongRankFragment hongRankFragment, String voiceUrl, HongRankFragment.MatchHolder matchHolder, int p) {
        this.fragment = hongRankFragment;
        this.text = voiceUrl;
        this.holder = matchHolder;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        // An empty URL does nothing: no sound is toggled and the selection stays the same.
        if (!this.text.equals("")) {
            // In the shown code this tag is set by HongRankSoundClickListener, so a replay works
            // on the button that an earlier play click created for the same holder.
            SoundPlayButton replayBtn = (SoundPlayButton) holder.voiceBtnLayout.getTag();
            fragment.activity.toggleSound(replayBtn, text);
            fragment.setSelectedIndex(position);
        }

    }

}
