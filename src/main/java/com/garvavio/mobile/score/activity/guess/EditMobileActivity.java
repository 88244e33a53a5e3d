/*
 * Lets the user bind an 11-digit mobile number. The field is checked on blur with an error icon
 * and a toast. Submit moves focus to the button, which triggers that check. Only a matching number
 * is encrypted with AppUtils.rsaEncrypt and sent through RequestSender.sendType10. A "100" reply
 * may carry "key^value" for the binding, which is stored in the user info before the message is
 * shown.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@LoginRequired
public class EditMobileActivity extends BaseActivity implements  View.OnClickListener, View.OnFocusChangeListener, ResultCallback
{
	LabelEditText mobileEdit;
	Button submitButton;
	RequestSender userRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_mobile);
		userRequest=new RequestSender();
		mobileEdit=(LabelEditText)findViewById(R.id.tv_mobile);
		submitButton=(Button)findViewById(R.id.btn_submit);
		this.mobileEdit.setOnFocusChangeListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(getUserInfo()==null)this.finish();
	}
	
	private boolean isMenuShowing()
	{
		String mobile=mobileEdit.getText().toString();
		// Exactly 11 digits: "13800138000" passes, and a 10-digit or spaced number fails.
		return Pattern.compile("^(\\d{11})$").matcher(mobile).matches();
	}
	
	public void onClick(View view)
	{
		if(view.getId()==R.id.btn_submit)
		{
				// Taking focus onto the button makes mobileEdit lose focus, so onFocusChange shows
				// the error even if the user never left the field.
				submitButton.setFocusable(true);
				submitButton.setFocusableInTouchMode(true);
				submitButton.requestFocus();
				if(this.isMenuShowing())
				{
                	String temp=AppUtils.rsaEncrypt(this, this.mobileEdit.getText().toString());
					showRefreshLoading();
					// The loading indicator stays up until onRequestResult receives the reply.
					userRequest.sendType10(this, "", temp);
				}
		}
	}
	
	public void onRequestResult(String type, String msgInfo, String msgData, int callId, String fatherType,String httpMark)
	{
		super.onRequestResult(type, msgInfo, msgData, callId, fatherType,httpMark);
		if(this.consumeResponseFlag())return;
		if (type.equals("100"))
		{
			// An empty msgData skips parsing. The values are stored only when the split gives
			// exactly 2 parts, e.g. "k^v".
			if(!msgData.equals(""))
			{
				String[] values=msgData.split("\\^",-1);
				if(values.length==2)
				{
					getUserInfo().setMobileBindKey(values[0]);
					getUserInfo().setMobileBindValue(values[1]);
				}
			}
			this.showMessage(msgInfo);
		}
		else
		{
			this.showErrorMessage(type, msgInfo);
		}
		
	}
	
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Valid input leaves icon at 0, which removes a previous error drawable.
		int icon=0;
		if(v.getId()==R.id.tv_mobile)
		{
				if(!hasFocus)
				{
					if(!this.isMenuShowing())
					{
						icon=R.drawable.icon_error;
						this.showToast("手机号码不正确");
					}
					AppUtils.setCompoundDrawables(this, mobileEdit, 0, 0,icon, 0);
				}
		}
	}
}
