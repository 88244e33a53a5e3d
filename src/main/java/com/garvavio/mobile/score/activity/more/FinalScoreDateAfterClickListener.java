package com.garvavio.mobile.score.activity.more;

import android.view.View;

class FinalScoreDateAfterClickListener
  implements View.OnClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreDateAfterClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Moves the final-score view to the day before (goToNextDay counts days back).
    this.activity.goToNextDay();
  }
}
