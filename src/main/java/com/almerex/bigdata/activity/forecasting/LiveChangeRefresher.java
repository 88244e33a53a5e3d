/*
 * Rx map for the live change receiver that calls the activity's refreshList for any action and
 * returns an empty string as the mapped value.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Func1;

class LiveChangeRefresher implements Func1<String, String> {

	final BaseForecastingActivity.LiveChangeRecevicer receiver;

	LiveChangeRefresher(BaseForecastingActivity.LiveChangeRecevicer liveChangeReceiver) {
		this.receiver = liveChangeReceiver;
	}

	public String triggerReload(String action) {
		receiver.activity.refreshList();
		return "";
	}

	@Override
	public String call(String s) {
		return triggerReload(s);
	}
}
