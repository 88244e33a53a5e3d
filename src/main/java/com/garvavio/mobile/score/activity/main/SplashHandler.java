/*
 * Sends the splash activity to the main screen by calling goToMain(null) when its one handled
 * message code arrives; all other codes are ignored.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashScreenActivity activity;
	SplashHandler(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1501061101:
			activity.goToMain(null);
			break;
		}
	}
}
