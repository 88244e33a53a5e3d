/*
 * Forwards a tapped grid option to the MatchGridAdapter's ResultCallback, tagged "option" with an
 * empty third argument.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

import com.braviro.livescorelibrary.condition.ConditionOption;

class OptionClickListener implements View.OnClickListener{
	final ConditionOption option;
	final MatchGridAdapter adapter;

	OptionClickListener(MatchGridAdapter adapter, ConditionOption option){
		this.adapter = adapter;
		this.option = option;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onResult(option, "option", "");
	}
}
