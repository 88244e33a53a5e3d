/*
 * Opens Wq_FenXi for a child tapped in the final-score expandable list. It finds the match in the
 * activity's groupList by group and child position, then passes the match id, the four player
 * fields, status, start time and both totals in an Intent bundle.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.model.Match;

class FinalScoreChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreChildClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    // The group index picks the MatchGroup and the child index picks the match inside it, so
    // groupList must be in the order the list shows; e.g. group 1, child 2 is the third match of
    // the second group.
    Match localMatch = this.activity.groupList.get(paramInt1).matches.get(paramInt2);
    if (localMatch != null)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity, Wq_FenXi.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("matchId", localMatch.getMatchId());
      // A tennis row keeps its players in round (home), stage (guest), venue and referee (their
      // partners) and its totals in live score and notes; the receiver reads these keys.
      localBundle.putString("hometeam", localMatch.getRound());
      localBundle.putString("hometeam2", localMatch.getVenue());
      localBundle.putString("guestteam", localMatch.getStage());
      localBundle.putString("guestteam2", localMatch.getReferee());
      localBundle.putInt("status", localMatch.getStatusCode());
      localBundle.putString("matchtime", localMatch.getStartTime());
      localBundle.putString("homescore", localMatch.getLiveScore());
      localBundle.putString("guestscore", localMatch.getNotes());
      localIntent.putExtras(localBundle);
      this.activity.startActivity(localIntent);
    }
    // Returning false leaves the click unconsumed, so the list's default child-click handling
    // still runs.
    return false;
  }
}
