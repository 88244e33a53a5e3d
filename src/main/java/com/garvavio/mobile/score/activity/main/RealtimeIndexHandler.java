/*
 * Handles two message codes for the realtime index screen, and each acts only while the activity's
 * resumed flag is true. One rebuilds the groups and loads company odds. The other schedules a data
 * refresh and the next refresh at refreshInterval. A message that arrives while the activity is
 * not resumed does nothing.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

/** 实时指数页面的Handler，仅在页面处于前台时刷新 */
class RealtimeIndexHandler extends Handler {
	final Zq_RealtimeIndexActivity activity;
	RealtimeIndexHandler(Zq_RealtimeIndexActivity activity) { this.activity = activity; }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1501061109:
			if (activity.resumed) {
				activity.rebuildGroups(true);
				activity.loadCompanyOdds();
			}
			break;
		case 1501061112:
			if (activity.resumed) {
				activity.scheduleDataRefresh();
				activity.scheduleRefresh(activity.refreshInterval);
			}
			break;
		}
	}
}
