/*
 * Password-change form with old password, new password, confirmation and an optional security
 * answer. onScrollBottom binds the views and wires submit to PwdSaveClickListener. isMenuShowing
 * must run after it because it uses those views: it hides all question rows when the user has no
 * security question, and otherwise shows the question. Each field is checked when it loses focus.
 * A success shows the server message; any other reply code shows the error message.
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
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@LoginRequired
public class EditPwdActivity extends BaseActivity implements View.OnFocusChangeListener, ResultCallback
{
	LabelEditText oldPwdEdit;
	LabelEditText pwdEdit;
	LabelEditText confirmEdit;
	LabelEditText answerEdit;
	RequestSender userRequest;
	View questionLine;				
	View question2Line;
	View answerLine;
	TextView questionView;
	Button submitButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_pwd);
		userRequest=new RequestSender();
		// Order matters: the views must be bound before isMenuShowing and before the focus
		// listeners are attached.
		this.onScrollBottom();
		this.isMenuShowing();
		this.oldPwdEdit.setOnFocusChangeListener(this);		
		this.pwdEdit.setOnFocusChangeListener(this);
		this.confirmEdit.setOnFocusChangeListener(this);
		this.answerEdit.setOnFocusChangeListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(getUserInfo()==null)this.finish();
	}
	
	private void isMenuShowing()
	{
		String question=getUserInfo().getSecurityQuestion();
		// A null or empty question hides the question lines, the answer line and the answer field
		// together.
		if(question ==null || question.equals(""))
		{
			questionLine.setVisibility(View.GONE);				
			question2Line.setVisibility(View.GONE);
			answerLine.setVisibility(View.GONE);
			answerEdit.setVisibility(View.GONE);
			questionView.setVisibility(View.GONE);
		}
		else
		{
			this.questionView.setText(question);	
		}
	}
	
	private void onScrollBottom()
	{		
		questionLine=findViewById(R.id.line_question);				
		question2Line=findViewById(R.id.line_question2);
		answerLine=findViewById(R.id.line_answer);
		answerEdit=(LabelEditText)findViewById(R.id.tv_answer);
		questionView=(TextView)findViewById(R.id.tv_question);
            
		pwdEdit=(LabelEditText)findViewById(R.id.tv_pwd);
		oldPwdEdit=(LabelEditText)findViewById(R.id.tv_oldpwd);			
		confirmEdit=(LabelEditText)findViewById(R.id.tv_confirm);
		submitButton=(Button)findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new PwdSaveClickListener(this));
	}
	
	public void onRequestResult(String type, String msgInfo, String msgData, int callId, String fatherType,String httpMark)
	{
		super.onRequestResult(type, msgInfo, msgData, callId, fatherType,httpMark);
		if(this.consumeResponseFlag())return;
		if (type.equals("100"))
		{
			this.showMessage(msgInfo);
		}
		else
		{
			this.showErrorMessage(type, msgInfo);
		}
	}
	
	/**
	 * Only an empty string fails; whitespace counts as text.
	 */
	boolean hasText(TextView textView)
	{
		String value=textView.getText().toString();
		if(value.equals(""))return false;
		return true;
	}
	
	final boolean isValidPassword()
	{
		String pwd=this.pwdEdit.getText().toString();
		// Requires 6 to 16 ASCII word characters (letters, digits, underscore): "abc12" fails at 5
		// characters, "abc_123" passes.
		return Pattern.compile("^(\\w{6,16})$").matcher(pwd).matches();
	}
	
	final boolean isPasswordConfirmed()
	{
		String pwd=this.pwdEdit.getText().toString();	
		String confirm=this.confirmEdit.getText().toString();	
		// Exact, case-sensitive comparison; two empty fields count as matching.
		return pwd.equals(confirm);
	}
	
	public void onFocusChange(View v, boolean hasFocus)
	{
		// icon stays 0 when a check passes, which clears an earlier error drawable.
		int icon=0;
		int id=v.getId();
		if(id==R.id.tv_oldpwd)
		{
				if(!hasFocus)
				{
					if(!hasText(oldPwdEdit))
					{
						icon=R.drawable.icon_error;
						this.showToast("请输入旧密码");
					}
					AppUtils.setCompoundDrawables(this, oldPwdEdit, 0, 0,icon, 0);
				}
		}
		else if(id==R.id.tv_pwd)
		{
				if(!hasFocus)
				{
					if(!isValidPassword())
					{
						icon=R.drawable.icon_error;
						this.showToast("密码格式不正确");
					}
					AppUtils.setCompoundDrawables(this, pwdEdit, 0, 0,icon, 0);
				}
		}
		else if(id==R.id.tv_confirm)
		{
				if(!hasFocus)
				{
					if(!isPasswordConfirmed())
					{
						icon=R.drawable.icon_error;
						this.showToast("输入的密码不一致");
					}
					AppUtils.setCompoundDrawables(this, confirmEdit, 0, 0,icon, 0);
				}
		}
		else if(id==R.id.tv_answer)
		{
				if(!hasFocus)
				{
					if(!hasText(answerEdit))
					{
						icon=R.drawable.icon_error;
						this.showToast("请输入问题答案");
					}
					AppUtils.setCompoundDrawables(this, answerEdit, 0, 0,icon, 0);
				}
		}
	}
}
