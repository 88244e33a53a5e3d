/*
 * Builds one list row per MatchItem with league, kick-off time, teams and scores, and adds the
 * handicap and both odds when the adapter is built with useFinalLayout false. getView inflates one
 * of two layouts the first time a row is needed and caches its text views in a
 * FinalScoreDetailViewHolder stored as the view's tag. On reuse it reads that holder back and only
 * rebinds the texts. The layout flag is fixed at construction, so a recycled view always has the
 * same layout and holder fields that a new one would.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.List;

public class FinalScoreDetailAdapter extends BaseListAdapter2<MatchItem> {
    /**
     * Chooses the layout and decides whether the handicap and odds views are looked up and filled;
     * because getView checks it in both places, those four holder fields stay null whenever it is
     * true and are never touched.
     */
    boolean useFinalLayout;
    String tag = "FinalScoreAdapter2";

    public FinalScoreDetailAdapter(List<MatchItem> list, Context context, boolean useFinalLayout) {
        super(list, context);
        this.useFinalLayout = useFinalLayout;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // items and context are supplied by BaseListAdapter2 through the super constructor.
        MatchItem m = items.get(index);
        View view;
        FinalScoreDetailViewHolder holder;
        // A recycled view is assumed to carry a FinalScoreDetailViewHolder as its tag, which holds
        // because every view this method inflates gets one before the branch ends.
        if (convertView != null) {
            view = convertView;
            holder = (FinalScoreDetailViewHolder) convertView.getTag();
        } else {
            holder = new FinalScoreDetailViewHolder();
            if (useFinalLayout) {
                int fileId = R.layout.more_finalscore_item2;
                view = LayoutInflater.from(context).inflate(fileId, null);
            }else {
                int fileId = R.layout.more_oneweek_item;
                view = LayoutInflater.from(context).inflate(fileId, null);
            }

            holder.league = (TextView) view.findViewById(R.id.tv_more_finalscore_league);
            holder.matchTime = (TextView) view.findViewById(R.id.tv_more_finalscroe_matchtime);
            // These four ids belong only to the one-week layout, so they are looked up only when
            // that layout was inflated.
            if(!useFinalLayout) {
                holder.homePankou = (TextView) view.findViewById(R.id.tv_more_finalscore_homepankou);
                holder.guestPankou = (TextView) view.findViewById(R.id.tv_more_finalscore_guestpankou);
                holder.homeOdds = (TextView) view.findViewById(R.id.tv_more_finalscore_homeodds);
                holder.guestOdds = (TextView) view.findViewById(R.id.tv_more_finalscore_guestodds);
            }
            holder.homeTeam = (TextView) view.findViewById(R.id.tv_more_finalscore_hometeam);
            holder.guestTeam = (TextView) view.findViewById(R.id.tv_more_finalscore_guestteam);
            holder.homeScore = (TextView) view.findViewById(R.id.tv_more_finalscore_homescore);
            holder.guestScore = (TextView) view.findViewById(R.id.tv_more_finalscore_guestscore);
            view.setTag(holder);
        }

        holder.league.setText(m.getLeagueName());
        // getLeagueColor must return a string that Color.parseColor accepts, such as "#RRGGBB", or
        // the parse throws an IllegalArgumentException.
        holder.league.setTextColor(Color.parseColor(m.getLeagueColor()));
        holder.matchTime.setText(AppUtils.formatDate(m.getMatchTime(), "HH:mm"));
        holder.homeTeam.setText(m.getHomeTeam());
        holder.guestTeam.setText(m.getGuestTeam());
        holder.homeScore.setText(m.getHomeScore());
        holder.guestScore.setText(m.getGuestScore());
        // Gravity is set on every bind rather than once at inflation, so reused and new views end
        // up aligned the same way.
        holder.homeScore.setGravity(Gravity.RIGHT);
        holder.guestScore.setGravity(Gravity.RIGHT);
        if(!useFinalLayout) {
            // a leading "-" puts the handicap on the guest side
            if (!m.getHandicap().startsWith("-")) {
                holder.homePankou.setText(m.getHandicap());
                holder.guestPankou.setText("");
            } else {
                // Example: "-0.5" shows "0.5" on the guest side and blanks the home side, while
                // "0.5" does the reverse; blanking the other side keeps a recycled row from
                // keeping the previous match's handicap.
                holder.guestPankou.setText(m.getHandicap().substring(1));
                holder.homePankou.setText("");
            }

            holder.homeOdds.setText(m.getHomeOdds());
            holder.guestOdds.setText(m.getGuestOdds());
        }
        return view;
    }

    /**
     * Caches the row's text views so getView runs findViewById only once per inflated view; the
     * four handicap and odds fields are filled only for the one-week layout.
     */
    class FinalScoreDetailViewHolder {
        TextView league;
        TextView matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeScore;
        TextView guestScore;
        TextView homePankou;
        TextView guestPankou;
        TextView homeOdds;
        TextView guestOdds;
    }
}
