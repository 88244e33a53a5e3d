/*
 * Each run posts message 102 to the activity's uiHandler, so the handler's thread, not the timer
 * thread, does the work.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final LiveScoreActivity activity;

	RefreshTimerTask(LiveScoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 102;
		activity.uiHandler.sendMessage(msg);
	}
}
