/*
 * Rx action for the live change receiver: whatever action string arrives, it has the receiver's
 * activity adapter redraw the list.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class LiveChangeNotifier implements Action1<String> {

	final BaseForecastingActivity.LiveChangeRecevicer receiver;

	LiveChangeNotifier(BaseForecastingActivity.LiveChangeRecevicer liveChangeReceiver) {
		this.receiver = liveChangeReceiver;
	}

	public void onChangeNotified(String action) {
		receiver.activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void call(String s) {
		onChangeNotified(s);
	}
}
