/*
 * Opens the activity's sound picker tagged soundHomeClick. The choice is keyed Key_More_Sound_Home
 * for client type 1 and Key_More_Sound_Home_Lq for every other type.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class MoreSettingSoundHomeClickListener
  implements View.OnClickListener
{
  final MoreSettingActivity activity;
  
  MoreSettingSoundHomeClickListener(MoreSettingActivity paramMoreSettingActivity)
  {
    this.activity = paramMoreSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i = ScoreApplication.clientType;
    String str = "Key_More_Sound_Home";
    if (i != 1) {
      str = "Key_More_Sound_Home_Lq";
    }
    MoreSettingActivity.openSoundPicker(this.activity, str, "soundHomeClick");
  }
}
