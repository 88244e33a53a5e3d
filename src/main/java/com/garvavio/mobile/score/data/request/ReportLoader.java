/*
 * Starts one of four AsyncTasks, each calling a single ServerUrls method with the given strings
 * and reporting the reply to a ResultCallback. Every task splits the reply on '#' and passes on
 * the first three fields, or code "999" with a format-error message when fewer than three exist.
 * Each task sends a fixed number as the fourth argument: 21 for PairTask, 22 for CodeTask, 23 for
 * DetailTask and 24 for MessageTask. A callback shared by several requests uses that number to
 * tell the replies apart.
 */
package com.garvavio.mobile.score.data.request;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.ResourceUtil;

public class ReportLoader {
    /**
     * url and cacheKey reach getLoginApplyTokenUrl as verifyUrl and verifySub.
     */
    public void loadPair(ResultCallback callback, String url, String cacheKey) {
        PairTask task = new PairTask(callback, url, cacheKey);
        task.execute();
    }

    /**
     * cacheKey is what getSendCodeUrl receives, stored as verifyUrl.
     */
    public void loadCode(ResultCallback callback, String cacheKey) {
        CodeTask task = new CodeTask(callback, cacheKey);
        task.execute();
    }

    /**
     * Arguments are stored by position: extraDate becomes title, batch becomes content,
     * regWorldWeek becomes housePhone, remove becomes gender, totalBatch becomes gravidique,
     * totalBatch2 becomes relationship, isPlayOff becomes specialtyTime and roundCount becomes
     * auth. They reach getAuthorizeUrl in that order.
     */
    public void loadDetail(ResultCallback callback, String extraDate, String batch, String regWorldWeek, String remove, String totalBatch, String totalBatch2, String isPlayOff, String roundCount) {
        DetailTask task = new DetailTask(callback, extraDate, batch, regWorldWeek, remove, totalBatch, totalBatch2, isPlayOff, roundCount);
        task.execute();
    }

    /**
     * msgUrl is passed to getVerifyNameUrl unchanged.
     */
    public void loadMessage(ResultCallback callback, String msgUrl) {
        MessageTask task = new MessageTask(callback, msgUrl);
        task.execute();
    }

    private class MessageTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        String msgUrl;

        public MessageTask(ResultCallback callback, String msgUrl) {
            this.callback = callback;
            this.msgUrl = msgUrl;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // Tag 24 marks a reply to loadMessage; the last two arguments are always empty here.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(
                        R.string.tipFormatError), "", 24, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], 24, "", "");
            }
        }

        /**
         * Runs off the UI thread; the reply it returns is handed to onPostExecute on the UI
         * thread, where handleResult calls back.
         */
        @Override
        protected String doInBackground(String... arg0) {
            String url = ServerUrls.getVerifyNameUrl(msgUrl);
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

    private class DetailTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        String title;
        String content;
        String housePhone;
        String gender;
        String gravidique;
        String relationship;
        String specialtyTime;
        String auth;

        public DetailTask(ResultCallback callback, String title,
                          String content, String housePhone, String gender,
                          String gravidique, String relationship, String specialtyTime,
                          String auth) {
            this.callback = callback;
            this.title = title;
            this.content = content;
            this.housePhone = housePhone;
            this.gender = gender;
            this.gravidique = gravidique;
            this.relationship = relationship;
            this.specialtyTime = specialtyTime;
            this.auth = auth;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // Tag 23 marks a reply to loadDetail. A reply such as "0#done#" still has three
            // fields, the last one empty, because the -1 limit keeps trailing empty fields.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(
                        R.string.tipFormatError), "", 23, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], 23, "", "");
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = ServerUrls.getAuthorizeUrl(title, content, housePhone, gender, gravidique, relationship, specialtyTime, auth);
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

    private class CodeTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        String verifyUrl;

        public CodeTask(ResultCallback callback, String verifyUrl) {
            this.callback = callback;
            this.verifyUrl = verifyUrl;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // Tag 22 marks a reply to loadCode.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(
                        R.string.tipFormatError), "", 22, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], 22, "", "");
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = ServerUrls.getSendCodeUrl(verifyUrl);
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

    private class PairTask extends AsyncTask<String, Void, String> {
        ResultCallback callback;
        String verifyUrl;
        String verifySub;

        public PairTask(ResultCallback callback, String verifyUrl,
                        String verifySub) {
            this.callback = callback;
            this.verifyUrl = verifyUrl;
            this.verifySub = verifySub;
        }

        protected void handleResult(String data) {
            String[] sep = data.split("#", -1);
            // Tag 21 marks a reply to loadPair.
            if (sep.length < 3) {
                callback.onRequestResult("999", ResourceUtil.getString(
                        R.string.tipFormatError), "", 21, "", "");
            } else {
                callback.onRequestResult(sep[0], sep[1], sep[2], 21, "", "");
            }
        }

        @Override
        protected String doInBackground(String... arg0) {
            String url = ServerUrls.getLoginApplyTokenUrl(verifyUrl, verifySub);
            return url;
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }
    }

}
