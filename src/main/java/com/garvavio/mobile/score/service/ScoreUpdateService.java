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
	 * Runs one UpdateTask on the pool: it fetches the live change feed of the current client type
	 * and hands it to the handler, which applies it and schedules the next update.
	 */
	public void scheduleUpdate() {
		if (executor == null || executor.isShutdown()) {
			return;
		}
		if (updateTask == null) {
			updateTask = new UpdateTask();
		}
		executor.execute(updateTask);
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
			// The reply of the live change feed of the current client type: 2 basketball, 3 tennis,
			// any other football.
			String match_url;			
			if(ScoreApplication.clientType == 2) {
				match_url = ServerUrls.getLqLiveChangeUrl();
			}else if(ScoreApplication.clientType == 3) {
				match_url = ServerUrls.getTennisChangeUrl();
			}else {
				match_url = ServerUrls.getLiveChangeUrl();
			}
			Message msg = Message.obtain();
			msg.what = UPDATE_WHAT;
			msg.obj = match_url;
			handler.sendMessage(msg);
		}
	}	
	
}
