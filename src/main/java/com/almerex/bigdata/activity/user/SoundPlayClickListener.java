/*
 * Click handler for a presenter row's play control. It requires a logged-in user. It then checks
 * the match at the stored position: a live match with a non-empty stadium starts or stops sound
 * through a newly created SoundPlayButton. Otherwise the level, count and odds captured at bind
 * time decide between a direct api.loadRank with "play_tag" and a pay dialog. The button is stored
 * as voiceBtnLayout's tag, which SoundPlayTagClickListener reads on later clicks.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class SoundPlayClickListener implements View.OnClickListener {
    final OtherUserSoundPresenter outer;
    final int position;
    final OtherUserSoundPresenter.ViewHolder holder;
    final String level;
    final int count;
    final String matchId;
    final double odds;

    SoundPlayClickListener(OtherUserSoundPresenter o, int pos, OtherUserSoundPresenter.ViewHolder h, String l, int c, String id, double o2) {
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
            boolean bIsLive = mi.isLive();
            String strStadium = mi.getStadium();
            if(bIsLive && !strStadium.equals("")) {
                // Every click on a live match adds another SoundPlayButton to voiceBtnLayout and
                // replaces the tag with it.
                SoundPlayButton playButton = new SoundPlayButton(outer.activity);
                holder.voiceBtnLayout.addView(playButton);
                holder.voiceBtnLayout.setTag(playButton);
                // The static voice layout is hidden so only the added play button remains visible
                // in the row.
                holder.staticVoiceLayout.setVisibility(View.GONE);
                // Reading the tag back returns the button stored just above, so toggleSound gets
                // the new button.
                playButton = (SoundPlayButton) holder.voiceBtnLayout.getTag();
                outer.activity.toggleSound(playButton, strStadium);
            } else {
                // For either literal level string, a count above zero loads directly and zero or
                // less asks for payment. For other levels only odds above zero ask for payment,
                // e.g. odds 0.0 load directly.
                if(level.equals("初级分析师") || level.equals("初級分析師")) {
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
