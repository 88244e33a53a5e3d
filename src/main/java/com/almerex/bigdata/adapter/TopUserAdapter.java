/*
 * Renders rows of top users' guesses from MatchDetail items, choosing per row among an empty-state
 * message, an HTML title, or a user row. User rows come in two layouts: guess types 3 and 4 use
 * the going layout with profit rates, live score and pankou, others the plain layout with win
 * rates and extra ranks. A recycled view is reused only when its stamped id matches the wanted
 * layout, and each bind attaches new listeners that send the row's record or user to the inherited
 * listener.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.GuessTopUserAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.model.MatchDetail;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class TopUserAdapter extends GuessTopUserAdapter{

    public TopUserAdapter(List<MatchDetail> list, Context context, GuessActionListener listener) {
        super(list, context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopUserViewHolder holder=null;
        MatchDetail matchDetail=list.get(position);
        int guessType=matchDetail.getGuessType();
        // Guess types 3 and 4 select the going layout and every going-only field below.
        boolean guessGoing=guessType==3||guessType==4;


        //空行处理
        if(matchDetail.isNoData()){
            // A no-data row always inflates a new message view and skips everything below,
            // including the title check.
            convertView=LayoutInflater.from(context).inflate(R.layout.guess_record_null,null);
            TextView textView=convertView.findViewById(R.id.tv_msg);
            textView.setText("暂无高手竞猜");
            return convertView;
        }

        //标题
        if(matchDetail.getTitle()!=null&&!matchDetail.getTitle().equals("")){
            // A non-empty title makes the row a title only, rendered as HTML; a null or empty
            // title falls through to the user row.
            convertView=LayoutInflater.from(context).inflate(R.layout.fenxi_zq_guess_title,null);
            TextView titleText=convertView.findViewById(R.id.tv_title);
            titleText.setText(Html.fromHtml(matchDetail.getTitle()));
            return convertView;
        }


        // The layout resource id doubles as a view id: the inflated root is stamped with it below,
        // which later tells which layout a recycled view holds.
        int layoutType=guessGoing?R.layout.guess_topuser_item_going: R.layout.guess_topuser_item;
        // A recycled view is reused only when its id equals the wanted layout; anything else is
        // inflated again with a new holder, which is stored as the tag so reuse can fetch it.
        if(convertView==null||convertView.getId()!=layoutType){
            holder=new TopUserViewHolder();
            convertView=LayoutInflater.from(context).inflate(layoutType,null);
            holder.tjTagView=convertView.findViewById(R.id.tv_tj_tag);
            holder.userImage=convertView.findViewById(R.id.img_user);
            holder.zdImage=convertView.findViewById(R.id.img_zd);
            holder.userNameView=convertView.findViewById(R.id.tv_user);
            holder.totalView=convertView.findViewById(R.id.tv_total);
            holder.rankView=convertView.findViewById(R.id.tv_rank);
            holder.betInfoView=convertView.findViewById(R.id.tv_betinfo);
            holder.resultView=convertView.findViewById(R.id.tv_result);
            holder.viewButton=convertView.findViewById(R.id.btn_view);
            holder.infoTitleLayout=convertView.findViewById(R.id.line_infotitle);
            holder.guessTimeView=convertView.findViewById(R.id.tv_guesstime);
            holder.goalTimeView=convertView.findViewById(R.id.tv_goaltime);
            holder.goingScoreView=convertView.findViewById(R.id.tv_goingscore);
            holder.pankouView=convertView.findViewById(R.id.tv_pankou);
            convertView.setId(layoutType);
            convertView.setTag(holder);
        }else{
           holder=(TopUserViewHolder)convertView.getTag();
        }
        //头像
        String defaultAvatar= ApiHosts.getConfiguredDataHost();
        // A null or empty image host falls back to the configured data host; the user image path
        // is appended directly, so host "h/" plus "a.png" gives "h/a.png".
        String avatar=matchDetail.getImageHost()==null||matchDetail.getImageHost().equals("")?defaultAvatar:matchDetail.getImageHost();
        AppUtils.loadImage(holder.userImage,avatar+matchDetail.getUserImage());
        //用户名
        holder.userNameView.setText(matchDetail.getUserName());
        //推荐标识
        holder.tjTagView.setVisibility(matchDetail.hasTjTag()? View.VISIBLE: View.GONE);
        // INVISIBLE rather than GONE keeps the zd mark's space when it is hidden.
        holder.zdImage.setVisibility(matchDetail.isZd()? View.VISIBLE: View.INVISIBLE);
        //盈利率或胜率
        String profitText;
        if(guessGoing){
            // A rate starting with "-" is wrapped green as is; any other rate gets a "+" and is
            // wrapped red, so "12%" becomes "+12%" and "-3%" stays "-3%".
            profitText="周盈利率:"+(matchDetail.getWeekRate().startsWith("-")?NotificationHelper.wrapColorFont("green",matchDetail.getWeekRate()):NotificationHelper.wrapColorFont("red","+"+matchDetail.getWeekRate()))+
                    " 月盈利率:"+(matchDetail.getMonthRate().startsWith("-")?NotificationHelper.wrapColorFont("green",matchDetail.getMonthRate()):NotificationHelper.wrapColorFont("red","+"+matchDetail.getMonthRate()));
        }else{
            // Non-going rows show week, month and season win rates, all in the red_guess_num
            // color.
            profitText="周胜率:"+AppUtils.wrapColorFont("red_guess_num",matchDetail.getWeekRate())+" 月胜率:"+AppUtils.wrapColorFont("red_guess_num",matchDetail.getMonthRate())+" 季胜率:"+AppUtils.wrapColorFont("red_guess_num",matchDetail.getSeasonRate());
        }
        holder.totalView.setText(Html.fromHtml(profitText));
        //排行
        String rankText="周榜"+formatRank(matchDetail.getWeekRank())+" 月榜"+formatRank(matchDetail.getMonthRank());
        // Season and prize ranks are added only for non-going rows.
        if(!guessGoing){
            rankText+=" 季榜"+formatRank(matchDetail.getSeasonRank())+" 奖榜"+formatRank(matchDetail.getPrizeRank());
        }
        holder.rankView.setText(rankText);
        //竞猜项
        if(!matchDetail.getBetInfo().equals("")){
            // Non-empty bet info replaces the view button; empty bet info shows the button
            // instead.
            holder.betInfoView.setVisibility(View.VISIBLE);
            holder.viewButton.setVisibility(View.GONE);
            holder.betInfoView.setText(matchDetail.getBetInfo());
        }else{//查看按钮
            holder.betInfoView.setVisibility(View.GONE);
            holder.viewButton.setVisibility(View.VISIBLE);
        }
        //比赛结果
        if(!matchDetail.getResult().equals("")){
            // An empty result hides the badge; 走 gets the blue background, a result equal to the
            // bet info shows 赢 on red, and any other result shows 输 on green.
            holder.resultView.setVisibility(View.VISIBLE);
            if(matchDetail.getResult().equals("走")){
               holder.resultView.setText("走");
               holder.resultView.setBackgroundResource(R.color.blue_guess_num);
            }else{
                 if(matchDetail.getResult().equals(matchDetail.getBetInfo())){
                     holder.resultView.setText("赢");
                     holder.resultView.setBackgroundResource(R.color.red_guess_num);
                 }else{
                     holder.resultView.setText("输");
                     holder.resultView.setBackgroundResource(R.color.green_guess_num);
                 }
            }
        }else{
            holder.resultView.setVisibility(View.GONE);
        }
        if(guessGoing){
            holder.infoTitleLayout.setVisibility(matchDetail.showInfoTitle()?View.VISIBLE:View.GONE);
            holder.guessTimeView.setText(matchDetail.getGuessTime());
            holder.goalTimeView.setText(matchDetail.getGoalTime());
            holder.goingScoreView.setText(Html.fromHtml(AppUtils.wrapColorFont("red",matchDetail.getGoingScore())));
            // Type 3 formats the pankou with formatHandicap and type 4 with formatOverUnder;
            // prefix and suffix are joined with spaces and parsed as HTML.
            String pankou=guessType==3?NotificationHelper.formatHandicap(matchDetail.getPankou()): NumberFormatter.formatOverUnder(matchDetail.getPankou());
            holder.pankouView.setText(Html.fromHtml(matchDetail.getPankouPrefix()+" "+pankou+" "+matchDetail.getPankouSuffix()));
        }


        // Listeners are rebuilt on every bind so a recycled view reports the MatchDetail it now
        // shows.
        holder.viewButton.setOnClickListener(new ViewGuessClickListener(this,matchDetail));
        convertView.setOnClickListener(new ItemClickListener(this,matchDetail));


        return convertView;
    }


}
