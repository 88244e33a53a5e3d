/*
 * Runs two kinds of background request on AsyncTask: feedback submission and user id registration.
 * sendFeedback and sendFeedbackShort both build a FeedbackTask, which shows a loading dialog and
 * sends the fields through ServerUrls off the UI thread. It then closes the dialog and reports
 * "NO_DATA" or "SUCCESS" to the ListCallback, along with a toast or a confirmation dialog.
 * refreshUserId starts a UserIdTask with no callback; its only effect is handing a usable id to
 * UserIdStore. A new task is built per call, since an AsyncTask can execute only once.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.api.NetErrors;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.widget.DialogBuilder;

public class FeedbackTasks {
    public void refreshUserId(Context context, String userId) {
        UserIdTask task = new UserIdTask(context, userId);
        task.execute();
    }

    /**
     * Fields are stored under the names they arrive with. The single empty string passed to
     * execute is ignored by doInBackground.
     */
    public void sendFeedback(BaseActivity activity, ListCallback callback, String subjectType, String subject, String contact, String errorInfo, String appVer, String osVer, String model, String lang) {
        new FeedbackTask(activity, callback, subjectType, subject, contact, errorInfo, appVer, osVer, model, lang).execute("");
    }

    /**
     * Arguments are stored by position, not by name: subject goes to subjectType, typeData to
     * subject, typeAndQuota to contact, contact to errorInfo, errorInfo to appVer and appVer to
     * typeData. osVer is left null, which sends doInBackground to the short endpoint.
     */
    public void sendFeedbackShort(BaseActivity activity, ListCallback callback, String subject, String typeData, String typeAndQuota, String contact, String errorInfo, String appVer) {
        new FeedbackTask(activity, callback, subject, typeData, typeAndQuota, contact, errorInfo, appVer).execute("");
    }

    private class FeedbackTask extends AsyncTask<String, Void, String> {
        BaseActivity activity;
        ListCallback callback;
        String subjectType;
        String subject;
        String contact;
        String errorInfo;
        String appVer;
        String osVer;
        String model;
        String lang;
        /**
         * Set only by the short constructor; it stays null for the long form.
         */
        String typeData;

        public FeedbackTask(BaseActivity activity, ListCallback callback, String subjectType, String subject, String contact, String errorInfo, String appVer, String osVer, String model, String lang) {
            this.activity = activity;
            this.callback = callback;

            this.subjectType = subjectType;
            this.subject = subject;
            this.contact = contact;
            this.errorInfo = errorInfo;
            this.appVer = appVer;
            this.osVer = osVer;
            this.model = model;
            this.lang = lang;
        }

        public FeedbackTask(BaseActivity activity, ListCallback callback, String subject, String typeData, String typeAndQuota, String contact, String errorInfo, String appVer) {
            this.activity = activity;
            this.callback = callback;

            this.subjectType = subject;
            this.subject = typeData;
            this.contact = typeAndQuota;
            this.errorInfo = contact;
            this.appVer = errorInfo;
            this.typeData = appVer;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up before the request
            // starts. Its text is the feedback button label with a fixed suffix.
            activity.showLoadingDialog(ResourceUtil.getString(
                    ScoreApplication.getAppContext(), R.string.btnMoreFeedback) + "中...");
        }

        @Override
        protected String doInBackground(String... strings) {
			// The returned string is the server response text, not a URL. It may be null,
			// "NETWORK_ERROR" or "SERVER_ERROR", and onPostExecute checks for each of these.
			// Only the long form sets osVer, model and lang: they are the qq, phone and email fields.
			String url = osVer == null
					? ServerUrls.getPushFeedbackUrl(subjectType, subject, contact, errorInfo, appVer, typeData)
					: ServerUrls.getPushFeedbackContactUrl(subjectType, subject, contact, errorInfo, appVer, osVer, model, lang);

            return url;
        }

        @Override
        protected void onPostExecute(String data) {
            // Dismissed before branching so the dialog closes on every outcome.
            activity.dismissLoadingDialog();

            // A null response is reported as a timeout.
            if (data == null) {
                ToastUtil.showToast(ScoreApplication.getAppContext(), ResourceUtil.getString(
                        ScoreApplication.getAppContext(), R.string.tipNetOverTime));
                callback.onResult("NO_DATA");
            } else if (data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                ToastUtil.showToast(ScoreApplication.getAppContext(), NetErrors.errorMessage(data));
                callback.onResult("NO_DATA");
            } else {
                // The response body is not inspected: any non-null text other than the two error
                // markers counts as success, even an empty string. The OK button has a null
                // listener, so it only closes the dialog.
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessage(activity.getStringById(R.string.alertFeedbackSuccess)).addButton(
                        activity.getStringById(R.string.ok), null).build().show();
                callback.onResult("SUCCESS");
            }
        }
    }

    private class UserIdTask extends AsyncTask<String, Void, String> {
        Context context;
        String userId;

        public UserIdTask(Context context, String userId) {
            this.context = context;
            this.userId = userId;
        }

        @Override
        protected String doInBackground(String... strings) {
            String url = ServerUrls.getRegisterUrl(2, userId);
            return url;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            // Failures are dropped silently; nothing is stored and no caller is told.
            if (data == null || data.equals("NETWORK_ERROR") || data.equals("SERVER_ERROR")) {
                return;
            }
            // The parsed value only gates the save: a response that parseIntSafe turns into 0 is
            // discarded.
            int userId = AppUtils.parseIntSafe(data);
            if(userId==0){
                return;
            }
            // Stores the raw response text, not the parsed int; saveUserId repeats the same zero
            // check.
            UserIdStore.saveUserId(context, data);
        }
    }
}
