/*
 * Lets the user edit a profile introduction, prefilled from the current user's getOdds value.
 * Submitting sends the text to the server on a background thread. The reply is a '#'-separated
 * string whose first field is a status code: on success the text is stored back on the current
 * user and the screen closes. Labels follow the language setting.
 */
package com.almerex.bigdata.activity.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.api.ServerUrls;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;

public class IntroductionActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView titleText4;
    private EditText introEdit;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.introductionactivity_layout);
        titleText4 = (TextView) findViewById(R.id.title_view);
        introEdit = (EditText) findViewById(R.id.edittext_intr);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Language type 0 gets simplified Chinese labels; any other value gets traditional.
        if (ThemeUtils.getInstance().getLanguageType() == 0) {
            titleText4.setText("个人简介");
            submitButton.setText("提  交");
        } else {
            titleText4.setText("個人簡介");
            submitButton.setText("提  交");
        }

        if (AccountHelper.getCurrentUser() != null) {
            introEdit.setText(AccountHelper.getCurrentUser().getOdds());
        }

        //提交个人简介
        submitButton.setOnClickListener(this);
    }

    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new task with the text as it is now; the empty array is passed through
        // but never read.
        new SubmitIntroTask(introEdit.getText().toString()).execute(new String[0]);
    }

    /**
     * Raw AsyncTask: doInBackground runs off the main thread, and onPostExecute runs on it, so
     * views can be touched there.
     */
    private class SubmitIntroTask extends AsyncTask {
        String introText;

        public SubmitIntroTask(String text) {
            super();
            this.introText = text;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return submitIntro((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleSubmitResult((String) result);
        }

        protected String submitIntro(String... params) {
            return ServerUrls.submitIntroduction(introText);
        }

        protected void handleSubmitResult(String result) {
            // Limit -1 keeps trailing empty fields, so "100#ok#" gives three parts and counts as a
            // success. Fewer than three parts falls to the generic failure branch.
            String[] resultArr = result.split("\\#", -1);
            String status = "";
            if (resultArr.length >= 3) {
                status = resultArr[0];
                if (status.equals("100")) {//提交成功
                    if (AccountHelper.getCurrentUser() != null) {
                        // Reads the field again at result time rather than the submitted
                        // introText.
                        AccountHelper.getCurrentUser().setOdds(introEdit.getText().toString());
                    }
                    if (ThemeUtils.getInstance().getLanguageType() == 1) {
                        ToastUtil.show(IntroductionActivity.this, "提交成功，請等待審核");
                    } else {
                        ToastUtil.show(IntroductionActivity.this, "提交成功，请等待审核");
                    }
                    IntroductionActivity.this.finish();
                } else if (status.equals("101")) {//登录失效
                    // Status 101 hands off to onLoginExpired without closing the screen here.
                    IntroductionActivity.this.onLoginExpired(getString(R.string.ulogin_msg));
                } else {
                    // Any other status shows the second field as the server's message.
                    ToastUtil.show(IntroductionActivity.this, resultArr[1]);
                    IntroductionActivity.this.finish();
                }
            } else {
                if (ThemeUtils.getInstance().getLanguageType() == 1) {
                    ToastUtil.show(IntroductionActivity.this, "提交失敗，請重試");
                    IntroductionActivity.this.finish();
                } else {
                    ToastUtil.show(IntroductionActivity.this, "提交失败，请重试");
                    IntroductionActivity.this.finish();
                }
            }
        }
    }
}
