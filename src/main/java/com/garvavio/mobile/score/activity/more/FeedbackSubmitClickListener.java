/*
 * Validates the feedback form when the submit view is tapped and, if it passes, sends it through
 * the activity's requestHelper. Text shaped like op…xt or op…og goes to AppUtils.handleDebugFlag
 * instead of being sent. Any other message needs at least 10 characters, and the phone field must
 * be non-empty and match the allowed pattern. The activity's submitting flag guards against a
 * second send, and this listener only ever sets it to true.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Build;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.TeamStanding;
import com.garvavio.mobile.score.net.SessionManager;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

class FeedbackSubmitClickListener
  implements View.OnClickListener
{
  final FeedbackActivity activity;
  
  FeedbackSubmitClickListener(FeedbackActivity paramFeedbackActivity)
  {
    this.activity = paramFeedbackActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // While a send is pending, every further tap is ignored.
    if (this.activity.submitting) {
      return;
    }
    // Single quotes are removed before any check, so the length test counts the cleaned text; e.g.
    // "it's" counts as 3 characters.
    String content = this.activity.contentEdit.getText().toString().trim().replaceAll("'", "");
    // input of the form op...xt / op...og is treated as a command, not as feedback
    if ((content.startsWith("op")) && ((content.endsWith("xt")) || (content.endsWith("og"))))
    {
      if (AppUtils.handleDebugFlag(content))
      {
        this.activity.clearInputs();
        this.activity.showSimpleAlert("提交成功");
      }
    }
    else if ((content.equals("")) || (content.length() < 10))
    {
      // This also covers empty text: 9 characters shows the error toast, while 10 goes on to the
      // contact checks.
      ToastUtil.showMessage(this.activity, this.activity.getStringById(R.string.tipErrorMsg));
    }
    else
    {
      Object localObject = this.activity.phoneEdit.getText().toString().trim().replace("'", "");
      if (((String)localObject).equals(""))
      {
        ToastUtil.showMessage(this.activity, this.activity.getStringById(R.string.tipFeedbackOther2));
        return;
      }
      // Only lowercase letters, digits and underscores pass, so a single capital letter, space or
      // plus sign rejects the contact.
      if (!LiveScoreUtils.matchesPattern("^[a-z_\\d]+$", (String)localObject))
      {
        ToastUtil.showMessage(this.activity, "请输入正确手机号或QQ号或微信号");
        return;
      }
      TeamStanding user = SessionManager.getCurrentUser();
      int i = 0;
      if (user != null) {
        i = user.getPosition();
      }
      // Client tag sent with the feedback: zq by default, lq for client type 2, wq for type 3.
      String str = "zq";
      if (ScoreApplication.clientType == 3) {
        str = "wq";
      } else if (ScoreApplication.clientType == 2) {
        str = "lq";
      }
      String str1 = this.activity.versionName;
      String str2 = Build.VERSION.RELEASE;
      content = content + "，" + this.activity.onScrollBottom() + ", " + this.activity.buildNetworkInfo();
      content = AppUtils.urlEncodeUtf8(content.trim().replaceAll("'", ""));
      String other = AppUtils.urlEncodeUtf8(this.activity.otherEdit.getText().toString().trim().replaceAll("'", ""));
      String phone = AppUtils.urlEncodeUtf8(this.activity.phoneEdit.getText().toString().trim().replaceAll("'", ""));
      String email = AppUtils.urlEncodeUtf8(this.activity.emailEdit.getText().toString().trim().replaceAll("'", ""));
      this.activity.submitting = true;
      this.activity.requestHelper.sendFeedback(this.activity, this.activity, String.valueOf(i), content, str, str1, str2, other, phone, email);
    }
  }
}
