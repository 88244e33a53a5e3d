/*
 * Base AsyncTask whose background step runs doRequest and whose UI-thread completion step turns
 * the returned string into a toast for failures.
 */
package com.garvavio.mobile.score.common;

import com.braviro.livescorelibrary.util.ToastUtil;
import android.os.AsyncTask;

import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.app.ScoreApplication;

public class ErrorToastTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		return doRequest(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected String doRequest(String... params) {
		// The default returns null, so without an override every run ends with the timeout toast.
		return null;
	}
	
	/**
	 * Null or empty shows the timeout message; the two error codes show their NetErrors text; any
	 * other string shows nothing.
	 */
	protected void handleResult(String result) {
		if (result == null || result.equals("")) {
			ToastUtil.show(ScoreApplication.getAppContext(), "连接网络超时");
		} else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
			ToastUtil.show(ScoreApplication.getAppContext(), NetErrors.errorMessage(result));
		}
	}
}
