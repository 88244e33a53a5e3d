/*
 * Starts a detail screen for a tapped row of the final-score list, chosen by client type. Type 1
 * reads a Zq_Match from matchAdapter and opens Zq_FenXi, and type 2 reads a MatchItem from
 * oddsAdapter and opens Lq_FenXi. Any other client type ignores the tap. Each branch copies id,
 * teams, scores, time and status into a Bundle for its target.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;

class FinalScoreItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FinalScoreActivity activity;
  
  FinalScoreItemClickListener(FinalScoreActivity paramFinalScoreActivity)
  {
    this.activity = paramFinalScoreActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (ScoreApplication.clientType == 1)
    {
      Zq_Match localMatch = this.activity.matchAdapter.getItem(paramInt);
      // Date header rows are separators inside the list rather than matches, so tapping one opens
      // nothing.
      if ((localMatch != null) && (!localMatch.isDateHeader()))
      {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, Zq_FenXi.class);
        Bundle localBundle = new Bundle();
        // Keep each key exactly as written: this branch spells the id key matchid, while the type
        // 2 branch spells it matchId.
        localBundle.putString("matchid", localMatch.getMatchId());
        localBundle.putString("hometeam", localMatch.getHomeTeam());
        localBundle.putString("guestteam", localMatch.getGuestTeam());
        localBundle.putString("homescore", localMatch.getHomeScore());
        localBundle.putString("guestscore", localMatch.getGuestScore());
        localBundle.putString("matchtime", localMatch.getMatchTime());
        localBundle.putInt("status", localMatch.getStatus());
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
      }
    }
    else if (ScoreApplication.clientType == 2)
    {
      // The position is applied to oddsAdapter as-is, so for type 2 the tapped list must be
      // showing that adapter's rows.
      MatchItem localItem = this.activity.oddsAdapter.getItem(paramInt);
      if (localItem != null)
      {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, Lq_FenXi.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("matchId", localItem.getMatchId());
        localBundle.putString("hometeam", localItem.getHomeTeam());
        localBundle.putString("guestteam", localItem.getGuestTeam());
        localBundle.putInt("status", localItem.getStatus());
        localBundle.putString("matchtime", localItem.getMatchTime());
        localBundle.putString("homescore", localItem.getHomeScore());
        localBundle.putString("guestscore", localItem.getGuestScore());
        // Only the type 2 branch passes half-time scores.
        localBundle.putString("homeHalfScore", localItem.getHomeHalfScore());
        localBundle.putString("guestHalfScore", localItem.getGuestHalfScore());
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
      }
    }
  }
}
