/*
 * Click handler for one adapter row's sound button that decides whether to play, load, or ask for
 * payment. The row position, holder, level, count, match id and odds are fixed when the listener
 * is built. Logged-out users get the login prompt. Live matches with a non-empty stadium toggle
 * the sound image. Every other case goes to api.loadRank with the "play_tag" tag or to a pay
 * dialog.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;

class InnerSoundPlayClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter.SoundListAdapter outer;
    final int position;
    final OtherUserSoundPresenter.SoundListAdapter.ItemHolder holder;
    final String level;
    final int count;
    final String matchId;
    final double odds;

    InnerSoundPlayClickListener(OtherUserSoundPresenter.SoundListAdapter o, int pos, OtherUserSoundPresenter.SoundListAdapter.ItemHolder h, String l, int c, String id, double o2) {
        outer = o;
        position = pos;
        holder = h;
        level = l;
        count = c;
        matchId = id;
        odds = o2;
    }

    @Override
    public void onClick(View v) {
        if(AccountHelper.getCurrentUser() == null) {
            outer.presenter.activity.showLoginPrompt();
        } else {
            // Set before any branch, so the playing position changes even when the click ends in a
            // pay dialog or a login-free load.
            outer.presenter.playingPosition = position;
            MatchDetail mi = outer.presenter.items.get(position);
            boolean bIsLive = mi.isLive();
            String strStadium = mi.getStadium();
            // Both conditions are needed: a live match with an empty stadium string falls through
            // to the paid/load checks.
            if(bIsLive && !strStadium.equals("")) {
                outer.presenter.activity.toggleSoundImage(holder.soundButton, strStadium);
            } else {
                // For either literal level string, a positive count loads directly and a count of
                // zero or less asks for payment. Odds become text by concatenation, e.g. 5.0
                // becomes "5.0".
                if(level.equals("初级分析师") || level.equals("初級分析師")) {
                    if(count > 0) {
                        outer.presenter.activity.showRefreshLoading();
                        outer.presenter.api.loadRank(position, matchId, "play_tag");
                    } else {
                        outer.presenter.activity.showPayDialog(position, "play_tag", odds + "", matchId, outer.presenter.api, outer.presenter.extraInfo);
                    }
                } else if(odds > 0) {
                    outer.presenter.activity.showPayDialog(position, "play_tag", odds + "", matchId, outer.presenter.api, outer.presenter.extraInfo);
                } else {
                    outer.presenter.activity.showRefreshLoading();
                    outer.presenter.api.loadRank(position, matchId, "play_tag");
                }
            }
        }
    }
}
