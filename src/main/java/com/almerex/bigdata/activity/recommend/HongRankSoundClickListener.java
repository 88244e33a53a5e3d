/*
 * Starts a voice clip for a HongRankFragment row. It creates a SoundPlayButton, adds it to
 * voiceBtnLayout, stores it as that layout's tag for later replays, hides the static voice layout,
 * then toggles sound and selects the row.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.almerex.bigdata.widget.SoundPlayButton;

class HongRankSoundClickListener implements View.OnClickListener {

    final String text;
    final HongRankFragment.MatchHolder holder;
    final int position;

    final HongRankFragment fragment;

    HongRankSoundClickListener(HongRankFragment hongRankFragment, String voiceUrl, HongRankFragment.MatchHolder matchHolder, int p) {
        this.fragment = hongRankFragment;
        this.text = voiceUrl;
        this.holder = matchHolder;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        if (!this.text.equals("")) {
            SoundPlayButton playBtn = new SoundPlayButton(fragment.activity);
            // Each click with a non-empty URL adds another button to the layout, and the tag
            // always points to the newest one.
            holder.voiceBtnLayout.addView(playBtn);
            holder.voiceBtnLayout.setTag(playBtn);
            holder.staticVoiceLayout.setVisibility(View.GONE);
            // Reading the tag back gives the playBtn that was just stored.
            SoundPlayButton playBtn2 = (SoundPlayButton) holder.voiceBtnLayout.getTag();
            fragment.activity.toggleSound(playBtn2, text);
            fragment.setSelectedIndex(position);
        }


    }

}
