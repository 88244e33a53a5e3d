/*
 * Runs odds-screen work for two message codes. One loads data and then starts the load timer; the
 * other force-loads and then starts the refresh timer. Any other code is ignored.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class GoingOddsHandler extends Handler {
	final Zq_GoingOddsActivity activity;
	GoingOddsHandler(Zq_GoingOddsActivity activity) { this.activity = activity; }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1501061110:
			activity.loadData();
			activity.startLoadTimer();
			break;
		case 1501061111:
			activity.forceLoadData();
			activity.startRefreshTimer();
			break;
		}
	}
}
