/*
 * Shows a single-choice dialog for picking a nearby date, but only when the filter category is ALL
 * or FIRST; every other category shows a toast saying lookback is not supported.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.DropdownAdapter;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.widget.DialogBuilder;

class RealtimeIndexNearbyClickListener implements View.OnClickListener {
	final Zq_RealtimeIndexActivity activity;
	RealtimeIndexNearbyClickListener(Zq_RealtimeIndexActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		if (activity.filterSettings.getCategory() == MatchType.ALL
				|| activity.filterSettings.getCategory() == MatchType.FIRST) {
			DropdownAdapter adapter = new DropdownAdapter(activity.getDateOptions(),
					activity, 6);

			// The dialog preselects selectedDayIndex and reports the choice to the activity
			// itself, which serves as the list listener; the dialog height comes from LayoutSizes.
			new DialogBuilder(activity)
					.addSingleChoiceList(adapter, activity.selectedDayIndex,
							activity)
					.setTitle((CharSequence) activity.getStringById(R.string.dpNearBy))
					.setCustomViewHeight(LayoutSizes.getDropdownHeight(activity))
					.build()
					.show();
		} else {
			ToastUtil.showToast(activity,
					activity.getStringById(R.string.not_support_lookback));
		}
	}
}
