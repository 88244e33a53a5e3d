package com.garvavio.mobile.score.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Updates are chained: each handled update schedules the next one through UpdateHandler, instead
 * of a fixed timer.
 */
public class ScoreUpdateService extends Service {
	
	private ScheduledExecutorService executor;
	private UpdateTask updateTask;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private static final int UPDATE_WHAT = 10;
	/**
	 * Handler is created on the thread building the service, so handleMessage runs there, which is
	 * the main thread for a Service.
	 */
	final Handler handler = new UpdateHandler(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Tasks run on the pool post their results to handler, so the work continues on the
		// handler's thread.
		executor = Executors.newScheduledThreadPool(5);
		
		// Global flag that other code can read to see whether this service is alive; it is cleared
		// in onDestroy.
		ScoreApplication.serviceRunning = true;

		scheduleUpdate();
	}

	/**
	 * Empty body: neither onCreate nor a SCHEDULE_UPDATE message starts any work from here.
	 */
	public void scheduleUpdate() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (executor != null) {
			executor.shutdownNow();			
		}
		ScoreApplication.serviceRunning = false;
		
		//若有排程的更新則取消
		if (handler.hasMessages(UpdateHandler.SCHEDULE_UPDATE)) {			
			handler.removeMessages(UpdateHandler.SCHEDULE_UPDATE);
		}
	}

	private class UpdateTask implements Runnable {
		@Override
		public void run() {
			// clientType 2 and 3 pick their own URL; any other value falls back to the football
			// URL.
			String match_url;			
			if(ScoreApplication.clientType == 2) {
				match_url = ServerUrls.getSoccerUrl();
			}else if(ScoreApplication.clientType == 3) {
				match_url = ServerUrls.getBasketballUrl();
			}else {
				match_url = ServerUrls.getFootballUrl();
			}
			Message msg = Message.obtain();
			msg.what = UPDATE_WHAT;
			msg.obj = match_url;
			handler.sendMessage(msg);
		}
	}	
	
}
