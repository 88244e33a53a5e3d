/*
 * Binds a phone number in two steps: first request a verification code, then submit the number
 * with that code. Both buttons check for exactly eleven digits, show a loading indicator and start
 * a task. Each task encrypts its inputs with AppUtils.rsaEncrypt when it is built and fetches the
 * reply off the main thread. It then dismisses the indicator and splits the reply on '#'. A
 * successful bind stores the returned session id on the current user, if there is one, and closes
 * the screen.
 */
package com.almerex.bigdata.activity.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BingPhoneActivity extends AppBaseActivity implements View.OnClickListener {

    private Button getCodeBtn, submitBtn;
    private LabelEditText phoneInput, codeInput;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bingphoneactivity_layout);

        initViews();
    }

    private void initViews() {
        this.phoneInput = findViewById(R.id.tv_userphone);
        this.codeInput = findViewById(R.id.tv_mobilecode);

        this.getCodeBtn = findViewById(R.id.btn_getcode);
        this.submitBtn = findViewById(R.id.btn_submit);

        this.getCodeBtn.setOnClickListener(this);
        this.submitBtn.setOnClickListener(this);
    }

    /**
     * The untrimmed text must be exactly eleven ASCII digits. For example, "12345678901" passes,
     * while a ten-digit value or one with a space fails.
     */
    private boolean isPhoneValid() {
        String phone = this.phoneInput.getText().toString();
        String regex = "^(\\d{11})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                String phone = this.phoneInput.getText().toString();
                // The empty check runs first, so an empty field gets its own message instead of
                // the format message.
                if (phone.equals("")) {
                    ToastUtil.showToast(this, "电话号码不能为空");
                    return;
                }

                if (this.isPhoneValid()) {
                    // The loading indicator is dismissed only in the task's handleResult, once the
                    // reply arrives.
                    this.showRefreshLoading();
                    SendCodeTask task = new SendCodeTask(phone);
                    task.execute(new String[0]);
                } else {
                    ToastUtil.showToast(this, "电话号码格式不对");
                }
                break;
            case R.id.btn_submit:
                String phone2 = this.phoneInput.getText().toString();
                String code = this.codeInput.getText().toString();

                if (phone2.equals("") || code.equals("")) {
                    ToastUtil.showToast(this, "资料不完整，请填写完整");
                    return;
                }

                // isPhoneValid re-reads the field; an invalid number gets the same incomplete-data
                // message as an empty field.
                if (this.isPhoneValid()) {
                    this.showRefreshLoading();
                    BindPhoneTask task = new BindPhoneTask(phone2, code);
                    task.execute(new String[0]);
                } else {
                    ToastUtil.showToast(this, "资料不完整，请填写完整");
                }

                break;
        }
    }


    /**
     * As a non-static inner class, it needs an enclosing activity, which it uses for encryption,
     * toasts and dialogs.
     */
    public class SendCodeTask extends AsyncTask {

        private String phone;

        public SendCodeTask(String phone) {  //提交参数
            // Encryption runs here on the calling thread, so the task only ever holds the
            // encrypted number.
            this.phone = AppUtils.rsaEncrypt(BingPhoneActivity.this, phone);
        }

        protected String requestCode(String... params) {
            return ServerUrls.getSmsSendUrl(this.phone);
        }

        protected void handleResult(String jsonStr) {
            BingPhoneActivity.this.dismissLoadingDialog();
            // Three or more parts are accepted, so extra '#' parts are tolerated. Code 100 shows
            // part 1 as a toast, and any other code shows it in a dialog.
            String[] results = jsonStr.split("#", -1);
            if (results.length >= 3) {
                if (results[0].equals("100")) {
                    ToastUtil.showToast(BingPhoneActivity.this, results[1]);
                } else {
                    BingPhoneActivity.this.showMessageDialog(results[1], "知道了");
                }
            } else {
                // A reply with fewer than three parts gets a fixed format-error toast.
                ToastUtil.showToast(BingPhoneActivity.this, ResourceUtil.getString(R.string.tipFormatError));
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestCode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }
    }


    public class BindPhoneTask extends AsyncTask {

        private String phone;
        private String code;

        public BindPhoneTask(String phone, String code) {  //提交参数
            this.phone = AppUtils.rsaEncrypt(BingPhoneActivity.this, phone);
            // The code is encrypted the same way as the number before it is sent.
            this.code = AppUtils.rsaEncrypt(BingPhoneActivity.this, code);
        }

        protected String requestBind(String... params) {
            return ServerUrls.getSmsVerifyUrl(this.phone, this.code);
        }

        protected void handleResult(String jsonStr) {
            BingPhoneActivity.this.dismissLoadingDialog();
            String[] results = jsonStr.split("#", -1);
            if (results.length >= 3) {
                if (results[0].equals("100")) {
                    ToastUtil.showToast(BingPhoneActivity.this, results[1]);

                    // Part 2 becomes the new session id; when no user is current, this step is
                    // skipped and the screen still closes.
                    if (AccountHelper.getCurrentUser() != null) {
                        AccountHelper.getCurrentUser().setSessionId(results[2]);
                    }

                    BingPhoneActivity.this.finish();
                } else if (results[0].equals("101")) {
                    // Code 101 hands the expired-login case to onLoginExpired with the shared
                    // login message.
                    BingPhoneActivity.this.onLoginExpired(getString(R.string.ulogin_msg));
                } else {
                    BingPhoneActivity.this.showMessageDialog(results[1], "知道了");
                }
            } else {
                ToastUtil.showToast(BingPhoneActivity.this, ResourceUtil.getString(R.string.tipFormatError));
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestBind((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }
    }


}
