/*
 * Builds rows for a live match list from MatchItem objects and chooses the row by itemType: 1
 * gives an ad banner, 2 a match row, and any other value the inherited getNullView. Match rows go
 * through getItemView, which creates or reuses a RealtimeViewHolder and binds commentary, the
 * video icon, the follow toggle, status, time, teams, scores and per-team stat rows. A recent
 * score change is shown by coloring one score's background. bindViewHolder then posts a delayed
 * message through the shared handler, and when it arrives HighlightHandler clears the item's flag
 * and refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.widget.TeamView_Lq;

import java.util.Date;
import java.util.List;

public class RealtimeMatchLqAdapter extends BaseListAdapter2<MatchItem> {

    RealtimeMatchListener listener;

    public RealtimeMatchLqAdapter(List<MatchItem> list, Context context, RealtimeMatchListener listener) {
        super(list, context);
        this.listener = listener;
    }

    /**
     * getItemViewType returns itemType unchanged, so items must carry values from 0 to 2 for view
     * recycling to match this count.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is treated as type 0 and rendered by getNullView.
        MatchItem item = getItem(position);
        if (item != null) {
            return item.itemType;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (itemType == 1) {
            // Ad rows ignore convertView and build a new view on every call.
            View view = AppUtils.createAdView(context, list.get(position).getBanner(), null);
            return view;
        }
        else if (itemType == 2) {
            return getItemView(position, convertView);
        }
        else {
            return getNullView(convertView);
        }
    }

    public View getItemView(int i, View view) {
        RealtimeViewHolder holder;
        if (view == null) {
            holder = createViewHolder();
        }
        else {
            holder = (RealtimeViewHolder) ViewHolder.getHolder(view);
        }
        bindViewHolder(holder, i);
        return holder.rootView;
    }

    private RealtimeViewHolder createViewHolder() {
        View view = LayoutInflater.from(context).inflate(R.layout.realtime_match_item_lq, null);
        RealtimeViewHolder holder = new RealtimeViewHolder(view);
        holder.tvWord = (TextView) view.findViewById(R.id.tv_word);
        holder.imgLine = (ImageView) view.findViewById(R.id.imgLine);
        holder.imgVideo = (ImageView) view.findViewById(R.id.img_video);
        holder.leagueName = (TextView) view.findViewById(R.id.leagueName2);
        holder.status = (TextView) view.findViewById(R.id.status2);
        holder.leftTime = (TextView) view.findViewById(R.id.leftTime2);
        holder.matchTime = (TextView) view.findViewById(R.id.matchTime2);
        holder.homeInfo = (TeamView_Lq) view.findViewById(R.id.homeInfo);
        holder.guestInfo = (TeamView_Lq) view.findViewById(R.id.guestInfo);
        holder.homeTeam = (TextView) view.findViewById(R.id.hometeam);
        holder.guestTeam = (TextView) view.findViewById(R.id.guestteam);
        holder.homeScore = (TextView) view.findViewById(R.id.homescore);
        holder.guestScore = (TextView) view.findViewById(R.id.guestscore);
        holder.matchCode = (TextView) view.findViewById(R.id.match_codeString);
        return holder;
    }

    class RealtimeViewHolder extends ViewHolder {
        TextView tvWord;
        ImageView imgLine;
        TextView leagueName;
        TextView status;
        TextView matchTime;
        TextView leftTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeScore;
        TextView guestScore;
        TextView matchCode;
        ImageView imgVideo;
        TeamView_Lq homeInfo, guestInfo;
        TextView unusedText;

        public RealtimeViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Created together with the adapter, so its messages are handled on the Looper of the thread
     * that constructed the adapter, and that thread must have one.
     */
    final Handler handler = new HighlightHandler(this);

    private void bindViewHolder(RealtimeViewHolder holder, int i) {
        final MatchItem item = getItem(i);
        // Commentary shows only for a non-empty word. For status 50 and -1 the word is replaced by
        // a status label plus the score difference and total: home 88 and guest 80 give difference
        // 8 and total 168, and the difference is negative when the guest leads.
        if (item.getWord() != null && !item.getWord().equals("")) {
            holder.tvWord.setVisibility(View.VISIBLE);
            holder.imgLine.setVisibility(View.VISIBLE);
            String fenxi = " 分差："
                    + (AppUtils.parseIntSafe(item.getHomeScore()) - AppUtils.parseIntSafe(item.getGuestScore()))
                    + " "
                    + ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.fenxiZF)
                    + "："
                    + (AppUtils.parseIntSafe(item.getHomeScore()) + AppUtils.parseIntSafe(item.getGuestScore()));
            if (item.getStatusCode() == 50) {
                holder.tvWord.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_zc)
                        + fenxi);
            }
            else if (item.getStatusCode() == -1) {
                holder.tvWord.setText(ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_wc)
                        + fenxi);
            }
            else {
                holder.tvWord.setText(item.getWord());
            }
        } else {
            holder.tvWord.setVisibility(View.GONE);
            holder.imgLine.setVisibility(View.GONE);
        }
        if (item.hasVideo() && !item.isLive()) {
            holder.imgVideo.setVisibility(View.VISIBLE);
        } else {
            holder.imgVideo.setVisibility(View.GONE);
        }

        // Padding depends on whether a code is shown: 5dp at top and bottom with a code, 11dp at
        // the top only without one, each converted to pixels for the screen density.
        if (!item.getMatchCode().equals("")) {
            holder.matchCode.setPadding(0, AppUtils.dpToPx(context, 5.0F), 0, AppUtils.dpToPx(context, 5.0F));
        } else {
            holder.matchCode.setPadding(0, AppUtils.dpToPx(context, 11.0F), 0, 0);
        }
        holder.matchCode.setText(item.getMatchCode());
        // A new listener on every bind ties the click to this row's current item and holder. The
        // selected state is then reset from the item so a recycled row does not keep another
        // match's toggle.
        holder.matchCode.setOnClickListener(new ToggleClickListener(this, item, holder));
        holder.matchCode.setSelected(item.isSelected());

        holder.leagueName.setText(item.getLeagueName());
        holder.leagueName.setTextColor(Color.parseColor(item.getLeagueColor()));
        holder.status.setText(MatchItem.formatStatus(item.getStatusTime(), item.getStatusCode()));
        holder.leftTime.setText(item.getLeftTime());
        holder.leftTime.setTextColor(context.getResources().getColor(R.color.bf2_realtimematch_filter_readyorgoing));
        holder.matchTime.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));
        holder.homeTeam.setText(item.getHomeTeam());
        holder.guestTeam.setText(item.getGuestTeam());
        holder.homeScore.setText(item.getHomeScore());
        holder.guestScore.setText(item.getGuestScore());
        holder.homeScore.setTextColor(item.getScoreColor());
        holder.guestScore.setTextColor(item.getScoreColor());
        holder.status.setTextColor(item.getScoreColor());

        // A leading minus sends the team info to the guest side without the sign and leaves the
        // home side blank: "-3.5" gives home "" and guest "3.5", while "3.5" gives home "3.5" and
        // guest "".
        String teamInfo = item.getTeamInfo();
        holder.homeInfo.setRowTexts(
                teamInfo.startsWith("-") ? "" : teamInfo,
                item.getHomeStat1(),
                item.getHomeStat2(),
                item.getHomeStat3(),
                item.getHomeStat4(),
                item.getHomeStat5()
        );
        holder.guestInfo.setRowTexts(
                teamInfo.startsWith("-") ? teamInfo.substring(1) : "",
                item.getGuestStat1(),
                item.getGuestStat2(),
                item.getGuestStat3(),
                item.getGuestStat4(),
                item.getGuestStat5()
        );

        // Both score backgrounds are cleared first so that a recycled row never keeps a highlight
        // from another match.
        if (item.isHighlighted()) {
            AppUtils.setBackgroundByMode(holder.homeScore, 0, 0);
            AppUtils.setBackgroundByMode(holder.guestScore, 0, 0);
            long now = new Date().getTime();
            long diff = now - item.getHighlightTime();
            // A highlight lasts at most 10 seconds from getHighlightTime. At 4000 ms elapsed, the
            // side that changed is colored (unless the status is -1) and a reset is scheduled. At
            // 12000 ms, the flag is dropped here and the background is cleared.
            if (diff < 10 * 1000) {
                if (item.getStatusCode() != -1) {
                    View target = item.isHomeHighlighted() ? holder.homeScore : holder.guestScore;
                    AppUtils.setBackgroundByMode(target, R.color.yellow, R.color.yellowcard_color_skin_yj);
                }
                // Each bind inside the window posts its own reset message; a later message for a
                // match that is already cleared only sets the flag to false again and redraws the
                // list.
                scheduleHighlightReset(AppUtils.parseIntSafe(item.getMatchId()));
            } else {
                item.setHighlighted(false);
                View target = item.isHomeHighlighted() ? holder.homeScore : holder.guestScore;
                AppUtils.setBackgroundByMode(target, 0, 0);
            }
        } else {
            // 清除高亮
            AppUtils.setBackgroundByMode(holder.homeScore, 0, 0);
            AppUtils.setBackgroundByMode(holder.guestScore, 0, 0);
        }
    }

    /**
    * 延迟3秒后取消比分高亮
    */
    public void scheduleHighlightReset(int matchId) {
        // what is the code that HighlightHandler switches on, and arg1 is the parsed match id it
        // compares with each item; both sides must use the same code.
        Message send = new Message();
        send.what = 1501061120;
        send.arg1 = matchId;
        handler.sendMessageDelayed(send, 3000);
    }
}
