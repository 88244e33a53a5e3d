/*
 * Lets a signed-in user award coins to a topic. onCreate binds the views, reads the topic id and
 * shows the user's remaining coins. A submit click checks the amount, picks the reason from the
 * radio group and sends it through CommentManager.requestAward. The reply comes back in
 * onRequestResult, where checkId 1 with result "100" lowers the cached coin balance before the
 * alert is shown.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.forum.CommentManager;

@LoginRequired
public class PrizeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	String topicId;
	EditText prizeInput, reasonInput;
	TextView leftCoinsView;
	RadioGroup reasonGroup;
	CheckedTextView notifyCheck;
	Button submitButton;
	
	CommentManager prizeManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiuba_prize);
		isMenuShowing();
		
		topicId = this.getIntent().getStringExtra("topicid");
		
		prizeManager = new CommentManager();
		
		// The coin count is wrapped in a red font tag and rendered through Html.fromHtml, so
		// isMenuShowing must have bound leftCoinsView before this line runs.
		leftCoinsView.setText(Html.fromHtml("剩余球币："+ AppUtils.wrapColorFont("red", String.valueOf(getCurrentUser().getCoins()))));
		
		submitButton.setOnClickListener(this);
		notifyCheck.setOnClickListener(this);
		reasonGroup.setOnCheckedChangeListener(this);
	}
	
	private void isMenuShowing() {
		prizeInput = (EditText) findViewById(R.id.tb_prize);
		reasonInput = (EditText) findViewById(R.id.tb_reason);
		leftCoinsView = (TextView) findViewById(R.id.tv_leftqb);
		reasonGroup = (RadioGroup) findViewById(R.id.rbtnl_reason);
		notifyCheck = (CheckedTextView) findViewById(R.id.cb_notify);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	public void onRequestResult(String result, String message, String data,
			int checkId, String extra, String tag) {
		super
		.onRequestResult(result, message, data, checkId, extra, tag);
		if (consumeResponseFlag()) return;
		// Only replies with checkId 1 are handled; any other reply is dropped without feedback.
		if (checkId != 1) return;
		if (result.equals("100")) {
			//更新可用球币
			getCurrentUser().setCoins(
					getCurrentUser().getCoins() - AppUtils.parseDoubleSafe(tag));
			showAlert(message, true);
		} else {
			showSimpleAlert(message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
    	case R.id.btn_submit:
    		int prize = AppUtils.parseIntSafe(prizeInput.getText().toString());
    		// A zero or negative amount, for example "0" or "-5", stops here with a toast and
    		// sends no request.
    		if (prize <= 0) {
    			ToastUtil.show(this, "请输入正确的打赏数！");
    			break;
    		}
    		// This preset reason is used when the first radio button is checked or none is; preset
    		// reasons are sent without URL encoding.
    		String reason = "很给力！";
    		switch (reasonGroup.getCheckedRadioButtonId()) {
            case R.id.rbtn_2:
            	reason = "赞一个！";
            	break;
            case R.id.rbtn_3:
            	String reasonInputed = reasonInput.getText().toString();
            	if (reasonInputed.trim().equals("")) {
            		ToastUtil.show(this, "请输入打赏理由！");
            		return;
            	}
            	// A custom reason is trimmed, stripped of apostrophes and URL-encoded as UTF-8;
            	// blank input returns above before any request is made.
            	reason = AppUtils.urlEncodeUtf8(reasonInputed.trim().replaceAll("'", ""));
            	break;
            }
    		this.showRefreshLoading();
    		prizeManager.requestAward(this, topicId, notifyCheck.isChecked(), prize, reason);
			break;
    	case R.id.cb_notify:
    		// The click handler flips the checked state itself, and submit reads whatever state it
    		// was left in.
    		notifyCheck.setChecked(!notifyCheck.isChecked());
    		break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == R.id.rbtnl_reason) {
			// The custom reason box can only be edited while the third option is checked.
			reasonInput.setEnabled(checkedId == R.id.rbtn_3);
		}
	}
}
