/*
 * Runs a feedback form with four text fields and a submit button whose click is handled by
 * FeedbackSubmitClickListener. Like the about screen, it shows notice text from a two-hour
 * settings cache or requests item "13" through ItemLoader. The reply comes back in
 * onRequestResult, which caches the "^"-separated content and splits it into three labels.
 * onScrollBottom and buildNetworkInfo build text describing the device and any proxy. onResult
 * clears the form on "SUCCESS" and always resets the submitting flag.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ProxyConfig;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.data.FeedbackTasks;
import com.garvavio.mobile.score.data.request.ItemLoader;

import java.util.Date;
import java.util.UUID;

public class FeedbackActivity extends BaseActivity implements ListCallback, ResultCallback{

    EditText contentEdit, phoneEdit, emailEdit, otherEdit;
    TextView versionView;
    Button submitButton;
    FeedbackTasks requestHelper = new FeedbackTasks();
    /**
     * Filled from PackageInfo by isMenuShowing. It stays empty if the package lookup fails.
     */
    String versionName = "";
    TextView titleView,extraView,detailView,noticeView;
    /**
     * Cleared in onResult whatever the result, so a failed submit does not block the next one.
     */
    boolean submitting = false;
    String feedbackKey = "key_tip_feedback";
    String feedbackTimeKey = "key_time_feedback";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.more_feedback);

        contentEdit = (EditText) findViewById(R.id.feedback_editText1);
        phoneEdit = (EditText) findViewById(R.id.feedback_editText2);
        emailEdit = (EditText) findViewById(R.id.feedback_editText3);
        otherEdit = (EditText) findViewById(R.id.feedback_editText4);
        submitButton = (Button)findViewById(R.id.feedback_button);
        versionView = (TextView) findViewById(R.id.textview_version);
        titleView = (TextView) findViewById(R.id.tvTitleFeedback);
        extraView = (TextView) findViewById(R.id.tv_hidden);
        detailView = (TextView) findViewById(R.id.textview2);
        noticeView = (TextView) findViewById(R.id.textview3);
        isMenuShowing();
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

        //查询缓存
        String cacheTip = ScoreApplication.getStringSetting(this, feedbackKey, "");
        long cacheTime = ScoreApplication.getLongSetting(this, feedbackTimeKey, 0);
        // Same freshness rule as the about screen: the cache is used only if it is non-empty and
        // younger than 7,200,000 ms. A saved time of 0 always falls through to a fetch.
        if (!cacheTip.equals("") && new Date().getTime() - cacheTime < 2 * 60 * 60 * 1000) {
            showCachedFeedback(cacheTip);
        } else {
            new ItemLoader().loadItems(this, "13");
            // noticeView is hidden only on the fetch path; on the cached path it keeps the
            // visibility set by the layout.
            noticeView.setVisibility(View.GONE);
        }
    }


    /**
     * Reads this app's own versionName, so a value of 1.2 gives "（" + label + "：1.2）". If the
     * lookup throws, the error is logged and both the label and versionName are left unchanged.
     */
    private void isMenuShowing() {
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            versionView.setText("（"+ getStringById(R.string.fontVersion) + "：".concat(versionName) + "）");
        } catch (NameNotFoundException e) {
            LogUtil.e(e.toString());
        }
    }

    @Override
    public void registerActionReceiver() {
        // Sets the title and the hint of each field from string lookups, then refreshes the
        // version label.
        titleView.setText(getStringById(R.string.tvTitleFeedback));
        contentEdit.setHint(getStringById(R.string.tipFeedback));
        phoneEdit.setHint(getStringById(R.string.tipFeedbackPhone));
        emailEdit.setHint(getStringById(R.string.tipFeedbackEmail));
        otherEdit.setHint(getStringById(R.string.tipFeedbackOther));
        isMenuShowing();
    }

    /**
     * Builds a single line such as "MODEL: m, SDK: s, VERSION: r, TOKEN: u, agent: c". The TOKEN
     * part is left out when DeviceId yields no UUID.
     */
    final String onScrollBottom() {
        String deviceInfo = "MODEL: " + Build.MODEL;
        deviceInfo += ", SDK: " + Build.VERSION.SDK;
        deviceInfo += ", VERSION: " + Build.VERSION.RELEASE;

        UUID token = new DeviceId(this).getUuid();
        if (token != null)
            deviceInfo += ", TOKEN: " + token.toString();

        deviceInfo += ", agent: " + ScoreApplication.umengChannel;

        return deviceInfo;
    }

    /**
     * Returns an empty string when ProxyConfig reports no proxy. Otherwise the result starts with
     * a space so it can be appended directly after other text.
     */
    final String buildNetworkInfo() {
        ProxyConfig config = new ProxyConfig(this);
        if (config.getProxy() != null) {
            return " apn: " + config.getApn()
                    + ", proxy: " + config.getProxy()
                    + ", port: " + config.getPort();
        }
        return "";
    }

    @Override
    public void onResult(String result) {
        // Only an exact "SUCCESS" clears the fields. Any other result keeps what the user typed so
        // it can be sent again.
        if (result.equals("SUCCESS")) {
            clearInputs();
        }
        submitting = false;
    }

    /**
     * The fields are emptied first. Then the button is made focusable and takes focus, moving
     * focus off the text fields, and the soft keyboard is hidden using the window token of the
     * view that now holds focus.
     */
    final void clearInputs() {
        contentEdit.setText("");
        phoneEdit.setText("");
        emailEdit.setText("");
        otherEdit.setText("");
        submitButton.setFocusable(true);
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();

        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        IBinder binder = view.getWindowToken();
        manager.hideSoftInputFromWindow(binder,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showCachedFeedback(String cacheTip){
        // The -1 limit keeps trailing empty fields, so "a^b^" gives ["a","b",""] and still fills
        // all three labels. With fewer than three parts no label is changed. Part 0 goes to the
        // notice, part 1 to the detail and part 2 to the extra label.
        String[] items = cacheTip.split("\\^", -1);

        if (items.length >= 3) {
            extraView.setText(items[2]);
            detailView.setText(items[1]);
            noticeView.setText(items[0]);
        }
    }

    @Override
    public void onRequestResult(String operationInfo, String operationType, String content, int requestType, String resultString, String progressKey) {
        super.onRequestResult(operationInfo, operationType, content, requestType, resultString, progressKey);
        if (consumeResponseFlag())
            return;
        // Only code "100" stores the content and its fetch time for the cache check in onCreate;
        // other codes show an error and leave the cache alone.
        if (operationInfo.equals("100")) {
            //缓存结果
            ScoreApplication.putStringSetting(this, feedbackKey, content);
            ScoreApplication.putLongSetting(this, feedbackTimeKey, new Date().getTime());
            showCachedFeedback(content);
        } else {
            showErrorMessage(operationInfo, operationType);
        }

    }
}
