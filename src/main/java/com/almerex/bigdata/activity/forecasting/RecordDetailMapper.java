/*
 * Rx step that turns a JSON response into a RecordDetail. The network and server error markers
 * show a toast before null is emitted, and empty text emits null with no toast. A parse failure
 * also emits null, after printing a stack trace if DEBUGGABLE is set.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.json.RecordDetail;
import com.almerex.bigdata.util.helper.ToastUtil;

import rx.Observable;
import rx.functions.Func1;

class RecordDetailMapper implements Func1<String, Observable<RecordDetail>> {

	final ForecastingRecordDetailActivity activity;

	RecordDetailMapper(ForecastingRecordDetailActivity detailActivity) {
		this.activity = detailActivity;
	}

	public Observable<RecordDetail> parseRecordDetail(String string) {
		if ("NETWORK_ERROR".equals(string) || "SERVER_ERROR".equals(string) || TextUtils.isEmpty(string)) {
			if ("NETWORK_ERROR".equals(string)) {
				ToastUtil.show2(activity.getStringById(R.string.tipNetOverTime));
			} else if ("SERVER_ERROR".equals(string)) {
				ToastUtil.show2(activity.getStringById(R.string.tipNetService));
			}
			return Observable.just(null);
		}
		// Dates are read as month-day hour:minute, so fields in any other format make fromJson
		// throw and the result stays null.
		Gson localGson = new GsonBuilder().setDateFormat("MM-dd HH:mm").create();
		RecordDetail localRecordDetail = null;
		try {
			localRecordDetail = localGson.fromJson(string, new RecordDetailTypeToken(this).getType());
		} catch (Exception localException) {
			if (ForecastingRecordDetailActivity.DEBUGGABLE) {
				localException.printStackTrace();
			}
		}
		// Both a successful parse and a caught failure reach this line, so downstream must handle
		// a null RecordDetail.
		return Observable.just(localRecordDetail);
	}

	@Override
	public Observable<RecordDetail> call(String s) {
		return parseRecordDetail(s);
	}
}
