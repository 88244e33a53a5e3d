/*
 * Lets a signed-in user set a new security question and answer, showing the current question when
 * one is stored. onCreate binds the views, hides the old-question block when there is nothing to
 * verify, and wires a question picker, focus checks on both answer fields and a save listener.
 * Picking from the dialog stores the position in selectedIndex and shows that entry from the fixed
 * list built by onScrollBottom. Answer fields are checked only when they lose focus, and server
 * replies end in a notice or an error message.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@LoginRequired
public class EditPwdProtectActivity extends BaseActivity implements View.OnFocusChangeListener, ResultCallback, DialogBuilder.ItemClickListener {
    TextView oldTitleView;
    LinearLayout oldLineLayout;
    TextView oldQuestionView;
    TextView newQuestionView;
    LabelEditText oldAnswerInput;
    LabelEditText newAnswerInput;
    Button submitButton;
    RequestSender requestSender;

    /**
     * Position of the chosen question in the onScrollBottom list; it stays 0, the first entry,
     * until the user picks one from the dialog.
     */
    int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_pwdprotect);
        requestSender = new RequestSender();
        // Must run before the lines below, which use the view fields it assigns and would
        // otherwise find them null.
        isMenuShowing();

        // A null or empty stored question means there is no old answer to check, so the old title
        // and row are hidden rather than left blank.
        if (getUserInfo().getSecurityQuestion() == null || getUserInfo().getSecurityQuestion().equals("")) {
            oldTitleView.setVisibility(View.GONE);
            oldLineLayout.setVisibility(View.GONE);
        } else {
            oldQuestionView.setText(getUserInfo().getSecurityQuestion());
        }
        newQuestionView.setOnClickListener(new ProtectTypeClickListener(this));
        oldAnswerInput.setOnFocusChangeListener(this);
        newAnswerInput.setOnFocusChangeListener(this);
        submitButton.setOnClickListener(new ProtectSaveClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if no session user is present when it comes back to the front.
        if (getSessionUser() == null) {
            finish();
        }
    }

    // Binds the views of the layout
    private void isMenuShowing() {
        submitButton = (Button) findViewById(R.id.btn_submit);
        oldTitleView = (TextView) findViewById(R.id.tv_old_title);
        oldLineLayout = (LinearLayout) findViewById(R.id.line_old);
        oldQuestionView = (TextView) findViewById(R.id.tv_old_question);
        newQuestionView = (TextView) findViewById(R.id.tv_new_question);
        oldAnswerInput = (LabelEditText) findViewById(R.id.tv_old_answer);
        newAnswerInput = (LabelEditText) findViewById(R.id.tv_new_answer);
    }



    // Security questions the user can choose from
    final List<String> onScrollBottom() {
        List<String> rets = new ArrayList<>();
        rets.add("我最大的爱好？");
        rets.add("您母亲的姓名是？");
        rets.add("您父亲的姓名是？");
        rets.add("您配偶的姓名是？");
        rets.add("您母亲的生日是？");
        rets.add("您父亲的生日是？");
        rets.add("您配偶的生日是？");
        rets.add("您的出生地是？");
        return rets;
    }

    @Override
    public void onItemClick(TaggedDialog dlg, AdapterView<?> parent, View v, int position, long id) {
        dlg.dismiss();
        selectedIndex = position;
        List<String> arrays = onScrollBottom();

        // The chosen entry is shown after a fixed prefix label; position 2 shows the third entry.
        newQuestionView.setText("密保问题：" + arrays.get(position));
    }

    @Override
    public void onRequestResult(String code, String message, String data, int type, String version, String extraData) {
        super.onRequestResult(code, message, data, type, version, extraData);
        if (!consumeResponseFlag()) {
            // Any code other than "100" goes to showErrorMessage; "100" shows the server message
            // as a plain notice.
            if (!code.equals("100")) {
                showErrorMessage(code, message);
            } else {
                showMessage(message);
            }
        }
    }

    boolean isFilled(TextView editText) {
        String content = editText.getText().toString();
        // Only an exactly empty string counts as unfilled, so whitespace alone passes.
        return !content.equals("");
    }

    final boolean isNewAnswerValid() {
        String value = this.newAnswerInput.getText().toString();
        // Accepts 2 to 15 word characters (ASCII letters, digits and underscore by Java's default
        // rules); "ab" passes, "a" and "a b" fail.
        Pattern pattern = Pattern.compile("^(\\w{2,15})$");
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.tv_old_answer) {
            if (!hasFocus) {
                // rid stays 0 when the input passes, which clears an error icon left by an earlier
                // failed check; only the right-hand drawable slot is set.
                int rid = 0;
                if (!isFilled(oldAnswerInput)) {
                    rid = R.drawable.icon_error;
                    showToast("请输入旧问题答案");
                }
                AppUtils.setCompoundDrawables(this, oldAnswerInput, 0, 0, rid, 0);
            }
        } else if (id == R.id.tv_new_answer) {
            if (!hasFocus) {
                int rid = 0;
                if (!isNewAnswerValid()) {
                    rid = R.drawable.icon_error;
                    showToast("新问题答案格式不正确");
                }
                AppUtils.setCompoundDrawables(this, newAnswerInput, 0, 0, rid, 0);
            }
        }
    }
}
