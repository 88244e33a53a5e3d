/*
 * Handles a tap on a JX row's play tag. A live row with audio toggles playback at once. Otherwise
 * the tap either loads through the fragment's evaluator or opens a pay dialog, depending on
 * analyst level, free times and price.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;

class JXPlayTagListener implements View.OnClickListener {
	final JXFragment.RecordAdapter outer;
	final int position;
	final JXFragment.RecordAdapter.RecordViewHolder itemHolder;
	final String analystLevel;
	/**
	 * freeTimes and price are captured when the listener is built for the row, so a tap uses those
	 * values rather than rereading the record.
	 */
	final int freeTimes;
	final String matchId;
	final double price;

	JXPlayTagListener(JXFragment.RecordAdapter outer, int position, JXFragment.RecordAdapter.RecordViewHolder itemHolder, String analystLevel, int freeTimes, String matchId, double price) {
		this.outer = outer;
		this.position = position;
		this.itemHolder = itemHolder;
		this.analystLevel = analystLevel;
		this.freeTimes = freeTimes;
		this.matchId = matchId;
		this.price = price;
	}

	@Override
	public void onClick(View view) {
		if (AccountHelper.getCurrentUser()== null){
			outer.fragment.activity.showLoginPrompt();
		} else {
			this.outer.fragment.playingPosition = this.position;
			MatchDetail record = this.outer.fragment.records.get(this.position);
			boolean live = record.isLive();
			String soundUrl = record.getStadium();
			// The stadium field serves as the sound URL, and an empty one falls through to the
			// free or paid path even for a live row.
			if(live && !soundUrl.equals("")) {
				this.outer.fragment.activity.toggleSoundImage(this.itemHolder.soundButton, soundUrl);
			} else {
				boolean hasFreeTimes;
				// junior analysts: play for free while free times remain, otherwise pay
				if(analystLevel.equals("初级分析师") || analystLevel.equals("初級分析師")) {
					hasFreeTimes = false;
					if(this.freeTimes > 0) {
						hasFreeTimes = true;
					}

					// A junior analyst with no free times always gets the pay dialog, even at
					// price 0.
					if(hasFreeTimes) {
						this.outer.fragment.activity.showRefreshLoading();
						this.outer.fragment.evaluator.loadRank(this.position, this.matchId, "play_tag");
					} else {
						this.outer.fragment.activity.showPayDialog(this.position, "play_tag",
								this.price+"", this.matchId, this.outer.fragment.evaluator,
								this.outer.fragment.recommendId);
					}
				} else if(this.price > 0.0D) {
					this.outer.fragment.activity.showPayDialog(this.position, "play_tag",
							this.price+"", this.matchId, this.outer.fragment.evaluator,
							this.outer.fragment.recommendId);
				} else {
					this.outer.fragment.activity.showRefreshLoading();
					this.outer.fragment.evaluator.loadRank(this.position, this.matchId, "play_tag");
				}
			}
		}
	}
}
