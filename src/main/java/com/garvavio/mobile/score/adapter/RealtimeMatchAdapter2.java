/*
 * Binds live match rows for a list in which each Zq_Match carries its own itemType. Type 1 becomes
 * an advertisement view and type 2 a match row; any other type, or a null item, becomes the
 * inherited null view. Match rows come from a ViewHolder kept per recycled view and are rebound
 * with team names and cards, league and time, half-time score, score or status, a favourite toggle
 * and a highlight background. Binding within ten seconds of a match's highlight time schedules a
 * message on the shared RefreshHandler2, which clears the flag and refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.annotations.RealtimeMatchListener;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;

import java.util.Date;
import java.util.List;

/**
 * 实时比分适配器
 */
public class RealtimeMatchAdapter2 extends BaseListAdapter2<Zq_Match> {

	//视图类型常量
    /**
     * 文字广告
     */
    private final static int LISTITEM_ADVERTISE = 1;
    /**
     * 实时比分
     */
    private final static int REALTIME_MATCH_ITEM = 2;
	
    /**
     * 事件监听器
     */
   public RealtimeMatchListener listener;


   /***
    * 是否使用另一种时间文字
    */
    protected boolean showAltText = false;

	//更新处理
	final Handler handler = new RefreshHandler2(this);

    ///////////////////////////////////////////////////////////////
	public RealtimeMatchAdapter2(List<Zq_Match> objects, Context context, RealtimeMatchListener listener,boolean showAltText) {
		super(objects, context);
		this.listener = listener;
		// This is set once here; when true, every row shows getAltTimeText after the league name
		// instead of getTimeText.
		this.showAltText = showAltText;
	}

	@Override
	public int getViewTypeCount() {
		// Three types cover the values 0, 1 and 2. The framework needs every getItemViewType
		// result to lie between 0 and 2, so an item's itemType must stay in that range.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Zq_Match match = getItem(position);
		// A null item maps to type 0, which getView renders through getNullView.
		return (match!=null) ? match.itemType :0;
	}

	/**
	 * 创建Item视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int itemType = this.getItemViewType(position);
		
		// Advertisement rows ignore convertView and take their view from AppUtils.createAdView
		// with the item's ad entry.
		if (itemType == LISTITEM_ADVERTISE) {
			// 广告
			return AppUtils.createAdView(context, dataList.get(position).getAdEntry(), null);
		} else if (itemType == REALTIME_MATCH_ITEM) {
			return this.getItemView(position, convertView);
		} else {
			return getNullView(convertView);
		}

	}

	/**
     * 创建比分条目视图
     */
    public View getItemView(int position, View convertView) {
    	
    	RealtimeMatchViewHolder holder;

        // 创建ViewHolder
        if (convertView == null) {
            holder = createViewHolder();
        } else {
            // Only type-2 rows reach this point, so a recycled view holds a
            // RealtimeMatchViewHolder and the cast holds.
            holder = (RealtimeMatchViewHolder) ViewHolder.getHolder(convertView);
        }

        // 绑定数据到视图
        bindViewHolder(holder, position);

        return holder.rootView;
    }

    /**
     * 创建ViewHolder
     */
    protected RealtimeMatchViewHolder createViewHolder() {
        int resId = R.layout.realtime_match_item_zq;
        View view = LayoutInflater.from(context).inflate(resId, null);

        // 创建ViewHolder并缓存视图引用
        RealtimeMatchViewHolder holder = new RealtimeMatchViewHolder(view);
        holder.homeTeam = (TeamView) view.findViewById(R.id.hometeam_name);
        holder.awayTeam = (TeamView) view.findViewById(R.id.awayteam_name);
        holder.leagueName = (TextView) view.findViewById(R.id.match_league_name);
        holder.halfScore = (TextView) view.findViewById(R.id.match_half_score);
        holder.score = (TextView) view.findViewById(R.id.match_score);
        holder.codeString = (TextView) view.findViewById(R.id.match_codeString);
        holder.addTimeIcon = (ImageView) view.findViewById(R.id.imgAddTimeMsg);
        holder.addTimeText = (TextView) view.findViewById(R.id.tvAddTimeMsg);
        holder.videoIcon = (ImageView) view.findViewById(R.id.img_video);
        holder.linkIcon = (ImageView) view.findViewById(R.id.img_link);
        holder.reviewIcon = (ImageView) view.findViewById(R.id.img_review);

        return holder;
    }

    /**
     * 绑定数据到视图
     */
    protected void bindViewHolder(RealtimeMatchViewHolder holder, int position) {
    	// The match is used without a null check. getAddTimeMsg, getMatchCode and both rank
    	// getters must return non-null strings for the equals calls below.
    	Zq_Match match = getItem(position);

        // 加时信息
        if (!match.getAddTimeMsg().equals("")) {
        	// The extra-time icon and text show or hide together, depending on whether the message
        	// is empty.
        	holder.addTimeIcon.setVisibility(View.VISIBLE);
        	holder.addTimeText.setVisibility(View.VISIBLE);
        	holder.addTimeText.setText(match.getAddTimeMsg());
        } else {
        	holder.addTimeIcon.setVisibility(View.GONE);
        	holder.addTimeText.setVisibility(View.GONE);
        }

        // 视频/链接/回顾图标
        if(match.hasVideo() && !match.isFinished()){
        	// Only one of the video, review and link icons stays visible. Video shows for an
        	// unfinished match that has video, review for a finished match that has a review, and
        	// link otherwise. Each branch sets all three icons because the row may be recycled.
        	holder.videoIcon.setVisibility(View.VISIBLE);
        	holder.reviewIcon.setVisibility(View.GONE);
        	holder.linkIcon.setVisibility(View.GONE);
        }else if(match.hasReview() && match.isFinished()){
        	holder.videoIcon.setVisibility(View.GONE);
        	holder.reviewIcon.setVisibility(View.VISIBLE);
        	holder.linkIcon.setVisibility(View.GONE);
        }else {
        	holder.videoIcon.setVisibility(View.GONE);
        	holder.reviewIcon.setVisibility(View.GONE);
        	holder.linkIcon.setVisibility(View.VISIBLE);
        }

        if(!match.getMatchCode().equals("")){
        	// With a match code the toggle gets 5dp above and below; without one it gets 11dp
        	// above and none below.
        	holder.codeString.setPadding(0, AppUtils.dpToPx(context, 5), 0, AppUtils.dpToPx(context, 5));
        }else{
        	holder.codeString.setPadding(0, AppUtils.dpToPx(context, 11), 0, 0);
        }
        // 收藏按钮
        holder.codeString.setText("h");
        // A new listener on each bind ties the toggle to this row's match and holder, so a
        // recycled row never toggles the match it showed before.
        holder.codeString.setOnClickListener(new FavoriteClickListener(this,match,holder));

        // The selected state follows the stored favourite flag; FavoriteClickListener flips it
        // locally until the next bind.
        holder.codeString.setSelected(match.isFavorite());

        // 根据设置决定显示内容
        boolean showCards = ThemeUtils.isShowCards(context);
        // Red cards are always passed. Yellow cards become 0 when cards are turned off, and a rank
        // such as "3" becomes "[3]" only when ranking is on and the rank is not empty.
        boolean showScores = ThemeUtils.isShowRanking(context);

        // 主队信息
        holder.homeTeam.setNameWithCards(
            match.getHomeTeamName(),
            AppUtils.parseIntSafe(match.getHomeRedCards()),
            showCards ? AppUtils.parseIntSafe(match.getHomeYellowCards()) : 0,
            showScores && !match.getHomeRank().equals("") ? "[" + match.getHomeRank() + "]" : "",
            false);

        // 客队信息
        holder.awayTeam.setNameWithCards(
            match.getAwayTeamName(),
            AppUtils.parseIntSafe(match.getAwayRedCards()),
            showCards ? AppUtils.parseIntSafe(match.getAwayYellowCards()) : 0,
            showScores && !match.getAwayRank().equals("") ? "[" + match.getAwayRank() + "]" : "",
            true);

        // 联赛和时间
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Spans are placed by character offsets. For league "ABC" and time text "90'", the league
        // colour covers 0 to 3 and the match-time colour covers 3 to 6.
        int k = sb.length();
        sb.append(match.getLeagueName());
        int k2 = sb.length();
        if(showAltText) {
        	sb.append(match.getAltTimeText());
        }else {
        	sb.append(match.getTimeText());
        }
        int k3 = sb.length();
        sb.setSpan(new ForegroundColorSpan(match.getLeagueColor()), k, k2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(AppUtils.getColorInt("matchtime")), k2, k3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.leagueName.setText(sb);

        // 半场比分
        String s1 = match.getMinuteText();
        // The bracketed part appears only when hasHalfScore is true. Minute "45" with half score 1
        // and 0 gives "45(1:0)", with the match-time colour on 0 to 2 and the half-score colour on
        // 2 to 7.
        String s2 = "";
        if (match.hasHalfScore()) {
            s2 = "(" + match.getHomeHalfScore() + ":" + match.getAwayHalfScore() + ")";
        }
        sb = new SpannableStringBuilder();
        k = sb.length();
        sb.append(s1);
        k2 = sb.length();
        sb.append(s2);
        k3 = sb.length();
        sb.setSpan(new ForegroundColorSpan(AppUtils.getColorInt("matchtime")), k, k2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(AppUtils.getColorInt("halfscore")), k2, k3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.halfScore.setText(sb);

        // 比分
        if (Zq_Match.showsScore(match.getStatus())) {
            // For statuses that show a score, the title takes the status colour. The newline and
            // the score, such as "2:1", take the score colour, bold, at 16dp converted to pixels
            // because AbsoluteSizeSpan reads pixels.
            s1 = match.getScoreTitle();
            s2 = match.getHomeScore()+":"+match.getAwayScore();

            sb = new SpannableStringBuilder();
            k = sb.length();
            sb.append(s1);
            k2 = sb.length();
            sb.append("\n" + s2);
            k3 = sb.length();

            sb.setSpan(new ForegroundColorSpan(Zq_Match.getStatusColor(match.getStatus())), k, k2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Zq_Match.getScoreColor(match.getStatus())), k2, k3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(context, 16)), k2, k3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(Typeface.BOLD), k2, k3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.score.setText(sb);
        }else {
			// Status 0 with a lineup shows the lineup string instead of the status text. This
			// branch uses no spans, so the colour set below applies to the whole view.
			if(match.getStatus()==0 && match.hasLineup()){
				holder.score.setText(ResourceUtil.getString(R.string.Lineup));
			}else{
				holder.score.setText(match.getStatusText());
			}
			holder.score.setTextColor(Zq_Match.getStatusColor(match.getStatus()));
		}

        if (match.isHighlighted()) {
            // The highlight time must be in milliseconds on the same clock as Date.getTime. If it
            // was set 3000 ms ago, 3000 < 10000, so the row stays highlighted and a reset is
            // queued. After 10000 ms the flag is cleared here during binding.
            if (new Date().getTime() - match.getHighlightTime() < 10000) {
            	// 10秒内显示高亮背景
            	AppUtils.setBackgroundByMode(holder.rootView, R.drawable.kive_li2,R.drawable.kive_li2_skin_yj);
                scheduleFlagReset(AppUtils.parseIntSafe(match.getMatchId()));
            } else {
                AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_null,R.drawable.selector_bg_realtime_skin_yj);
                match.setHighlighted(false);
            }
        } else {
        	AppUtils.setBackgroundByMode(holder.rootView, R.drawable.selector_bg_realtime_null,R.drawable.selector_bg_realtime_skin_yj);
        }
    }

	public void scheduleFlagReset(int matchId){
		Message msg = new Message();
    	// This code must match the case in RefreshHandler2.handleMessage; arg1 carries the id that
    	// is compared with each row's parsed match id.
    	msg.what = 1501061119;
    	msg.arg1= matchId;
    	// Each bind within the window queues one more message, and every message clears the flag
    	// and refreshes the list when it runs after 9000 ms.
    	handler.sendMessageDelayed(msg, 9000);
	}

	/////////////////////////////////////////////////////

	public class RealtimeMatchViewHolder extends ViewHolder {
		TeamView homeTeam;
		TeamView awayTeam;
		TextView leagueName;
		TextView halfScore;
		TextView score;
		/**
		 * This view is the favourite toggle: its text is set to "h", and its selected state tracks
		 * the favourite flag.
		 */
		TextView codeString;
		TextView addTimeText;
		ImageView addTimeIcon;
		ImageView videoIcon;
		ImageView linkIcon;
		ImageView reviewIcon;

		public RealtimeMatchViewHolder(View view) {
            super(view);
        }
	}
}
