/*
 * Forwards a tap to the final-score activity's showDatePicker and does nothing else.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;

class FinalScoreDateBeforeClickListener
  implements View.OnClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreDateBeforeClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showDatePicker();
  }
}
