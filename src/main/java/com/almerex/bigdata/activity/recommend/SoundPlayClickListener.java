/*
 * Handles the first tap on a row's sound control in AttFragment. Without login it shows only the
 * login prompt. With login it records the row as the playing position, and for a live match with a
 * voice URL it creates a SoundPlayButton in the row and starts playback. Otherwise the rectype,
 * level and odds captured at bind time decide between loading the content and showing the pay
 * dialog. SoundReplayClickListener later reuses the button stored here.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class SoundPlayClickListener implements View.OnClickListener {

    final AttFragment fragment;
    final int position;
    final AttFragment.ItemHolder holder;
    final String type;
    final int level;
    final String tag;
    final double odds;


    SoundPlayClickListener(AttFragment attFragment, int p, AttFragment.ItemHolder itemHolder, String rectype, int levelflag,String username,double openodds) {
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
            // Set before branching, so playingPosition names this row even when no sound starts.
            fragment.playingPosition = this.position;
            // position is captured at bind time and must still be a valid index into attList; a
            // list changed since then can return another row or throw.
            MatchDetail m = fragment.attList.get(this.position);
            boolean isLive = m.isLive();
            // The string from getStadium is used as the voice URL.
            String voiceUrl = m.getStadium();

            if (isLive && (voiceUrl.equals("") == false)) {
                // A new button is added on every such click and the tag is replaced, so a later
                // replay gets the newest button; the static voice layout is hidden.
                SoundPlayButton playBtn = new SoundPlayButton(fragment.activity);
                holder.voiceBtnLayout.addView(playBtn);
                holder.voiceBtnLayout.setTag(playBtn);
                holder.staticVoiceLayout.setVisibility(View.GONE);
                SoundPlayButton playBtn2 = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                fragment.activity.toggleSound(playBtn2, voiceUrl);
            } else {
                String str = this.type;
                // For either listed rectype value, level above 0 loads directly and level 0 or
                // below shows the pay dialog; for other types, odds above 0 shows the pay dialog
                // and otherwise it loads. Example: another type with odds 2.5 shows the dialog
                // with "2.5".
                boolean z = str.equals("初级分析师") || str.equals("初級分析師");
                if (z) {
                    if (level > 0) {
                        fragment.activity.showRefreshLoading();
                        fragment.evaluationHelper.loadRank(position, tag, "play_tag");
                    } else {
                        // odds goes to the dialog as text, so 0.0 becomes "0.0".
                        fragment.activity.showPayDialog(position, "play_tag", odds + "", tag, fragment.evaluationHelper, fragment.footerText);
                    }
                } else if (odds > 0) {
                    fragment.activity.showPayDialog(this.position, "play_tag", odds + "", tag, fragment.evaluationHelper, fragment.footerText);
                } else {
                    fragment.activity.showRefreshLoading();
                    fragment.evaluationHelper.loadRank(position, tag, "play_tag");
                }
            }
        }

    }

}
