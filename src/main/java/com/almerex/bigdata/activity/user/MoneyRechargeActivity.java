/*
 * Lets the user pick a recharge amount and a payment channel, then starts a WeChat app payment for
 * that amount. The preset buttons and the other-amount field write payMoney, and the channel rows
 * write payMethod; updateAmountText echoes the amount. Both fields are read later by submitWxPay
 * and openWebPay, so the choice must be made before either runs. submitWxPay shows the loading
 * dialog and runs WxPrepayTask off the main thread, which splits the reply into code, message and
 * payload. A code of "100" passes the payload to handlePrepayResult, which turns its JSON into a
 * PayReq for the WeChat SDK; openWebPay instead opens the deposit page in WebViewActivity.
 */
package com.almerex.bigdata.activity.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.api.HttpUtil;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.HtmlColor;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;

import org.json.JSONObject;

public class MoneyRechargeActivity extends AppBaseActivity implements
		View.OnClickListener {
	/**
	 * Channel codes that onClick stores in payMethod; the default "weixin" equals CHANNEL_WEIXIN
	 * and matches the check mark set in initViews.
	 */
	private static final String CHANNEL_BILL99 = "bill99";
	private static final String CHANNEL_SHENGPAY = "shengpay";
	private static final String CHANNEL_WEIXIN = "weixin";

	/**
	 * Amount in whole units, starting at 50 to match the first preset button, which onCreate
	 * selects; it is 0 when the other-amount field holds no positive number.
	 */
	protected int payMoney = 50;
	
	// 充值支付方式
	String payMethod = "weixin";

	private RoundedImageView avatarImage;
	Button payV1Button,payV2Button,payV3Button,payV4Button,submitButton;
	protected EditText otherAmountEdit;
	protected Button kqButton;
	protected ImageView userAvatarView;
	protected TextView needMoneyView,userNameView,myMsgView;
	protected RelativeLayout weixinLayout,kqLayout,sftLayout;
	protected ImageButton weixinCheckBtn,kqCheckBtn,sftCheckBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features that are
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_charge_change);

		// initViews must run first so that the view fields used below are non-null;
		// updateAmountText then shows the default amount of 50.
		initViews();
		updateAmountText();
		kqButton.setSelected(true);
		payV1Button.setSelected(true);
		submitButton.setOnClickListener(new RechargeClickListener(this));
	}

	/**
	 * The loading dialog stays up until handlePayResponse dismisses it on the main thread. The
	 * task captures payMoney here, so changing the amount afterwards does not alter a request that
	 * has already started.
	 */
	final void submitWxPay() {
		showLoadingDialog();
		LogUtil.e("Submit_WXPay money: "+ payMoney);
		new WxPrepayTask(payMoney).execute();
	}

	/**
	 * Fetches the deposit reply in the background and handles it on the main thread; any params
	 * passed to execute are ignored.
	 */
	private class WxPrepayTask extends AsyncTask<String, Void, String> {

		private int amount;

		public WxPrepayTask(int amount) {
			this.amount = amount;
		}

		@Override
		protected String doInBackground(String... params) {
			String userId = AccountHelper.getSavedUserId(MoneyRechargeActivity.this);
			// With no saved user id the task returns an empty reply, which handlePayResponse
			// splits into one field and reports as a format error.
			if (userId.equals(""))
				return "";
			// The string returned by ServerUrls.getDepositUrl is used directly as the reply text.
			String response = ServerUrls.getDepositUrl(userId, 2, this.amount);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			handlePayResponse(result);
		}

		protected void handlePayResponse(String result) {
			dismissLoadingDialog();
			// The limit -1 keeps trailing empty fields, so "100##" still gives three parts. For
			// example, "100#ok#{...}" yields code "100" with the JSON in rets[2], while "" gives
			// one part and the format-error dialog.
			String[] rets = result.split("#", -1);
			if (rets.length < 3) {
				showMessageDialog(
						ResourceUtil.getString(R.string.tipFormatError),
						"知道了");
			} else {
				// Any code other than "100" shows the server's message from the second field.
				if (rets[0].equals("100")) {// wechat
					handlePrepayResult(rets[2]);
				} else {// fail msg
					showMessageDialog(rets[1], "知道了");
				}
			}
		}
	}

	/**
	 * Builds the deposit page URL from the data host, the payMethod argument (which shadows the
	 * field), the payMoney field and the ASP.NET_SessionId cookie, so the page runs in the same
	 * session. The type argument is passed through to WebViewActivity unchanged.
	 */
	protected void openWebPay(String payMethod, String type) {
		String cookie = HttpUtil.getCookie("ASP.NET_SessionId");
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("url", ApiHosts.getDataHost()
				+ "/bigdata/depositonline.aspx?payMethod=" + payMethod
				+ "&PayMoney=" + payMoney + "&sessionid=" + cookie + "&from=1");
		startActivity(intent);
	}

	public void initViews() {
		payV1Button = (Button) findViewById(R.id.btn_type1_v1);
		payV2Button = (Button) findViewById(R.id.btn_type1_v2);
		payV3Button = (Button) findViewById(R.id.btn_type1_v3);
		payV4Button = (Button) findViewById(R.id.btn_type1_v4);
		otherAmountEdit = (EditText) findViewById(R.id.et_other);
		kqButton = (Button) findViewById(R.id.btn_type_kq);
		submitButton = (Button) findViewById(R.id.btn_submit1);
		userAvatarView = (ImageView) findViewById(R.id.img_user);
		needMoneyView = (TextView) findViewById(R.id.tv_needmoney);
		userNameView = (TextView) findViewById(R.id.tv_username);
		myMsgView = (TextView) findViewById(R.id.tv_mymsg);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixin_layout);
		kqLayout = (RelativeLayout) findViewById(R.id.kq_layout);
		sftLayout = (RelativeLayout) findViewById(R.id.sft_layout);
		weixinCheckBtn = (ImageButton) findViewById(R.id.weixin_check_btn);
		kqCheckBtn = (ImageButton) findViewById(R.id.kq_check_btn);
		sftCheckBtn = (ImageButton) findViewById(R.id.sft_check_btn);
		// The WeChat row starts checked, matching payMethod's default value.
		weixinCheckBtn.setSelected(true);

		// Coins, name and avatar are filled in only when a user is logged in; otherwise these
		// views keep their layout defaults.
		if (AccountHelper.getCurrentUser() != null)
		{
			String holdMoney = AccountHelper.getCurrentUser().getCoins();
			String msg = "球币:" + HtmlColor.wrapColored(HtmlColor.ColorType.red, holdMoney);
			myMsgView.setText(Html.fromHtml(msg));
			userNameView.setText(AccountHelper.getCurrentUser().getUserName());
			AppUtils.loadImage(userAvatarView, AccountHelper.getCurrentUser().getAvatarUrl());
		}

		payV1Button.setOnClickListener(this);
		payV2Button.setOnClickListener(this);
		payV3Button.setOnClickListener(this);
		payV4Button.setOnClickListener(this);
		otherAmountEdit.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		kqLayout.setOnClickListener(this);
		sftLayout.setOnClickListener(this);
		otherAmountEdit.addTextChangedListener(new OtherAmountTextWatcher(this));
	}
	
	/**
	 * Deselects every amount choice, including the other-amount field, so the next choice is the
	 * only one marked.
	 */
	private void clearAmountSelection() {
		payV1Button.setSelected(false);
		payV2Button.setSelected(false);
		payV3Button.setSelected(false);
		payV4Button.setSelected(false);
		otherAmountEdit.setSelected(false);
	}

	/**
	 * Removes every channel check mark so that only the channel tapped next stays checked.
	 */
	private void clearChannelSelection() {
		weixinCheckBtn.setSelected(false);
		kqCheckBtn.setSelected(false);
		sftCheckBtn.setSelected(false);
	}

	protected void updateAmountText() {
		needMoneyView.setText("应付金额："+payMoney+"元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each preset clears the typed amount and deselects all choices, then selects the pressed
		// button and sets payMoney to its fixed value: 50, 100, 200 or 500.
		case R.id.btn_type1_v1:
			otherAmountEdit.setText("");
			clearAmountSelection();
			payMoney = 50;
			v.setSelected(true);
			updateAmountText();
			break;
		case R.id.btn_type1_v2:
			otherAmountEdit.setText("");
			clearAmountSelection();
			payMoney = 100;
			v.setSelected(true);
			updateAmountText();
			break;
		case R.id.btn_type1_v3:
			otherAmountEdit.setText("");
			clearAmountSelection();
			payMoney = 200;
			v.setSelected(true);
			updateAmountText();
			break;
		case R.id.btn_type1_v4:
			otherAmountEdit.setText("");
			clearAmountSelection();
			payMoney = 500;
			v.setSelected(true);
			updateAmountText();
			break;
		case R.id.et_other:
			// An entry that parses to 0 or less sets payMoney to 0 and marks the field; a positive
			// entry changes nothing here except the amount text.
			int otherAmount = AppUtils.parseIntSafe(otherAmountEdit.getText().toString());
			if (otherAmount <= 0) {
				clearAmountSelection();
				payMoney = 0;
				v.setSelected(true);
			}
			updateAmountText();
			break;
		case R.id.weixin_layout:
			// Each channel row clears all check marks, checks its own, and records its code in
			// payMethod.
			clearChannelSelection();
			weixinCheckBtn.setSelected(true);
			payMethod = CHANNEL_WEIXIN;
			break;
		case R.id.kq_layout:
			clearChannelSelection();
			kqCheckBtn.setSelected(true);
			payMethod = CHANNEL_BILL99;
			break;
		case R.id.sft_layout:
			clearChannelSelection();
			sftCheckBtn.setSelected(true);
			payMethod = CHANNEL_SHENGPAY;
			break;
		default:
			break;
		}
	}

	public void btnGoBack(View v)
	{
		finish();
	}

	private void handlePrepayResult(String result) {
		try {
			
			// An empty payload skips parsing and shows the server-error message.
			if (AppUtils.isValidNonEmptyText(result)) {
				JSONObject wxPrepay = new JSONObject(result);
				// A JSON object that carries "retcode" is treated as an error reply. If any of the
				// seven keys read below is missing, getString throws JSONException and control
				// moves to the catch block.
				if (wxPrepay != null && !wxPrepay.has("retcode")) {
					PayReq pr = new PayReq();
					pr.appId = wxPrepay.getString("appid");
					pr.partnerId = wxPrepay.getString("partnerid");
					pr.prepayId = wxPrepay.getString("prepayid");
					pr.nonceStr = wxPrepay.getString("noncestr");
					pr.timeStamp = wxPrepay.getString("timestamp");
					pr.packageValue = wxPrepay.getString("package");
					pr.sign = wxPrepay.getString("sign");
					pr.extData = "app data";
					showToast(getStringById(R.string.loading));
					
					// The id from AppUtils.decodeConstant is used both to create the API and to
					// register it; sendReq then hands the request to the WeChat app.
					String appId = AppUtils.decodeConstant();
					// 在支付之前，如果应用没有注册到微信，应该先调用 IWXMsg.registerApp
					// 将应用注册到微信
					IWXAPI api = WXAPIFactory.createWXAPI(MoneyRechargeActivity.this,
							appId);
					api.registerApp(appId);
					api.sendReq(pr);
					

				} else {
					String msg = "签名数据错误";
					// Language 1 switches each message here and below to its traditional-script
					// version; any other value keeps the simplified text.
					if (ThemeUtils.getInstance().getLanguage() == 1) {
						msg = "簽名數據錯誤";
					}
					showMessageDialog(msg,"知道了");
				}
			} else {
				String msg = "服务器请求错误";
				if (ThemeUtils.getInstance().getLanguage() == 1) {
					msg = "服務器請求錯誤";
				}
				showMessageDialog(msg, "知道了");

			}

		} catch (Exception e) {
			// Reached on malformed JSON, on a missing key, or on any other exception from the SDK
			// calls above.
			String msg = "请求失败，请重试";
			if (ThemeUtils.getInstance().getLanguage() == 1) {
				msg = "請求失敗，請重試";
			}
			showMessageDialog(msg, "知道了");
		}
	}

}
