/*
 * Forwards a tap to the final-score activity's goToPrevDay, which does all the date stepping.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class FinalScoreSelectDateClickListener
  implements View.OnClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreSelectDateClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.goToPrevDay();
  }
}
