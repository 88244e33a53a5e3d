/*
 * Collects an account holder name, ID number, card number, a bank picked from a BankPopup and a
 * branch, and submits them for binding. Each edit in the watched fields and each bank pick re-runs
 * onTextChanged, which enables the bind button when name, ID, card number and bank name are all
 * non-empty and disables it otherwise. A tap on the button copies the fields into a BindBankTask,
 * which fetches the reply off the main thread. Back on the main thread, the task splits the
 * '#'-separated reply and either updates the current user or shows a dialog.
 */
package com.almerex.bigdata.activity.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.widget.BankPopup;

public class BingBankActivity extends AppBaseActivity implements TextWatcher, View.OnClickListener, BankPopup.BankSelectListener {

    private LinearLayout bankLayout;
    private Button bindButton;
    private BankPopup bankPopup;
    private TextView bankNameView;
    private LabelEditText usernameInput, userIdInput, bankInput, bankBranchInput;

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bingbankactivity_layout);
        initViews();
    }

    private void initViews() {
        this.usernameInput = findViewById(R.id.tv_username);
        this.userIdInput = findViewById(R.id.tv_userid);
        this.bankInput = findViewById(R.id.tv_bank);
        this.bankBranchInput = findViewById(R.id.tv_bank_dis);
        this.bankNameView = findViewById(R.id.tv_userbank);
        this.bankLayout = findViewById(R.id.bank_layout);
        this.bindButton = findViewById(R.id.bang_btn);

        this.bankLayout.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);

        // bankBranchInput gets no watcher, so the branch never affects whether the bind button is
        // enabled.
        this.usernameInput.addTextChangedListener(this);
        this.userIdInput.addTextChangedListener(this);
        this.bankInput.addTextChangedListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_layout:
                // The popup is built on the first tap and reused after that; this activity is both
                // its context and its selection listener.
                if (bankPopup == null)
                    bankPopup = new BankPopup(this, this);
                bankPopup.showAt(findViewById(R.id.bank_main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bang_btn:
                // The name, ID, card number and branch are trimmed, but the bank name is taken
                // exactly as displayed.
                String username = this.usernameInput.getText().toString().trim();
                String userId = this.userIdInput.getText().toString().trim();
                String bank = this.bankInput.getText().toString().trim();
                String bankName = this.bankNameView.getText().toString();
                String bankBranch = this.bankBranchInput.getText().toString().trim();
                // The values are captured now, so edits made after the tap do not change the
                // request in flight.
                BindBankTask task = new BindBankTask(username, userId, bank, bankName, bankBranch);
                // The empty array becomes params in doInBackground; the task reads its own fields
                // instead.
                task.execute(new String[0]);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String username = this.usernameInput.getText().toString().trim();
        String userId = this.userIdInput.getText().toString().trim();
        String bank = this.bankInput.getText().toString().trim();
        String bankName = this.bankNameView.getText().toString();
        // A name made only of spaces trims to "", so the button stays disabled and shows the
        // inactive background.
        if (username.equals("") || userId.equals("") || bank.equals("") || bankName.equals("")) {
            this.bindButton.setEnabled(false);
            this.bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_login_btn_nothingw));
        } else {
            this.bindButton.setEnabled(true);
            this.bindButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_login_bg_btn));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBankSelected(String bankName) {
        // An empty pick keeps the previous bank name, but the button state is still recomputed.
        // Passing null and zeros works because onTextChanged reads the fields and ignores its
        // arguments.
        if (!bankName.equals("")) {
            this.bankNameView.setText(bankName);
        }
        onTextChanged(null, 0, 0, 0);
    }

    private class BindBankTask extends AsyncTask {
        private String username;
        private String userId;
        private String bank;
        private String bankName;
        private String bankBranch;

        public BindBankTask(String username, String userId, String bank, String bankName, String bankBranch) {  //提交参数
            this.username = username;
            this.userId = userId;
            this.bank = bank;
            this.bankName = bankName;
            this.bankBranch = bankBranch;
        }

        protected String requestBind(String... params) {
            // The returned string is used directly as the server reply. The bank name is passed
            // before the card number in this call.
            return ServerUrls.getBankInfoUrl(username, userId, bankName, bank, bankBranch);
        }


        protected void handleResult(String jsonStr) {
            // With the -1 limit, trailing empty parts are kept, so "100#msg#" still splits into
            // exactly the three parts required here.
            String[] results = jsonStr.split("\\#", -1);
            if (results.length == 3) {
                // Code 100 copies the submitted values onto the current user and shows the server
                // message; 101 asks the user to log in again; any other code is a refusal and
                // shows the server message.
                if (results[0].equals("100")) {
                    // Only these four values reach the current user; the branch is sent but not
                    // stored.
                    AccountHelper.getCurrentUser().setBankUserName(this.username);
                    AccountHelper.getCurrentUser().setIdNumber(this.userId);
                    AccountHelper.getCurrentUser().setBankName(this.bankName);
                    AccountHelper.getCurrentUser().setBankCardNo(this.bank);
                    showMessageDialog(results[1], "知道了");
                } else if (results[0].equals("101")) {
                    showLoginPrompt();
                } else {
                    showMessageDialog(results[1], "知道了");
                }
            } else {
                showMessageDialog(("服务器返回有误，请重试"), "知道了");
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute received a String[], so the varargs array is that same String[] and this
            // cast succeeds.
            return requestBind((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, which is what lets handleResult show dialogs.
            handleResult((String) result);
        }
    }


}
