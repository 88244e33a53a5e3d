/*
 * Edits a daily do-not-disturb window for the logged-in account: a start hour and a length in
 * hours, set from two seek bars. onCreate binds the views, loads the saved pair from the account
 * and hands this activity to the seek-bar and submit listeners. refreshDisplay turns startHour and
 * durationHours into label text and bar positions. On a "100" result, onRequestResult stores the
 * current pair on the account and in a setting.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;

@LoginRequired
public class RssConfigActivity extends BaseActivity implements ResultCallback {
    LinearLayout settingLayout;
    TextView spanTimeText, startTimeText, durationText;
    SeekBar startSeekBar, durationSeekBar;
    Button submitButton;
    protected int startHour = 0;
    protected int durationHours = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_rss_config);
        // Views must be bound before loadConfig runs, because refreshDisplay writes to them.
        isMenuShowing();
        loadConfig();
        startSeekBar.setOnSeekBarChangeListener(new StartHourSeekListener(this));
        durationSeekBar.setOnSeekBarChangeListener(new DurationSeekListener(this));
        submitButton.setOnClickListener(new RssSubmitListener(this));
    }
    
    /**
     * The window end can wrap past midnight: start 22 with duration 4 sums to 26, so the text ends
     * at next-day 26-24=2:00, while 8 and 10 read 8:00~18:00. Durations 0 and 24 get fixed texts
     * instead.
     */
    protected void refreshDisplay() {
        startTimeText.setText("开始时间：" + startHour + ":00");
        durationText.setText("持续时间：" + durationHours + "小时");
        if (durationHours == 0) {
            spanTimeText.setText("免打扰时间：无");
        } else if (durationHours == 24) {
            spanTimeText.setText("免打扰时间：全天");
        } else if (startHour + durationHours < 24) {
            spanTimeText.setText("免打扰时间：每日" + startHour + ":00~" + (startHour + durationHours) + ":00");
        } else {
            spanTimeText.setText("免打扰时间：每日" + startHour + ":00~次日" + (startHour + durationHours - 24) + ":00");
        }
        // Bar positions are set last so that values loaded from the account also move the bars.
        startSeekBar.setProgress(startHour);
        durationSeekBar.setProgress(durationHours);
    }
    
    private void isMenuShowing() {
        settingLayout = (LinearLayout) findViewById(R.id.line_setting);
        spanTimeText = (TextView) findViewById(R.id.tv_spantime);
        startTimeText = (TextView) findViewById(R.id.tv_start);
        durationText = (TextView) findViewById(R.id.tv_long);
        startSeekBar = (SeekBar) findViewById(R.id.sb_start);
        durationSeekBar = (SeekBar) findViewById(R.id.sb_long);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }
    
    protected void loadConfig() {
        // With no account the login screen opens, and both fields stay 0 with no display refresh.
        if (getAccount() == null) {
            startActivityByClass(LoginActivity.class);
        } else {
            startHour = getAccount().getRssStartHour();
            durationHours = getAccount().getRssDuration();
            refreshDisplay();
        }
    }
    
    @Override
    public void onRequestResult(String result, String msg, String data, int requestCount, String key, String key2) {
        super.onRequestResult(result, msg, data, requestCount, key, key2);
        // A response for which consumeResponseFlag() returns true is dropped here.
        if (consumeResponseFlag()) return;
        if (result.equals("100")) {
            // The account is checked again when the reply arrives; with no account, nothing is
            // saved.
            if (getAccount() == null) {
                startActivityByClass(LoginActivity.class);
            } else {
                getAccount().setRssStartHour(startHour);
                getAccount().setRssDuration(durationHours);
                // Saves the current fields joined by "^", so start 22 with duration 4 is stored as
                // "22^4".
                ScoreApplication.putStringSetting(null, "Key_Rss_Config", startHour + "^" + durationHours);
                showMessage(msg);
            }
        } else {
            this.showErrorMessage(result, msg);
        }
    }
}
