/*
 * Binds match rows into the guess_index_item_lq_new layout and briefly highlights a score that has
 * just changed. getView sends type 1 rows to getItemView, which builds or reuses a
 * GuessIndexViewHolder and fills it in bindViewHolder. If an item was flagged as changed within
 * the last 10 seconds, the changed side is painted yellow. scheduleClear then posts a message that
 * ClearFlagHandler handles 3 seconds later by clearing the flag and refreshing the list, so the
 * next bind resets the backgrounds. Each bind also installs a click listener that forwards the
 * item to the ActionListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnReloadListener;

import java.util.Date;
import java.util.List;

public class GuessIndexAdapter extends BaseListAdapter<MatchItem> {

    /**
     * GuessIndexItemClickListener reads this field at click time to deliver row clicks.
     */
    ActionListener listener;


    public GuessIndexAdapter(List<MatchItem> list, Context ctx ,ActionListener listener, OnReloadListener refreshCallback) {
        super(list, ctx, refreshCallback);
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Type 1 is a match row built here, and any other view type comes from d().
        return type == 1 ? getItemView(position, convertView) : d();
    }

    public View getItemView(int position, View convertView) {
        GuessIndexViewHolder viewHolder;
        // With no view to recycle, a new holder inflates the layout; otherwise the holder attached
        // to convertView is reused and only rebound.
        if (convertView == null) {
            viewHolder = createViewHolder();
        } else {
            viewHolder = (GuessIndexViewHolder) ViewHolder.getHolder(convertView);
        }
        bindViewHolder(viewHolder, position);
        return viewHolder.rootView;
    }

    private GuessIndexViewHolder createViewHolder() {
        View convertView = LayoutInflater.from(this.e).inflate(R.layout.guess_index_item_lq_new, null);
        GuessIndexViewHolder viewHolder = new GuessIndexViewHolder(convertView);
        viewHolder.leagueName = (TextView) convertView.findViewById(R.id.leagueName2);
        viewHolder.status = (TextView) convertView.findViewById(R.id.status2);
        viewHolder.leftTime = (TextView) convertView.findViewById(R.id.leftTime2);
        viewHolder.matchTime = (TextView) convertView.findViewById(R.id.matchTime2);
        viewHolder.homeInfo = (TextView) convertView.findViewById(R.id.homeInfo);
        viewHolder.guestInfo = (TextView) convertView.findViewById(R.id.guestInfo);
        viewHolder.homeTeam = (TextView) convertView.findViewById(R.id.hometeam);
        viewHolder.guestTeam = (TextView) convertView.findViewById(R.id.guestteam);
        viewHolder.homeScore = (TextView) convertView.findViewById(R.id.homescore);
        viewHolder.guestScore = (TextView) convertView.findViewById(R.id.guestscore);
        viewHolder.userCount = (TextView) convertView.findViewById(R.id.tv_usercount);
        viewHolder.userCountLayout = (LinearLayout) convertView.findViewById(R.id.line_usercount);
        viewHolder.hotImage = (ImageView) convertView.findViewById(R.id.img_hot);
        return viewHolder;
    }

    /**
     * 绑定数据到ViewHolder
     */
    private void bindViewHolder(GuessIndexViewHolder viewHolder, int position) {
        MatchItem item = b(position);
        viewHolder.userCount.setText(item.getUserCount());
        String bgUsercount;
        // The user-count strip gets one of four backgrounds: highlighted or not, each with a night
        // and a day variant.
        if(item.isHighlighted()){
            if(ThemeUtils.isNightMode()){
                bgUsercount = "#132D2F";
            } else {
                bgUsercount = "#9FCFDD";
            }

        } else {
            if(ThemeUtils.isNightMode()){
                bgUsercount = "#1D1D1D";
            } else {
                bgUsercount = "#BFBFBF";
            }

        }
        viewHolder.userCountLayout.setBackgroundColor(Color.parseColor(bgUsercount));

        viewHolder.leagueName.setText(item.getLeagueName());
        viewHolder.status.setText(MatchItem.getStatusText(item.getStatusType(), item.getMatchState()));
        viewHolder.leftTime.setText(item.getLeftTime());
        viewHolder.matchTime.setText(AppUtils.formatDate(item.getMatchTime(), "HH:mm"));
        viewHolder.homeTeam.setText(item.getHomeTeam());
        viewHolder.guestTeam.setText(item.getGuestTeam());
        viewHolder.homeScore.setText(item.getHomeScore());
        viewHolder.guestScore.setText(item.getGuestScore());
        viewHolder.homeScore.setTextColor(item.getScoreColor());
        viewHolder.guestScore.setTextColor(item.getScoreColor());
        viewHolder.hotImage.setVisibility(item.isHot() ? View.VISIBLE : View.GONE);
        String homeInfo = "";
        String guestInfo = "";
        // A handicap without a leading minus goes to the home side unchanged; with one, the minus
        // is dropped and it goes to the guest side. For example, "-0.5" shows 0.5 for the guest
        // and nothing for the home team. The value must not be null.
        String bComInfo = item.getHandicapInfo();
        if (!bComInfo.startsWith("-"))
            homeInfo = bComInfo;
        else
            guestInfo = bComInfo.substring(1, bComInfo.length());
        viewHolder.homeInfo.setText(homeInfo);
        viewHolder.guestInfo.setText(guestInfo);
        if (item.isScoreChanged()) {
            // Age of the change in milliseconds; a change made 4000 ms ago is inside the 10000 ms
            // window and stays highlighted.
            long elapsed = new Date().getTime() - item.getChangeTime();
            if (elapsed < 10000) {
                // A match state of -1 skips the yellow paint, but the clear is still scheduled.
                if (item.getMatchState() != -1) {
                    if (item.isHomeChanged())
                        AppUtils.setBackgroundByMode(viewHolder.homeScore, R.color.yellow, R.color.yellowcard_color_skin_yj);
                    else
                        AppUtils.setBackgroundByMode(viewHolder.guestScore, R.color.yellow, R.color.yellowcard_color_skin_yj);
                }
                // Each bind inside the window posts another delayed clear for this match id. The
                // handler clears the flag and calls notifyDataSetChanged, which rebinds the row
                // through the unchanged branch and resets both scores.
                scheduleClear(AppUtils.parseIntSafe(item.getMatchId()));
            } else {
                // A change older than the window is dropped here, and only the changed side's
                // background is reset.
                item.setScoreChanged(false);
                if (item.isHomeChanged())
                    AppUtils.setBackgroundByMode(viewHolder.homeScore, 0, 0);
                else
                    AppUtils.setBackgroundByMode(viewHolder.guestScore, 0, 0);
            }
        } else {
            // Both backgrounds are reset because a recycled row may still carry yellow from
            // another match.
            AppUtils.setBackgroundByMode(viewHolder.homeScore, 0, 0);
            AppUtils.setBackgroundByMode(viewHolder.guestScore, 0, 0);
        }
        // A new listener on each bind ties the click to the item shown now, not to the item a
        // recycled row showed before.
        viewHolder.rootView.setOnClickListener(new GuessIndexItemClickListener(this, item));
    }
    /**
     * ViewHolder 用于缓存 ListView item 视图组件
     */
    class GuessIndexViewHolder extends ViewHolder {
        TextView leagueName;
        TextView status;
        TextView leftTime;
        TextView matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeScore;
        TextView guestScore;
        TextView userCount;
        TextView homeInfo;
        TextView guestInfo;
        LinearLayout userCountLayout;
        ImageView hotImage;

        public GuessIndexViewHolder(View rootView) {
            super(rootView);
        }
    }
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the adapter, and that thread must have a Looper.
     */
    final android.os.Handler handler = new ClearFlagHandler(this);

    /**
     * Posts the shared message code with the match id in arg1, and ClearFlagHandler receives it
     * after 3000 ms.
     */
    public void scheduleClear(int cancelId) {
        android.os.Message m = new android.os.Message();
        m.what = 1501061120;
        m.arg1 = cancelId;
        handler.sendMessageDelayed(m, 3000);
    }
}
