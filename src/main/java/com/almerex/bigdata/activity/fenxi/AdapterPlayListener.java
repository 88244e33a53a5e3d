/*
 * Handles a tap on the play control of one row in RecommAdapter and picks one outcome: a login
 * prompt, toggling the sound image, a play prompt followed by a rank load, or the pay dialog. The
 * row's position, owner id, analyst level, count, match id and price are captured at construction,
 * so the click reads only the fragment's list and helpers. A signed-in tap writes the fragment's
 * selectedIndex and can mark the list item finished. Every activity call goes through a cast to
 * Zq_fenxi2, so the fragment must be hosted by that activity.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.MatchDetail;

class AdapterPlayListener implements View.OnClickListener {
    final RecommFragment.RecommAdapter adapter;
    final String analystLevel;
    final RecommFragment.RecommAdapter.RecommViewHolder holder;
    final String matchId;
    final int position;
    final double price;
    /**
     * Read only for the junior analyst level: above zero the item plays after a prompt, zero or
     * below opens the pay dialog.
     */
    final int count;
    final String uid;

    AdapterPlayListener(RecommFragment.RecommAdapter adapter, int position, String uid, RecommFragment.RecommAdapter.RecommViewHolder holder, String analystLevel, int count, String matchId, double price) {
        this.adapter = adapter;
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
        // Without a signed-in user only the login prompt appears; selectedIndex and the item stay
        // untouched.
        if(AccountHelper.getCurrentUser() == null){
            if(adapter.fragment.getActivity() != null){
                ((Zq_fenxi2) adapter.fragment.getActivity()).showLoginPrompt();
            }
        }
        else {
            // Set on every signed-in tap, whichever branch follows.
            adapter.fragment.selectedIndex = position;
            MatchDetail match = adapter.fragment.recommList.get(position);
            boolean isLive = match.isLive();
            String sound = match.getStadium();

            // The stadium string serves as the sound source here; the owner plays it when it is
            // non-empty, and this branch also marks the item finished and turns the state text
            // white.
            if (AccountHelper.getCurrentUser().getUserId().equals(uid) && !sound.equals("")) {
                match.setFinished(true);
                holder.playStateText.setTextColor(adapter.fragment.getResources().getColor(R.color.white));

                // getActivity() is null once the fragment is detached, so the toggle is skipped
                // then.
                if (adapter.fragment.getActivity() != null) {
                    ((Zq_fenxi2) adapter.fragment.getActivity()).toggleSoundImage(holder.playButton, sound);
                }
            } else if (isLive && !sound.equals("")) {
                if (adapter.fragment.getActivity() != null) {
                    ((Zq_fenxi2) adapter.fragment.getActivity()).toggleSoundImage(holder.playButton, sound);
                }
            } else if (analystLevel.equals("初级分析师") || analystLevel.equals("初級分析師")) {
                // Reached for the junior analyst label in either of its two spellings (simplified
                // and traditional script); here the count, not the price, decides whether the user
                // pays.
                if (count > 0) {
                    if (adapter.fragment.getActivity() != null) {
                        ((Zq_fenxi2) adapter.fragment.getActivity()).showPlayPrompt();
                    }

                    // The "play_tag" tag is passed to both loadRank and the pay dialog.
                    adapter.fragment.commentHelper.loadRank(position, matchId, "play_tag");
                } else {
                    // price + "" turns the double into text, so a price of 5 is passed as "5.0".
                    if (adapter.fragment.getActivity() != null) {
                        ((Zq_fenxi2) adapter.fragment.getActivity()).showPayDialog(position, "play_tag", price + "", matchId, adapter.fragment.commentHelper, adapter.fragment.dataTail);
                    }
                }
            } else {
                // Any other level is priced per item: a positive price opens the pay dialog, while
                // 0 is treated as free and goes straight to the prompt and rank load.
                if (price > 0) {
                    if (adapter.fragment.getActivity() != null) {
                        ((Zq_fenxi2) adapter.fragment.getActivity()).showPayDialog(position, "play_tag", price + "", matchId, adapter.fragment.commentHelper, adapter.fragment.dataTail);
                    }
                } else {
                    if (adapter.fragment.getActivity() != null) {
                        ((Zq_fenxi2) adapter.fragment.getActivity()).showPlayPrompt();
                    }

                    adapter.fragment.commentHelper.loadRank(position, matchId, "play_tag");
                }
            }
        }
    }
}
