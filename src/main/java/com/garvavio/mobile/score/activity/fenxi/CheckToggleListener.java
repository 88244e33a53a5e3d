/*
 * Flips the checked state of the CheckedTextView given at construction on each click, whatever
 * view was clicked.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;
import android.widget.CheckedTextView;

class CheckToggleListener implements View.OnClickListener
{

	final Lq_FenXi activity;
	final CheckedTextView view;

	CheckToggleListener(Lq_FenXi activity, CheckedTextView view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		view.setChecked(!view.isChecked());
	}
}
