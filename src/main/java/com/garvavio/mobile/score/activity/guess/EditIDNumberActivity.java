/*
 * Shows the real-name and ID-number form, or a read-only bank-card view when started with extra
 * "edittype" set to 1. onScrollBottom binds the views first, because every later step uses them.
 * If a name and ID already exist, they are shown disabled and the tip and submit are hidden.
 * Otherwise blur validation is enabled and IdNumberSaveClickListener handles submit. A "100" reply
 * carries "name^id", which is copied into the user info.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@LoginRequired
public class EditIDNumberActivity extends BaseActivity implements View.OnFocusChangeListener, ResultCallback
{
	LabelEditText realNameEdit;
	LabelEditText idNumberEdit;
	Button submitButton;
	TextView titleView;
	TextView tipView;
	int editType=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_idnumber);
		this.onScrollBottom();

		// idNumberEdit gets its focus listener in every mode; realNameEdit gets one only in the
		// editable branch.
		this.idNumberEdit.setOnFocusChangeListener(this);
		// A missing extra gives 0, which selects the identity form.
		editType=this.getIntent().getIntExtra("edittype", 0);
		if(editType==1)
		{
			this.titleView.setText("银行卡信息");
			this.realNameEdit.setLabel("绑定银行：");
			this.realNameEdit.setText(getUserInfo().getBankName());
			this.realNameEdit.setEnabled(false);
			
			this.idNumberEdit.setLabel("绑定账号：");
			this.idNumberEdit.setText(getUserInfo().getBankAccount());
			this.idNumberEdit.setEnabled(false);	
			
			this.tipView.setVisibility(View.GONE);
			this.submitButton.setVisibility(View.GONE);
		}
		else
		{
			// Both values are required to lock the form; having only one of them leaves both
			// fields editable.
			if(getUserInfo().getIdNumber() != null && !getUserInfo().getIdNumber().equals("") && getUserInfo().getRealName() != null && !getUserInfo().getRealName().equals(""))
			{
				realNameEdit.setText(getUserInfo().getRealName());
				realNameEdit.setEnabled(false);
				
				idNumberEdit.setText(getUserInfo().getIdNumber());
				idNumberEdit.setEnabled(false);			
				this.tipView.setVisibility(View.GONE);
				this.submitButton.setVisibility(View.GONE);
				
			}
			else
			{
				this.realNameEdit.setOnFocusChangeListener(this);
				this.submitButton.setOnClickListener(new IdNumberSaveClickListener(this));
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(getUserInfo()==null)this.finish();
	}
	
    /**
     * Only an empty string counts as missing, so "  " passes.
     */
    boolean hasText(TextView textView)
	{
		String value=textView.getText().toString();
		if(value.equals(""))return false;
		return true;
	}
	
	final boolean isMenuShowing()
	{
		String idNumber=this.idNumberEdit.getText().toString();
		// Matches one or more digits with an optional trailing x or X, with no length check:
		// "123X" passes and "12a" fails.
		return Pattern.compile("^\\d+[x|X]?$").matcher(idNumber).matches();
	}
	
	private void onScrollBottom()
	{
		realNameEdit=(LabelEditText)findViewById(R.id.tv_realname);
		idNumberEdit=(LabelEditText)findViewById(R.id.tv_idnumber);
		submitButton=(Button)findViewById(R.id.btn_submit);
		titleView=(TextView)findViewById(R.id.tv_title);
		tipView=(TextView)findViewById(R.id.tv_tipmsg);
	}
	
	public void onFocusChange(View v, boolean hasFocus)
	{
		// icon stays 0 for valid input, which clears any error drawable left from an earlier
		// check.
		int icon=0;
		int id=v.getId();
		if(id==R.id.tv_realname)
		{
				if(!hasFocus)
				{
					if(!hasText(realNameEdit))
					{
						icon=R.drawable.icon_error;
						this.showToast("请填写真实姓名");
					}
					AppUtils.setCompoundDrawables(this, realNameEdit, 0, 0,icon, 0);
				}
		}
		else if(id==R.id.tv_idnumber)
		{
				if(!hasFocus)
				{
					if(!this.isMenuShowing())
					{
						icon=R.drawable.icon_error;
						this.showToast("请填写正确的身份证号码");
					}
					AppUtils.setCompoundDrawables(this, idNumberEdit, 0, 0,icon, 0);
				}
		}
	}
	
	public void onRequestResult(String type, String msgInfo, String msgData, int callId, String fatherType,String httpMark)
	{
		super.onRequestResult(type, msgInfo, msgData, callId, fatherType,httpMark);
		if(this.consumeResponseFlag())return;
		if (type.equals("100"))
		{
			this.showMessage(msgInfo);
			// "^" is escaped because it is a regex anchor. Exactly 2 parts are required: "A^123X"
			// stores name A and ID 123X, while "A^B^C" is ignored.
			String[] tempArray=msgData.split("\\^",-1);
			if(tempArray.length==2)
			{
				getUserInfo().setRealName(tempArray[0]);
				getUserInfo().setIdNumber(tempArray[1]);
			}
		}
		else
		{
			this.showErrorMessage(type, msgInfo);
		}
	}
}
