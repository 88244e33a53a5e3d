/*
 * Handles a tap on a record's voice button when a SoundPlayButton is already stored on the holder.
 * Logged-out users get the login prompt. Otherwise the record is played directly or routed to the
 * activity's pay dialog or to the evaluator's loadRank under "play_tag".
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class PlayCacheClickListener implements View.OnClickListener {
    final JXFragment fragment;
    final int position;
    final String uid;
    final JXFragment.ItemViewHolder holder;
    final String role;
    final int flag;
    final String matchId;
    final double amount;
    PlayCacheClickListener(JXFragment fragment, int position, String uid, JXFragment.ItemViewHolder holder, String role, int flag, String matchId, double amount) {
        this.fragment = fragment;
        this.position = position;
        this.uid = uid;
        this.holder = holder;
        this.role = role;
        this.flag = flag;
        this.matchId = matchId;
        this.amount = amount;
    }
    @Override
    public void onClick(View v) {
        if (AccountHelper.getCurrentUser() == null) {
            fragment.activity.showLoginPrompt();
        } else {
            // playingPosition is updated before any branch runs, including branches that only open
            // the pay dialog or start a request.
            fragment.playingPosition = position;
            MatchDetail dataObject = fragment.records.get(position);
            boolean havePlayed = dataObject.isLive();
            String stadium = dataObject.getStadium();
            //本用户播放了
            if (AccountHelper.getCurrentUser().getUserId().equals(uid) && !stadium.equals("")){
                dataObject.setLive(true);
                SoundPlayButton soundPlayButton = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                fragment.activity.toggleSound(soundPlayButton, stadium);
            } else {
                // Another user's record plays without a request only once isLive reports it as
                // played.
                if (havePlayed && !stadium.equals("")) {
                    SoundPlayButton soundPlayButton =(SoundPlayButton) holder.voiceBtnLayout.getTag();
                    fragment.activity.toggleSound(soundPlayButton, stadium);
                } else {
                    // For roles other than these two labels, an amount above 0 opens the pay
                    // dialog and any other amount loads directly. For the two labels, a positive
                    // flag loads directly and otherwise the dialog opens, even when the amount is
                    // 0. The amount is sent as text, so 5.0 becomes "5.0".
                    if (!role.equals("初级分析师") && !role.equals("初級分析師")) {
                        //如果需要付费
                        if (amount > 0) {
                            fragment.activity.showPayDialog(position, "play_tag", amount + "", matchId, fragment.evaluator, fragment.recommendId);
                        } else {
                            fragment.activity.showRefreshLoading();
                            fragment.evaluator.loadRank(position, matchId, "play_tag");
                        }
                    } else {
                        if (flag > 0) {
                            fragment.activity.showRefreshLoading();
                            fragment.evaluator.loadRank(position, matchId, "play_tag");
                        } else {
                            fragment.activity.showPayDialog(position, "play_tag", amount + "", matchId, fragment.evaluator, fragment.recommendId);
                        }
                    }
                }
            }
        }
    }
}
