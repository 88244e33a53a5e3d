/*
 * Handles a tap on the voice control of one row in RecommFragment and picks one outcome: a login
 * prompt, toggling playback on the row's SoundPlayButton, a play prompt followed by a rank load,
 * or the pay dialog. Row data is captured when the listener is created, and the click reads the
 * fragment's recommList, commentHelper and dataTail. A signed-in tap writes selectedIndex and can
 * mark the item finished. The host activity must be Zq_fenxi2 because each activity call is cast
 * to it.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class RecommPlayListener implements View.OnClickListener {
    final RecommFragment fragment;
    final String analystLevel;
    final RecommFragment.ItemViewHolder holder;
    final String matchId;
    final int position;
    final double price;
    /**
     * Decides only the junior-level branch: a positive count plays after a prompt, otherwise
     * payment is asked.
     */
    final int count;
    final String uid;

    RecommPlayListener(RecommFragment fragment, int position, String uid, RecommFragment.ItemViewHolder holder, String analystLevel, int count, String matchId, double price) {
        this.fragment = fragment;
        this.position = position;
        this.uid = uid;
        this.holder = holder;
        this.analystLevel = analystLevel;
        this.count = count;
        this.matchId = matchId;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        // Signed-out taps show the login prompt and change nothing else.
        if(AccountHelper.getCurrentUser() == null){
            if(fragment.getActivity() != null){
                ((Zq_fenxi2) fragment.getActivity()).showLoginPrompt();
            }
        }
        else {
            // Recorded before any branch runs, including the pay dialog path.
            fragment.selectedIndex = position;
            MatchDetail match = fragment.recommList.get(position);
            boolean isLive = match.isLive();
            String sound = match.getStadium();
            // The stadium string is used as the sound; the owner plays a non-empty one, and the
            // item is then marked finished.
            if (AccountHelper.getCurrentUser().getUserId().equals(uid) && !sound.equals("")) {
                match.setFinished(true);
                // The button lives in the layout's view tag, so that tag must hold a
                // SoundPlayButton or this cast fails.
                SoundPlayButton soundButton = (SoundPlayButton) holder.voiceBtnLayout.getTag();

                if (fragment.getActivity() != null) {
                    ((Zq_fenxi2) fragment.getActivity()).toggleSound(soundButton, sound);
                }
            } else if (isLive && !sound.equals("")) {
                // A live item plays for any signed-in user when the sound is non-empty.
                SoundPlayButton soundButton = (SoundPlayButton) holder.voiceBtnLayout.getTag();

                if (fragment.getActivity() != null) {
                    ((Zq_fenxi2) fragment.getActivity()).toggleSound(soundButton, sound);
                }
            } else if (analystLevel.equals("初级分析师") || analystLevel.equals("初級分析師")) {
                // Junior analysts of either spelling are gated by count rather than price.
                if (count > 0) {
                    if (fragment.getActivity() != null) {
                        ((Zq_fenxi2) fragment.getActivity()).showPlayPrompt();
                    }

                    fragment.commentHelper.loadRank(position, matchId, "play_tag");
                } else {
                    // The price is passed as text, so 3 becomes "3.0".
                    if (fragment.getActivity() != null) {
                        ((Zq_fenxi2) fragment.getActivity()).showPayDialog(position, "play_tag", price + "", matchId, fragment.commentHelper, fragment.dataTail);
                    }
                }
            } else {
                // Other levels pay only when the price is above 0; a price of 0 plays after the
                // prompt.
                if (price > 0) {
                    if (fragment.getActivity() != null) {
                        ((Zq_fenxi2) fragment.getActivity()).showPayDialog(position, "play_tag", price + "", matchId, fragment.commentHelper, fragment.dataTail);
                    }
                } else {
                    if (fragment.getActivity() != null) {
                        ((Zq_fenxi2) fragment.getActivity()).showPlayPrompt();
                    }

                    fragment.commentHelper.loadRank(position, matchId, "play_tag");
                }
            }
        }
    }
}
