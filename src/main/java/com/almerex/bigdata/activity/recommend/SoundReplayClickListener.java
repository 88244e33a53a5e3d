/*
 * Handles a repeat tap on a row's sound control in AttFragment. The gating is the same as in
 * SoundPlayClickListener: login is required, the row becomes the playing position, and a live
 * match with a voice URL plays while anything else is decided by rectype, level and odds. The
 * difference is that playback reuses the SoundPlayButton stored as the voiceBtnLayout tag, so no
 * new view is added.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class SoundReplayClickListener implements View.OnClickListener {

    final AttFragment fragment;
    final int position;
    final AttFragment.ItemHolder holder;
    final String type;
    final int level;
    final String tag;
    final double odds;


    SoundReplayClickListener(AttFragment attFragment, int p, AttFragment.ItemHolder itemHolder, String rectype,int levelflag,String username,double openodds) {
        this.fragment = attFragment;
        this.position = p;
        this.holder = itemHolder;
        this.type = rectype;
        this.level = levelflag;
        this.tag= username;
        this.odds= openodds;
    }

    @Override
    public void onClick(View v) {
        boolean isLogin = AccountHelper.getCurrentUser() != null;
        if (!isLogin) {
            fragment.activity.showLoginPrompt();
        } else {
            // Set before branching, so the fragment tracks this row even when only the pay dialog
            // or a load follows.
            fragment.playingPosition = this.position;
            MatchDetail m = fragment.attList.get(this.position);
            boolean isLive = m.isLive();
            String voiceUrl = m.getStadium();
            if (isLive && (voiceUrl.equals("") == false)) {
                // The tag is the button stored by SoundPlayClickListener; repeated replays reuse
                // it, so the layout does not grow.
                SoundPlayButton replayBtn = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                fragment.activity.toggleSound(replayBtn, voiceUrl);
            } else {
                String str2 = this.type;
                // For either listed rectype value, level above 0 loads and level 0 or below shows
                // the pay dialog; for other types, odds above 0 shows the dialog and otherwise it
                // loads. Example: a listed type with level 0 shows the dialog.
                boolean z = str2.equals("初级分析师") || str2.equals("初級分析師");
                if (z) {
                    if (level > 0) {
                        fragment.activity.showRefreshLoading();
                        fragment.evaluationHelper.loadRank(position, tag, "play_tag");
                    } else {
                        fragment.activity.showPayDialog(position, "play_tag", odds + "", tag, fragment.evaluationHelper, fragment.footerText);
                    }
                } else if (odds > 0) {
                    fragment.activity.showPayDialog(this.position, "play_tag", odds + "", tag, fragment.evaluationHelper, fragment.footerText);
                } else {
                    // showRefreshLoading comes before loadRank, so the indicator is already up
                    // when the load starts.
                    fragment.activity.showRefreshLoading();
                    fragment.evaluationHelper.loadRank(position, tag, "play_tag");
                }
            }


        }
    }

}
