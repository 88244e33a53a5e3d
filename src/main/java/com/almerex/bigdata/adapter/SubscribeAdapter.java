/*
 * Binds GuessFollow rows for the inherited follow adapter, with a layout chosen by the type given
 * at construction. Type 1 rows show a rank. Type 2 rows add rss and notify toggles and a
 * selectable follow image, and each toggle is wired to an Rss or Notify listener that reports to
 * the shared ActionListener. All rows load the avatar and show the user name, a result summary,
 * and either a profit rate or a win rate, chosen by ScoreApplication.guessMode. A tap on a row
 * goes to UserViewListener.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class SubscribeAdapter extends GuessFollowAdapter {

    public SubscribeAdapter(List<GuessFollow> items, int type, Context context, OnPageLoadListener onLoadListener, ActionListener listener) {
        super(items, type, context, onLoadListener, listener);
    }


    /**
     * 绑定数据到holder
     *
     * @param position 数据索引
     */

    @Override
    protected void bindHolder(final GuessFollowHolder holder, final int position) {
        GuessFollow item = getItemAt(position);

        // Types other than 1 and 2 set neither the rank nor the toggles.
        if (type == 1) {
            holder.indexText.setText(item.getRank());
        } else if (type == 2){
            // Each toggle sets background, text color, label and listener in both states;
            // otherwise a recycled holder would keep the previous row's look and click action. A
            // state of "1" gets the active look and a listener that sends "0", and any other value
            // gets the opposite.
            if (item.getRssState().equals("1")) {
                AppUtils.setBackgroundKeepPadding(holder.rssText, R.drawable.shape_bg_btn_secondary_green_round_now,R.drawable.bg_skin_yj);
                holder.rssText.setTextColor(context.getResources().getColor(R.color.text_remarkable6));
                holder.rssText.setText("已订制");
                holder.rssText.setOnClickListener(new RssOffListener(this,item));
            } else {
                AppUtils.setBackgroundKeepPadding(holder.rssText, R.drawable.selector_bg_btn_secondary_green_round,R.drawable.bg_skin_yj);
                holder.rssText.setTextColor(context.getResources().getColorStateList(R.color.selector_txt_bottom_tab_select_league));
                holder.rssText.setText("订制");
                holder.rssText.setOnClickListener(new RssOnListener(this,item));
            }
            if (item.getNotifyState().equals("1")) {
                AppUtils.setBackgroundKeepPadding(holder.notifyText, R.drawable.shape_bg_btn_secondary_green_round_now,R.drawable.bg_skin_yj);
                holder.notifyText.setTextColor(context.getResources().getColor(R.color.text_remarkable6));
                holder.notifyText.setText("已提醒");
                holder.notifyText.setOnClickListener(new NotifyOffListener(this,item));
            } else {
                AppUtils.setBackgroundKeepPadding(holder.notifyText, R.drawable.selector_bg_btn_secondary_green_round,R.drawable.bg_skin_yj);
                holder.notifyText.setTextColor(context.getResources().getColorStateList(R.color.selector_txt_bottom_tab_select_league));
                holder.notifyText.setText("提醒");
                holder.notifyText.setOnClickListener(new NotifyOnListener(this,item));
            }
            // Follow selection is restored from the model on each bind, and
            // SubscribeSelectListener writes taps back to it.
            holder.followImage.setSelected(item.isSelected());

            holder.followImage.setOnClickListener(new SubscribeSelectListener(this,holder, item));
        }

        // The join image is shown only when joinState is "1".
        holder.joinImage.setVisibility(item.getJoinState().equals("1") ? View.VISIBLE : View.GONE);

        // The avatar URL is host plus image path. An item's own non-empty image host replaces the
        // configured data host; a null or empty one falls back to the configured host.
        String host = ApiHosts.getConfiguredDataHost();
        if(item.getImageHost()!=null && !item.getImageHost().equals("")){
            host = item.getImageHost();
        }

        AppUtils.loadImage(holder.userImage, host + item.getImagePath());
        holder.userText.setText(item.getUserName());

        String leagueStr="";

        // In guessMode 2 the summary is match count and profit, with profit green when its text
        // starts with "-". The 竞猜: prefix appears only for type 1.
        if (ScoreApplication.guessMode == 2) {
            holder.resultText.setText(Html.fromHtml(
                    (type == 1 ? "竞猜:" : "") + item.getMatchCount() + "场  " +
                            "盈利:<font color=\"" + NotificationHelper.getColorHex(item.getProfit().startsWith("-") ? "green" : "text_remarkable4") + "\">" + item.getProfit() + "</font>"));
        } else {
            leagueStr=(type == 1 ? "竞猜:" : "") + item.getMatchCount() + "场  ";

            // Win and loss counts always appear. The match count is dropped only when guessMode is
            // 1 and type is not 1: guessMode 1 with type 2 shows just 胜负:w/l, while type 1 shows
            // 竞猜:N场 first.
            holder.resultText.setText(Html.fromHtml(((ScoreApplication.guessMode == 1 && type != 1)? "" : leagueStr) +
                    "胜负:<font color=\"" + NotificationHelper.getColorHex("text_remarkable4") + "\">" + item.getWinCount() + "</font>/" +
                    "<font color=\"" + NotificationHelper.getColorHex("text_remarkable1") + "\">" + item.getLoseCount() + "</font>"));
        }

        if (ScoreApplication.guessMode == 2) {
            // payoffLabelText is only touched for type 1, so for other types it keeps whatever
            // visibility the layout gives it.
            if(type == 1) holder.payoffLabelText.setVisibility(View.VISIBLE);
            holder.payoffText.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.GONE);

            // The sign of the profit rate decides its color, and non-negative rates get a leading
            // "+": "8%" becomes +8%, while "-2%" stays as it is.
            if (item.getProfitRate().startsWith("-")) {
                holder.payoffText.setText(item.getProfitRate());
                holder.payoffText.setTextColor(context.getResources().getColor(R.color.text_remarkable1));
            } else {
                holder.payoffText.setText("+" + item.getProfitRate());
                holder.payoffText.setTextColor(context.getResources().getColor(R.color.text_remarkable4));
            }
        } else {
            if(type == 1) holder.payoffLabelText.setVisibility(View.GONE);
            holder.payoffText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            // The % signs are stripped before parsing the win rate. A value of 60 or above takes
            // text_remarkable4 and a lower one takes text_remarkable1, so "65%" gives 65 and the
            // first color, and "59.5%" gives the second.
            if (AppUtils.parseDoubleSafe(item.getWinRate().replaceAll("%", "")) >= 60) {
                holder.percentText.setTextColor(Color.parseColor(NotificationHelper.getColorHex("text_remarkable4")));
            } else {
                holder.percentText.setTextColor(Color.parseColor(NotificationHelper.getColorHex("text_remarkable1")));
            }
            holder.percentText.setText(item.getWinRate());
        }
        // The row tap goes to UserViewListener, which opens either the own management page or this
        // user's page.
        holder.rootView.setOnClickListener(new UserViewListener(this,item));
    }




}
