/*
 * Click handler used once a row's play button exists. It reuses the SoundPlayButton stored as
 * voiceBtnLayout's tag to toggle live sound rather than adding a new one. For non-live matches, or
 * an empty stadium, it applies the same level, count and odds rules to choose between api.loadRank
 * with "play_tag" and a pay dialog.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class SoundPlayTagClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter outer;
    final int position;
    final OtherUserSoundPresenter.ViewHolder holder;
    final String level;
    final int count;
    final String matchId;
    final double odds;

    SoundPlayTagClickListener(OtherUserSoundPresenter o, int pos, OtherUserSoundPresenter.ViewHolder h, String l, int c, String id, double o2) {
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
            outer.activity.showLoginPrompt();
        }else {
            MatchDetail mi = outer.items.get(position);
            String strStadium = mi.getStadium();
            if(mi.isLive() && !strStadium.equals("")) {
                // Relies on a SoundPlayButton having been stored as the layout tag earlier. If no
                // tag was set, toggleSound receives null.
                SoundPlayButton playButton = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                outer.activity.toggleSound(playButton, strStadium);
            } else {
                // For either literal level string, a count above zero loads directly and zero or
                // less shows the pay dialog, with odds turned into text such as "3.0".
                if (level.equals("初级分析师") || level.equals("初級分析師")) {

                    if(count > 0) {
                        outer.activity.showRefreshLoading();
                        outer.api.loadRank(position, matchId, "play_tag");
                    } else {
                        outer.activity.showPayDialog(position, "play_tag", odds + "", matchId, outer.api, outer.extraInfo);
                    }
                } else if(odds > 0) {
                    outer.activity.showPayDialog(position, "play_tag", odds + "", matchId, outer.api, outer.extraInfo);
                } else {
                    outer.activity.showRefreshLoading();
                    outer.api.loadRank(position, matchId, "play_tag");
                }
            }
        }
    }
}
