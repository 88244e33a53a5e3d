/*
 * Handles the sound control in a row of the attention list adapter. A user who is not logged in
 * only gets the login prompt. A logged-in click records the row as the fragment's playing position
 * and then either plays the row's voice through the activity or chooses between loading the
 * content and showing a pay dialog. That choice rests on the rectype, level and odds values
 * captured when the row was bound, so a row rebound with new data needs a new listener.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;

class FragmentSoundClickListener implements View.OnClickListener {

    final AttFragment.AttListAdapter fragment;
    final int position;
    final AttFragment.AttListAdapter.ViewHolder holder;
    final String type;
    final int level;
    final String tag;
    final double odds;


    FragmentSoundClickListener(AttFragment.AttListAdapter rankAdapter, int p, AttFragment.AttListAdapter.ViewHolder viewHolder, String rectype,int levelValue,String username,double openodds) {
        this.fragment = rankAdapter;
        this.position = p;
        this.holder = viewHolder;
        this.type = rectype;
        this.level = levelValue;
        this.tag= username;
        this.odds= openodds;
    }

    @Override
    public void onClick(View view) {
        // A null current user means no login, and nothing else is touched in that case.
        boolean goodsReges = AccountHelper.getCurrentUser() != null;
        if (!goodsReges) {
            fragment.attFragment.activity.showLoginPrompt();
        } else {
            // Set before any branch, so playingPosition names this row even when the pay dialog or
            // the load path is taken.
            fragment.attFragment.playingPosition = this.position;
            MatchDetail m = fragment.attFragment.attList.get(this.position);
            boolean isLive = m.isLive();
            String voiceUrl = m.getStadium();

            // Plays only when the match is live and the string from getStadium is non-empty;
            // toggleSoundImage gets the row's existing soundPlayButton.
            if (isLive && (voiceUrl.equals("") == false)) {
                fragment.attFragment.activity.toggleSoundImage(holder.soundPlayButton, voiceUrl);
            } else {
                String str = this.type;
                // For either listed rectype value, level above 0 loads directly and level 0 or
                // below shows the pay dialog; for any other type, odds above 0 shows the pay
                // dialog and otherwise it loads directly. Example: another type with odds 0.0 goes
                // to loadRank.
                boolean z = str.equals("初级分析师") || str.equals("初級分析師");
                if (z) {
                    if (level  > 0) {
                        fragment.attFragment.activity.showRefreshLoading();
                        fragment.attFragment.evaluationHelper.loadRank(position, tag, "play_tag");
                    } else {
                        // odds is passed as text through string concatenation, so 5.0 becomes
                        // "5.0".
                        fragment.attFragment.activity.showPayDialog(position, "play_tag", odds + "", tag, fragment.attFragment.evaluationHelper, fragment.attFragment.footerText);
                    }
                } else if (odds > 0) {
                    fragment.attFragment.activity.showPayDialog(this.position, "play_tag", odds + "", tag, fragment.attFragment.evaluationHelper, fragment.attFragment.footerText);
                } else {
                    fragment.attFragment.activity.showRefreshLoading();
                    fragment.attFragment.evaluationHelper.loadRank(position, tag, "play_tag");
                }
            }

        }
    }
}
