/*
 * Settings screen for subscription times: loadConfig fills startHour and durationHours from the
 * account. A successful save stores them on the account and in a local setting. Without an
 * account, both paths open the login screen instead.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.almerex.bigdata.base.MainApplication;

public class RssConfigActivity extends com.garvavio.mobile.score.activity.guess.RssConfigActivity {

    /**
     * 返回操作
     */
    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onRequestResult(String result, String msg, String data, int requestType, String action, String subAction) {

        super.onRequestResult(result, msg, data, requestType, action, subAction);

        // Runs after the parent handler has processed the reply; a true flag ends processing here.
        if (consumeResponseFlag()) {
            return;
        }

        if (result.equals("100")) {
            if (getAccount() == null) {
                startActivityByClass(LoginActivity.class);
            } else {
                getAccount().setRssStartHour(startHour);
                getAccount().setRssDuration(durationHours);
                // Stored as start hour and duration joined by a caret, e.g. 9 and 12 give "9^12".
                MainApplication.putStringSetting(null, "Key_Rss_Config", startHour + "^" + durationHours);
                showMessage(msg);
            }
        } else {
            showErrorMessage(result, msg);
        }
    }

    @Override
    protected void loadConfig() {
        if (getAccount() == null) {
            startActivityByClass(LoginActivity.class);
        } else {
            startHour = getAccount().getRssStartHour();
            durationHours = getAccount().getRssDuration();
            refreshDisplay();
        }
    }

}
