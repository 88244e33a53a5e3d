/*
 * Renders MatchDetail entries as one of three row kinds: a no-data placeholder, an HTML title row
 * when detail text is present, or a user row. User rows use one of two layouts chosen by guess
 * type, where 3 or 4 selects the going layout. They cache their views in a TopUserViewHolder
 * tagged on the row. Rates, ranks, bet info and result come from the item, and the going layout
 * adds handicap and score fields. Button and row clicks go to the GuessActionListener through
 * TopUserButtonClickListener and TopUserItemClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.model.MatchDetail;

import java.util.List;

/**
 * 竞猜高手适配器
 */
public class GuessTopUserAdapter extends BaseListAdapter2<MatchDetail> {


    /**
     * This field is public and both click listeners read it at click time, so replacing it changes
     * where later clicks go.
     */
    public GuessActionListener listener;

    public GuessTopUserAdapter(List<MatchDetail> list, Context ctx,GuessActionListener listener) {
        super(list, ctx);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchDetail item = dataList.get(position);
        TopUserViewHolder viewHolder;
        LayoutInflater inflater;
        int guessType = item.getGuessType();
        // Placeholder and title rows are built fresh on every call and ignore convertView. They
        // never get a holder tag or setId, so they are not rebound as user rows.
        if (item.isNoData() == true) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.guess_record_null, null);
            TextView tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
            tv_msg.setText("暂无高手竞猜");
            return convertView;
        } else if (item.getDetail() != null && !item.getDetail().equals("")) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.fenxi_zq_guess_title, null);
            TextView title = (TextView) convertView.findViewById(R.id.tv_title);
            title.setText(Html.fromHtml(item.getDetail()));
            return convertView;
        }
        // Guess types 3 and 4 use the going layout, and every other type uses the plain one.
        boolean going = guessType == 3 || guessType == 4;
        int resId = going ? R.layout.guess_topuser_item_going : R.layout.guess_topuser_item;
        // The row id records which layout the row was inflated from. A convertView whose id
        // differs from resId, such as a row from the other layout, is inflated afresh instead of
        // being rebound with the wrong holder.
        if (convertView == null || convertView.getId() != resId) {
            viewHolder = new TopUserViewHolder();
            convertView = LayoutInflater.from(context).inflate(resId, null);
            viewHolder.tjTagView = (TextView) convertView.findViewById(R.id.tv_tj_tag);
            viewHolder.userImage = (ImageView) convertView.findViewById(R.id.img_user);
            viewHolder.zdImage = (ImageView) convertView.findViewById(R.id.img_zd);
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_user);
            viewHolder.totalView = (TextView) convertView.findViewById(R.id.tv_total);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.betInfoView = (TextView) convertView.findViewById(R.id.tv_betinfo);
            viewHolder.resultView = (TextView) convertView.findViewById(R.id.tv_result);
            viewHolder.viewButton = (Button) convertView.findViewById(R.id.btn_view);
            viewHolder.infoTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_infotitle);
            viewHolder.guessTimeView = (TextView) convertView.findViewById(R.id.tv_guesstime);
            viewHolder.goalTimeView = (TextView) convertView.findViewById(R.id.tv_goaltime);
            viewHolder.goingScoreView = (TextView) convertView.findViewById(R.id.tv_goingscore);
            viewHolder.pankouView = (TextView) convertView.findViewById(R.id.tv_pankou);
            convertView.setId(resId);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopUserViewHolder) convertView.getTag();
        }
        String dataHost = ApiHosts.getConfiguredDataHost();
        String url;
        // A non-empty item-level image host takes the place of the configured data host, and the
        // user image path is appended to whichever host is used.
        if(item.getImageHost() != null && !item.getImageHost().equals("")){
            url = item.getImageHost();
        } else {
            url = dataHost;
        }
        AppUtils.loadImage(viewHolder.userImage, url + item.getUserImage());
        viewHolder.userNameView.setText(item.getUserName());
        viewHolder.tjTagView.setVisibility(item.hasTjTag()?View.VISIBLE:View.GONE);
        viewHolder.zdImage.setVisibility(item.isZd()? View.VISIBLE : View.INVISIBLE);
        if (going) {
            String zhoucolor;
            String zhou;
            String yuecolor;
            String yue;
            // A leading minus keeps the value and picks green; anything else gets a plus prefix
            // and red. So "5.2" becomes +5.2 in red, and "-3" stays -3 in green.
            if(item.getWeekRate().startsWith("-")){
                zhoucolor = "green_guess_num";
                zhou = item.getWeekRate();
            }else{
                zhoucolor = "red_guess_num";
                zhou = "+" + item.getWeekRate();
            }
            if(item.getMonthRate().startsWith("-")){
                yuecolor ="green_guess_num";
                yue = item.getMonthRate();
            }else{
                yuecolor = "red_guess_num";
                yue = "+" + item.getMonthRate();
            }
            zhou = AppUtils.wrapColorFont(zhoucolor,zhou);
            yue = AppUtils.wrapColorFont(yuecolor,yue);
            zhou = "周盈利率:" + zhou ;
            yue = "月盈利率:" + yue;
            viewHolder.totalView.setText(Html.fromHtml(zhou + " " + yue));
        } else {
            // Plain rows show week, month and season rates, all in red and without a sign.
            String total = "周胜率:" + AppUtils.wrapColorFont("red_guess_num",item.getWeekRate()) +
                    " 月胜率:" + AppUtils.wrapColorFont("red_guess_num",item.getMonthRate()) +
                    " 季胜率:" + AppUtils.wrapColorFont("red_guess_num", item.getSeasonRate());
            viewHolder.totalView.setText(Html.fromHtml(total));
        }
        String rankText = "周榜" + formatRank(item.getWeekRank()) + " 月榜" + formatRank(item.getMonthRank());
        // Going rows list only week and month ranks, while plain rows add season and prize ranks.
        if (!going)
            rankText += " 季榜" + formatRank(item.getSeasonRank()) + " 奖榜" + formatRank(item.getPrizeRank());
        viewHolder.rankView.setText(rankText);
        // Bet info and the view button never show together: with bet info the text shows and the
        // button hides, otherwise the reverse. getBetInfo and getResult must not return null,
        // since equals is called on them.
        if (!item.getBetInfo().equals("")) {
            viewHolder.betInfoView.setVisibility(View.VISIBLE);
            viewHolder.viewButton.setVisibility(View.GONE);
            viewHolder.betInfoView.setText(item.getBetInfo());
        } else {
            viewHolder.betInfoView.setVisibility(View.GONE);
            viewHolder.viewButton.setVisibility(View.VISIBLE);
        }
        if (!item.getResult().equals("")) {
            viewHolder.resultView.setVisibility(View.VISIBLE);
            // The result is checked against 走 first and then against the bet info. A match with
            // the bet info shows 赢 on red, and any other non-empty result shows 输 on green.
            if (item.getResult().equals("走")) {
                viewHolder.resultView.setText("走");
                viewHolder.resultView.setBackgroundResource(R.color.blue_guess_num);
            }
            else if (item.getResult().equals(item.getBetInfo())) {
                viewHolder.resultView.setText("赢");
                viewHolder.resultView.setBackgroundResource(R.color.red_guess_num);
            }
            else {
                viewHolder.resultView.setText("输");
                viewHolder.resultView.setBackgroundResource(R.color.green_guess_num);
            }
        } else {
            viewHolder.resultView.setVisibility(View.GONE);
        }
        // The going-only views are touched only in this branch, so rows on the plain layout never
        // use them.
        if (going) {
            viewHolder.infoTitleLayout.setVisibility(item.showInfoTitle() ? View.VISIBLE : View.GONE);
            viewHolder.guessTimeView.setText(item.getGuessTime());
            viewHolder.goalTimeView.setText(item.getGoalTime());
            viewHolder.goingScoreView.setText(Html.fromHtml(AppUtils.wrapColorFont("red",item.getGoingScore())));
            // Type 3 formats the pankou with NotificationHelper.formatHandicap, and type 4 uses
            // NumberFormatter.formatOverUnder.
            String goingGuessScoreText = guessType == 3 ? NotificationHelper.formatHandicap(item.getPankou()) : NumberFormatter.formatOverUnder(item.getPankou());
            viewHolder.pankouView.setText(Html.fromHtml(item.getPankouPrefix() + " " + goingGuessScoreText + " " + item.getPankouSuffix()));
        }
        // New listeners on each bind tie both clicks to the item a recycled row shows now.
        viewHolder.viewButton.setOnClickListener(new TopUserButtonClickListener(this , item));
        convertView.setOnClickListener(new TopUserItemClickListener(this , item));
        return convertView;
    }

    /**
     * 格式化排名
     */
    protected String formatRank(String  rank){
        // "0" becomes "-", values above 300 become "300+", values above 100 become "100+", and
        // others pass through unchanged. So "150" gives 100+, "300" gives 100+ and "42" stays 42.
        // rank must not be null, because equals is called on it.
        String result = rank;
        if(rank.equals("0")) result = "-";
        else if(AppUtils.parseIntSafe(rank ) > 300) result = "300+";
        else if(AppUtils.parseIntSafe(rank) > 100) result = "100+";
        return result;
    }

    /**
     * Holds views for both user-row layouts; the going-only fields are read only when the row uses
     * the going layout.
     */
    public class TopUserViewHolder {
        public LinearLayout infoTitleLayout;
        public ImageView userImage;
        public ImageView zdImage;
        public TextView userNameView;
        public TextView totalView;
        public TextView rankView;
        public TextView betInfoView;
        public TextView resultView;
        public TextView tjTagView;
        public TextView guessTimeView;
        public TextView goalTimeView;
        public TextView goingScoreView;
        public TextView pankouView;
        public Button viewButton;
    }
}
