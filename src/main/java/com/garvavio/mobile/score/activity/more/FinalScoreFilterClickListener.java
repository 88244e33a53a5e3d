/*
 * Starts SelectLeagueActivity for a result and passes it the league ids currently selected in the
 * activity's scoreStore.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class FinalScoreFilterClickListener
  implements View.OnClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreFilterClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, SelectLeagueActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("KEY_LEAGUE_FROM", 4);
    ArrayList<String> localArrayList = new ArrayList();
    // The ids are copied into a fresh ArrayList because putStringArrayList takes an ArrayList,
    // whatever collection getSelectedLeagueIds returns.
    localArrayList.addAll(this.activity.scoreStore.getSelectedLeagueIds());
    localBundle.putStringArrayList("KEY_SELECTED_LEAGUE", localArrayList);
    localBundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
    localIntent.putExtras(localBundle);
    // Request code 2012 is what the activity's onActivityResult has to match to pick up the chosen
    // leagues.
    this.activity.startActivityForResult(localIntent, 2012);
  }
}
