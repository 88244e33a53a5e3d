/*
 * Rx step that, for codes -3 and -6, marks the section as loading and replaces the container's
 * views with one centred loading text row. It then passes the code on unchanged, and other codes
 * pass through without touching the views.
 */
package com.almerex.bigdata.activity.forecasting;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ListSection;

import rx.Observable;
import rx.functions.Func1;

class LoadingViewShower implements Func1<Integer, Observable<Integer>> {

	final BaseForecastingActivity activity;
	final ListSection match;
	final ViewGroup container;

	LoadingViewShower(BaseForecastingActivity baseActivity, ListSection listSection, ViewGroup viewGroup) {
		this.activity = baseActivity;
		this.match = listSection;
		this.container = viewGroup;
	}

	public Observable<Integer> showLoading(Integer typeCode) {
		if (typeCode == -3 || typeCode == -6) {
			match.loading = true;
			// Clearing first leaves exactly one loading row even when this runs again for the same
			// container.
			container.removeAllViews();
			TextView loadingView = new TextView(activity);
			// The row spans the full width and is 24 dp high, converted to pixels for the device
			// density.
			loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 24.0f)));
			loadingView.setGravity(Gravity.CENTER);
			loadingView.setBackgroundColor(activity.getResources().getColor(R.color.bg_remarkable14));
			loadingView.setTextColor(activity.getResources().getColor(R.color.text_remarkable10));
			loadingView.setText(ResourceUtil.getString(R.string.loading));
			container.addView(loadingView);
			// The container is shown explicitly here in case it was hidden before.
			container.setVisibility(View.VISIBLE);
		}
		return Observable.just(typeCode);
	}

	@Override
	public Observable<Integer> call(final Integer t) {
		return showLoading(t);
	}
}
