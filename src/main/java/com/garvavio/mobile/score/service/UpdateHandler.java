/*
 * Drives the service's polling loop. A what-10 message carrying a URL is passed to the
 * application's live-change handling, and then scheduleNext posts SCHEDULE_UPDATE after the
 * refresh interval. That message makes the service run its next update task, so each poll is
 * scheduled only after the previous reply has been handed on.
 */
package com.garvavio.mobile.score.service;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;

class UpdateHandler extends Handler {
	
	static final int SCHEDULE_UPDATE = 1501061104;
	
	final ScoreUpdateService service;
	
	UpdateHandler(ScoreUpdateService service){
		this.service = service;
	}
	
	public void scheduleNext() {
		Message msg = new Message();
		msg.what = SCHEDULE_UPDATE;
		int refresh_secs = ThemeUtils.getRefreshSeconds(ScoreApplication.getAppContext());
		// Example: a setting of 10 seconds with enforceMinDelay set becomes 30, so the message is
		// delayed by 30000 ms.
		if (ScoreApplication.enforceMinDelay &&	refresh_secs < 30) {
			refresh_secs = 30;
		}
		service.handler.sendMessageDelayed(msg, refresh_secs * 1000);
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		// 10 matches the service's UPDATE_WHAT, which UpdateTask sends.
		case 10:
			String url = (String) msg.obj;				
			//這邊做比分更新
			ScoreApplication.getInstance().handleLiveChangeData(url);
			
			//不跑 timer, 使用 post delay 機制
			//接收到前一次請求的資料後再排程下一次的更新
			scheduleNext();
			break;
			
		case SCHEDULE_UPDATE:
			service.scheduleUpdate();
			break;
			
		}
		
	}		
	
}
