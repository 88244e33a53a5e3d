/*
 * Rx action that ignores its input and opens InfoActivity. It passes a title taken from string
 * resources and a page URL made from the app host plus a fixed explanation path.
 */
package com.almerex.bigdata.activity.forecasting;

import android.content.Intent;

import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.config.ApiHosts;
import com.almerex.bigdata.R;

import rx.functions.Action1;

class InfoOpener implements Action1<Void> {

	final ForecastingActivity activity;

	InfoOpener(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public void openInfo(Void nothing) {
		Intent jumpIntent = new Intent(activity, InfoActivity.class);
		jumpIntent.putExtra("info_title", ResourceUtil.getString(R.string.shuo_ming));
		jumpIntent.putExtra("info_url", ApiHosts.getApkWinHost() + "/phone/gameexplain/bigdataexplain.aspx");
		// The intent starts from an activity context, so no new-task flag is required.
		activity.startActivity(jumpIntent);
	}

	@Override
	public void call(Void t) {
		openInfo(t);
	}
}
