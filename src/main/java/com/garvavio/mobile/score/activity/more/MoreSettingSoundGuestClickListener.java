/*
 * Opens the activity's sound picker tagged soundGuestClick. The choice is keyed
 * Key_More_Sound_Guest for client type 1 and Key_More_Sound_Guest_Lq for every other type.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class MoreSettingSoundGuestClickListener
  implements View.OnClickListener
{
  final MoreSettingActivity activity;
  
  MoreSettingSoundGuestClickListener(MoreSettingActivity paramMoreSettingActivity)
  {
    this.activity = paramMoreSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i = ScoreApplication.clientType;
    String str = "Key_More_Sound_Guest";
    if (i != 1) {
      str = "Key_More_Sound_Guest_Lq";
    }
    MoreSettingActivity.openSoundPicker(this.activity, str, "soundGuestClick");
  }
}
