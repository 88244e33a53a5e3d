/*
 * Mirrors the span seek bar in a label while it is dragged and saves the value when the drag ends.
 * The shown and stored number is progress plus ThemeUtils.unit; e.g. progress 20 with a unit of 5
 * shows and saves 25.
 */
package com.garvavio.mobile.score.activity.more;

import android.widget.SeekBar;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;

class MoreSettingSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final MoreSettingActivity activity;
  
  MoreSettingSeekBarListener(MoreSettingActivity paramMoreSettingActivity)
  {
    this.activity = paramMoreSettingActivity;
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // This reads the bar's current progress rather than paramInt, and the two carry the same
    // number here.
    this.activity.spanText.setText(paramSeekBar.getProgress() + ThemeUtils.unit + "秒");
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    this.activity.spanText.setText(paramSeekBar.getProgress() + ThemeUtils.unit + "秒");
    // Each client type has its own preference key, so the three spans are stored separately; type
    // 1 and any unknown type use the Zq key.
    String str = "ShareKey_ClientSet_More_Span_Zq";
    if (ScoreApplication.clientType == 2) {
      str = "ShareKey_ClientSet_More_Span_Lq";
    } else if (ScoreApplication.clientType == 3) {
      str = "ShareKey_ClientSet_More_Span_Wq";
    }
    // Stored as a string: the span in seconds, the progress plus the bar's minimum.
    ScoreApplication.putStringSetting(this.activity, str, String.valueOf(paramSeekBar.getProgress() + ThemeUtils.unit));
  }
}
