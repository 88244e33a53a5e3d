/*
 * Click handler for a recommendation's voice button that chooses between playing the recording,
 * opening a pay dialog, or loading it through commentHelper. A guest is sent to the login prompt.
 * Otherwise the MatchDetail at position in recommList, the analyst level, freeTimes and price pick
 * the branch. Every call on the activity is skipped while the fragment is detached, and that
 * activity must be a Zq_fenxi2.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.widget.SoundPlayButton;

class SoundPlayClickListener implements View.OnClickListener{
   final RecommFragment fragment;
   final int position;
   final String ownerId;
   final RecommFragment.ItemViewHolder holder;
   final String level;
   final int freeTimes;
   final String playId;
   final double price;

   SoundPlayClickListener(RecommFragment fragment, int position, String ownerId, RecommFragment.ItemViewHolder holder, String level, int freeTimes, String playId, double price) {
      this.fragment = fragment;
      this.position = position;
      this.ownerId = ownerId;
      this.holder = holder;
      this.level = level;
      this.freeTimes = freeTimes;
      this.playId = playId;
      this.price = price;
   }

   @Override
   public void onClick(View v) {
      if (AccountHelper.getCurrentUser() == null) {
         if (this.fragment.getActivity() != null) {
            ((Zq_fenxi2) this.fragment.getActivity()).showLoginPrompt();
         }
      } else {
         // The tapped row index is stored on the fragment before any branch runs. Position must be
         // a valid index into recommList.
         this.fragment.selectedIndex = this.position;
         MatchDetail matchDetail = this.fragment.recommList.get(this.position);
         boolean isLive = matchDetail.isLive();
         // The recording comes from getStadium. When it is empty, neither play branch runs and the
         // level and price checks decide what happens.
         String voice = matchDetail.getStadium();
         // The item's owner plays it at once and the item is marked live, so later clicks also
         // find isLive true.
         if (AccountHelper.getCurrentUser().getUserId().equals(this.ownerId) && !voice.equals("")) {
            matchDetail.setLive(true);
            SoundPlayButton soundPlayButton = new SoundPlayButton(this.fragment.getContext());
            // A new SoundPlayButton is added to voiceBtnLayout and kept as its tag. The static
            // voice layout is then hidden, and that tagged button goes to toggleSound together
            // with the recording.
            this.holder.voiceBtnLayout.addView(soundPlayButton);
            this.holder.voiceBtnLayout.setTag(soundPlayButton);
            this.holder.staticVoiceLayout.setVisibility(View.GONE);
            SoundPlayButton playButton = (SoundPlayButton) this.holder.voiceBtnLayout.getTag();
            if (this.fragment.getActivity() != null) {
               ((Zq_fenxi2) this.fragment.getActivity()).toggleSound(playButton, voice);
            }
         } else if (isLive && !voice.equals("")) {
            SoundPlayButton soundPlayButton = new SoundPlayButton(this.fragment.getContext());
            this.holder.voiceBtnLayout.addView(soundPlayButton);
            this.holder.voiceBtnLayout.setTag(soundPlayButton);
            this.holder.staticVoiceLayout.setVisibility(View.GONE);
            SoundPlayButton playButton = (SoundPlayButton) this.holder.voiceBtnLayout.getTag();
            if (this.fragment.getActivity() != null) {
               ((Zq_fenxi2) this.fragment.getActivity()).toggleSound(playButton, voice);
            }
         } else if (!this.level.equals("\u521d\u7ea7\u5206\u6790\u5e08") && !this.level.equals("\u521d\u7d1a\u5206\u6790\u5e2b")) {
            // The price is passed as text, so 2.0 becomes "2.0".
            if (this.price > 0.0) {
               if (this.fragment.getActivity() != null) {
                  ((Zq_fenxi2) this.fragment.getActivity()).showPayDialog(this.position, "play_tag", "" + this.price, this.playId, this.fragment.commentHelper, this.fragment.dataTail);
               }
            } else {
               // A price of zero or less plays without payment. Loading is shown, and
               // commentHelper.loadRank fetches the item for this position and playId with the tag
               // play_tag.
               if (this.fragment.getActivity() != null) {
                  ((Zq_fenxi2) this.fragment.getActivity()).showRefreshLoading();
               }

               this.fragment.commentHelper.loadRank(this.position, this.playId, "play_tag");
            }
         } else if (this.freeTimes > 0) {
            if (this.fragment.getActivity() != null) {
               ((Zq_fenxi2) this.fragment.getActivity()).showRefreshLoading();
            }

            this.fragment.commentHelper.loadRank(this.position, this.playId, "play_tag");
         } else {
            if (this.fragment.getActivity() != null) {
               ((Zq_fenxi2) this.fragment.getActivity()).showPayDialog(this.position, "play_tag", "" + this.price, this.playId, this.fragment.commentHelper, this.fragment.dataTail);
            }

         }
      }
   }
}
