/*
 * Turns a list of MatchItem entries into match rows by filling one MatchViewHolder per row. Each
 * row gets kick-off time, status, scores, card and corner counts, a detail strip and up to two
 * odds rows. bindRow is the entry point: it calls the smaller bind helpers in a fixed order, then
 * attaches fresh click listeners for the item. Odds come from detailsByMatch, keyed by the match
 * id as a string, and the static AppConfig flags showRq, showDx and showOp decide which odds types
 * appear. Two timed highlights run alongside binding: a row background flash lasting 10 s from the
 * item's timestamp, renewed through refreshHandler, and an odds colour flash lasting 5 s from a
 * MatchFilter update, renewed through uiHandler. Both depend on a later rebind, which either keeps
 * or clears the highlight.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviro.livescore.update.MatchProto.Match;
import com.braviro.livescore.update.OddsLine.OddsValue;
import com.braviro.livescore.update.TeamInfo;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.callback.IntCallback;
import com.braviro.livescorelibrary.callback.ResultCallback;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.MatchFilter;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListHolder;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiveScoreAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * Odds data per match, looked up with String.valueOf(match.getId()). When it is null or empty,
	 * bindOddsDetails returns before the detail strip and odds rows are bound, and detailLayout is
	 * left as it was.
	 */
	private Map<String, MatchFilter> detailsByMatch;
	/**
	 * Held by reference: getCount, getItem and bindRow read it directly, so replacing or mutating
	 * the list changes what rows show on the next bind.
	 */
	List<MatchItem> matches;
	/**
	 * Supplies league info through getTeam(leagueId) for the league label that bindRow writes into
	 * matchTime.
	 */
	private FootballMatchManager matchTypeConfig;
	IntCallback displayConfig;
	protected static final int FLASH_MESSAGE = 1547;
	protected int viewType;
	public void setViewType(int viewType){
		this.viewType = viewType;
	}
	public int getViewType(){
		return viewType;
	}
	/**
	 * Resolved once in the constructor. resetOddsColors uses normalTextColor for handicap lines
	 * and mutedTextColor for odds cells, while colorOddsDiff uses higherColor and lowerColor.
	 */
	protected int normalTextColor;
	protected int higherColor;
	protected int lowerColor;
	protected int mutedTextColor;
	/**
	 * Target of the FLASH_MESSAGE posts, each delayed 5 s, that flashOddsChange and
	 * bindAndFlashOddsLine send while an odds change is still inside its window.
	 */
	protected Handler uiHandler = new AdapterRefreshHandler(this);
	ResultCallback listener;
	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * Reads the four text colours from resources only here, so resource changes after construction
	 * are not seen by this instance.
	 */
	public LiveScoreAdapter(Context context, FootballMatchManager matchTypeConfig, IntCallback displayConfig) {
		super();
		this.context = context;
		this.matchTypeConfig = matchTypeConfig;
		this.displayConfig = displayConfig;
		Resources resources = context.getResources();
		this.normalTextColor = resources.getColor(R.color.text_normal);
		this.higherColor = resources.getColor(R.color.odds_higher);
		this.lowerColor = resources.getColor(R.color.odds_lower);
		this.mutedTextColor = resources.getColor(R.color.text_muted);
	}

	/**
	 * Only swaps the reference. BaseAdapter does not redraw until notifyDataSetChanged is called.
	 */
	public void setMatches(List<MatchItem> matches) {
		this.matches = matches;
	}
	public int getMatchCount(){
		return matches == null? 0 : matches.size();
	}
	public void setDetailsByMatch(Map<String, MatchFilter> detailsByMatch) {
		this.detailsByMatch = detailsByMatch;
	}

	@Override
	public int getCount() {
		return matches == null? 0 : matches.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list. On a non-empty list, a position outside 0..size-1
		// throws from List.get.
		return matches != null && matches.size() > 0? matches.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	/**
	 * Fills one row from the item at position, and touches nothing when the item or its Match is
	 * null. Most properties are set on both sides of their condition because holder views are
	 * reused across rows and would otherwise keep the previous match's state.
	 */
	protected void bindRow(MatchViewHolder holder, int position) {
		MatchItem item = (MatchItem) getItem(position);
		if(item != null){
			Match match=item.getLeague();
			if(match !=null){
				if(item.isVisible()){ // 条目处于闪烁状态
					// Flash window example: with a timestamp of 1,000,000 ms, a bind at 1,004,000
					// ms is 4 s in and keeps the flash background. A bind at 1,011,000 ms is past
					// 10 s, so the item's flag is cleared and later binds take the normal branch.
					long curT = new Date().getTime();
					if(curT - item.getTimestamp() < 10*1000){
						//10秒以内保持闪烁
						holder.view.setBackgroundResource(R.drawable.row_flash_bg);
						// Posts a delayed REFRESH_MESSAGE so the row gets another bind while the
						// flash is on. Without it, the flash background stays until something else
						// rebinds the row.
						scheduleRefresh(match.getId());
					}else{ // 否则关闭闪烁
						item.setVisible(false);
						holder.view.setBackgroundResource(R.drawable.row_normal_bg);
					}
				}else{  // 非闪烁状态
					if(holder==null){
						Logger.log("matchname:"+match.getHomeTeam().getName());
					}
					holder.view.setBackgroundResource(R.drawable.row_normal_bg);
				}
				
				//有视频且没有集锦时显示状态图标
				if(match.getHasLiveVideo() && !match.getHasHighlights()){
					holder.oddsIconTwo.setVisibility(View.GONE);
					holder.oddsIconOne.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
				}
				//有集锦时显示第二个图标
				else if(match.getHasHighlights()){
					holder.statusIcon.setVisibility(View.GONE);
					holder.oddsIconTwo.setVisibility(View.VISIBLE);
					holder.oddsIconOne.setVisibility(View.GONE);
				}else{
					holder.statusIcon.setVisibility(View.GONE);
					holder.oddsIconTwo.setVisibility(View.GONE);
				}
				//绑定扩展信息
				if(match.getAdditionalInformation() != null
						&& !match.getAdditionalInformation().equals("")
						&& !match.getAdditionalInformation().equals("0")){
					// Shown only for non-null text other than "" and "0". The container is
					// toggled, not just the text view, so the whole area collapses when hidden.
					holder.liveStatusContainer.setVisibility(View.VISIBLE);
					String info = match.getAdditionalInformation();
					holder.liveStatus.setText(info);
				}else{
					holder.liveStatusContainer.setVisibility(View.GONE);
				}
				
				//显示联赛名称
				MatchListHolder leagueHolder = matchTypeConfig.getTeam(match.getLeagueId());
				// The league display name goes into the matchTime view, coloured by
				// LiveScoreUtils.getPaletteColor(leagueId). When no holder or league is found,
				// both text and colour keep their previous values.
				if(leagueHolder != null){
					TeamInfo.Team league = leagueHolder.getLeague();
					if(league != null){
						holder.matchTime.setText(league.getDisplayName());
						holder.matchTime.setTextColor(LiveScoreUtils.getPaletteColor(match.getLeagueId()));
					}
				}
				
				//将具体时间统一以 24小时制（00:00 ~ 23:59 ）
				String timeFormate = LiveScoreUtils.reformatTimestamp(match.getMatchTime(), "HH:mm");
				// timeText shows the kick-off as HH:mm in the muted colour. statusLabel takes its
				// text and colour from the state code and start time through LiveScoreUtils.
				holder.timeText.setText(timeFormate);
				holder.timeText.setTextColor(mutedTextColor);
				holder.statusLabel.setTextColor(LiveScoreUtils.getStatusColor(match.getStateCode()));
				String time = LiveScoreUtils.formatMatchTime(match.getStateCode(), match.getStartTime());
				holder.statusLabel.setText(time);
				//根据比赛状态决定是否显示半场比分
				if(LiveScoreUtils.hasHalfScore(match.getStateCode())){
					//有半场比分
					if(match.getHomeTeam().getFirstHalfScore() >= 0 && match.getGuestTeam().getFirstHalfScore() >= 0){
						// A negative half score means none is available; with 1 and 0 the text is
						// "(1:0)". INVISIBLE rather than GONE keeps the slot's space, so the row
						// layout does not shift between matches.
						holder.halfScoreText.setText("("+match.getHomeTeam().getFirstHalfScore() + ":" + match.getGuestTeam().getFirstHalfScore()+")");
						holder.halfScoreText.setVisibility(View.VISIBLE);
					}
					//没有半场比分
					else{
						holder.halfScoreText.setText("");
						holder.halfScoreText.setVisibility(View.INVISIBLE);
					}
				}
				//其他状态隐藏半场比分
				else{
					holder.halfScoreText.setText("");
					holder.halfScoreText.setVisibility(View.INVISIBLE);
				}
				
				//显示比赛类型
				bindMatchTypeAndSelection(holder, item);
				
				//显示双方比分
				bindScore(holder, match);
				
				//显示主客队名称及统计
				bindTeamsAndOdds(holder, match);
				
				//显示详细赔率
				bindOddsDetails(holder, item);
				
				//条目点击
				holder.view.setOnClickListener(
						new LiveScoreClickListener(this, item)
				);
				//收藏按钮
				if(item.isSelected()){
					// The favourite drawable reflects item.isSelected() at bind time only; a
					// change in that flag appears on the next bind.
					holder.favoriteButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.favorite_on));
				}else{
					holder.favoriteButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.favorite_off));
				}
				// New listener objects are built on every bind so each captures the current item;
				// a reused row view would otherwise act on the match it showed before. The row
				// gets LiveScoreClickListener, this button PinClickListener and rowContainer
				// PinToggleClickListener, each holding this adapter.
				holder.favoriteButton.setOnClickListener(
						new PinClickListener(this, item)
				);
				//收藏区域点击
				holder.rowContainer.setOnClickListener(
						new PinToggleClickListener(this, item)
				);
			}
		}
	}
	/**
	 * Shows a per-category match id in matchTypeText, depending on the filter saved in the
	 * AppConfig2 cache under "MATCHTYPESELECT" (default TYPE_TODAY). TYPE_SPORT_LOTTERY reads key
	 * "2" and TYPE_SINGLE_LOTTERY reads key "3" of the category map. The text is cleared first, so
	 * any other filter, a missing category or an empty id leaves the label blank.
	 */
	private void bindMatchTypeAndSelection(MatchViewHolder holder, MatchItem item){
		int matchTypeFilter = AppConfig2.getInstance(this.context).getCache().getInt("MATCHTYPESELECT", FootballMatchManager.TYPE_TODAY);
		List<Match.Category> list = item.getLeague().getCategoriesList();
		holder.matchTypeText.setText("");
		if(matchTypeFilter == FootballMatchManager.TYPE_SPORT_LOTTERY){
			if(list != null && list.contains(Match.Category.SPORT_LOTTERY)){
				Map<String, String> matchIds = item.getLeague().getCategoryMatchIdsMap();
				if(matchIds != null && matchIds.size() > 0){
					String lid = matchIds.get("2");
					if(lid != null && !lid.equals("")){
						holder.matchTypeText.setText(lid);
					}
				}
			}
		}else if(matchTypeFilter == FootballMatchManager.TYPE_SINGLE_LOTTERY){
			if(list != null && list.contains(Match.Category.SINGLE_LOTTERY)){
				Map<String, String> matchIds = item.getLeague().getCategoryMatchIdsMap();
				if(matchIds != null && matchIds.size() > 0){
					String jcid = matchIds.get("3");
					if(jcid != null && !jcid.equals("")){
						holder.matchTypeText.setText(jcid);
					}
				}
			}
		}
		// These listeners get the holder as well as the item. favoriteToggle's selected state
		// mirrors item.isSelected(), matching the favourite button that bindRow draws.
		holder.expandLayout.setOnClickListener(
				new RowSelectClickListener(this, holder, item));
		holder.favoriteToggle.setOnClickListener(
				new RowSelectToggleClickListener(this, holder, item));
		holder.favoriteToggle.setSelected(item.isSelected());
	}
	/**
	 * Builds the detail strip from corner counts and the type 3 entry, then the odds rows. The
	 * three layouts receive their new listeners first, so the listeners are in place even when the
	 * method returns early for missing odds data.
	 */
	private void bindOddsDetails(MatchViewHolder holder, MatchItem item){
		holder.homeOddsLayout.setOnClickListener(new YapeiClickListener(this, item));
		holder.awayOddsLayout.setOnClickListener(new DaxiaoClickListener(this, item));
		holder.detailLayout.setOnClickListener(new CornerClickListener(this, item));
		Match match = item.getLeague();
		if(match != null){
			String extraStr = "";
			// Corner text appears when shouldShowScore is true and at least one side has a count
			// >= 0; for example, 5 and 2 give "5-2 ". The trailing space separates it from the
			// odds value appended below.
			if(LiveScoreUtils.shouldShowScore(match.getStateCode()) && (match.getHomeTeam().getCornerKicksNumber() >= 0 || match.getGuestTeam().getCornerKicksNumber() >= 0)){
				extraStr = match.getHomeTeam().getCornerKicksNumber() + "-" + match.getGuestTeam().getCornerKicksNumber() + " ";
			}
			// Both odds rows start INVISIBLE, and bindOddsSection makes visible only the ones it
			// fills.
			holder.homeOddsLayout.setVisibility(View.INVISIBLE);
			holder.awayOddsLayout.setVisibility(View.INVISIBLE);
			if(detailsByMatch == null || detailsByMatch.isEmpty()){
				return;
			}
			MatchFilter liveOddsObject = detailsByMatch.get(String.valueOf(match.getId()));
			if(liveOddsObject != null) {
				Map<String, OddsValue> oddsMap = liveOddsObject.getLiveMap();
				if(oddsMap != null && oddsMap.size() > 0){
					// Type 3 is used only here, for the detail strip. It is skipped when suspended
					// or when its handicap is not positive.
					OddsValue totallOdds = oddsMap.get(String.valueOf(3));
					if(totallOdds != null && !totallOdds.getIsSuspended() && totallOdds.getHandicap() > 0){
						// Strips trailing zeros, then a bare trailing dot, from the float text:
						// 2.5 stays "2.5", 3.0 becomes "3." and then "3", and 10.0 becomes "10".
						// On its own the value is wrapped in one coloured font tag. After a corner
						// count it sits in grey parentheses, rendering as "5-2 (2.5)".
						String totalValue = String.valueOf(totallOdds.getHandicap()).replaceAll("0+?$", "");
						totalValue = totalValue.replaceAll("[.]$", "");
						if(extraStr.equals("")){
							extraStr += " <font color='#6FA87B'>"+totalValue+"</font>";
						}else{
							extraStr += " <font color='#999999'>(</font><font color='#6FA87B'>"+totalValue+"</font><font color='#999999'>)</font>";
						}
					}
				}
			}
			if(extraStr.equals("")){
				holder.detailLayout.setVisibility(View.INVISIBLE);
			}else{
				// Html.fromHtml turns the font tags into coloured spans. With no corner text and
				// no type 3 value, the whole strip is hidden instead.
				holder.detailText.setText(Html.fromHtml(extraStr));
				holder.detailLayout.setVisibility(View.VISIBLE);
			}
			// In-play matches read getOddsMap and pass true, so changes against the follow map are
			// coloured. Other states read getLiveMap and pass false, which skips the colouring.
			// With no MatchFilter for the match, both rows stay invisible.
			if(LiveScoreUtils.isInPlay(match.getStateCode())){
				if (liveOddsObject != null){
					bindOddsSection(true, holder, liveOddsObject, liveOddsObject.getOddsMap());
				}
			}else{
				if (liveOddsObject != null){
					bindOddsSection(false, holder, liveOddsObject, liveOddsObject.getLiveMap());
				}
			}
		}
	}
	/**
	 * Chooses at most two odds types from the AppConfig flags: key 0 for showRq, 2 for showDx and
	 * 1 for showOp. The first matching branch wins, so with all three flags set only types 0 and 2
	 * appear, and with none set both rows stay invisible. The home row takes the first type and
	 * the away row the second, but showOp alone uses the away row. When isStatic is true, each
	 * bound type also goes to flashOddsChange with the same row side.
	 */
	private void bindOddsSection(boolean isStatic, MatchViewHolder holder, MatchFilter liveOddsObject, Map<String, OddsValue> dataMap){
		holder.homeOddsLayout.setVisibility(View.INVISIBLE);
		holder.awayOddsLayout.setVisibility(View.INVISIBLE);
		if(dataMap != null && dataMap.size() > 0){
			if(AppConfig.showRq && AppConfig.showDx){
				bindHomeOddsRow(holder, dataMap.get(String.valueOf(0)));
				bindAwayOddsRow(false, holder, dataMap.get(String.valueOf(2)));
				if(isStatic){
					flashOddsChange(holder, 0, true, liveOddsObject);
					flashOddsChange(holder, 2, false, liveOddsObject);
				}
			}else if(AppConfig.showRq && AppConfig.showOp){
				bindHomeOddsRow(holder, dataMap.get(String.valueOf(0)));
				bindAwayOddsRow(true, holder, dataMap.get(String.valueOf(1)));
				if(isStatic){
					flashOddsChange(holder, 0, true, liveOddsObject);
					flashOddsChange(holder, 1, false, liveOddsObject);
				}
			}else if(AppConfig.showDx && AppConfig.showOp){
				bindHomeOddsRow(holder, dataMap.get(String.valueOf(2)));
				bindAwayOddsRow(true, holder, dataMap.get(String.valueOf(1)));
				if(isStatic){
					flashOddsChange(holder, 2, true, liveOddsObject);
					flashOddsChange(holder, 1, false, liveOddsObject);
				}
			}else if(AppConfig.showRq){
				bindHomeOddsRow(holder, dataMap.get(String.valueOf(0)));
				if(isStatic){
					flashOddsChange(holder, 0, true, liveOddsObject);
				}
			}else if(AppConfig.showDx){
				bindHomeOddsRow(holder, dataMap.get(String.valueOf(2)));
				if(isStatic){
					flashOddsChange(holder, 2, true, liveOddsObject);
				}
			}else if(AppConfig.showOp){
				bindAwayOddsRow(true, holder, dataMap.get(String.valueOf(1)));
				if(isStatic){
					flashOddsChange(holder, 1, false, liveOddsObject);
				}
			}
		}
	}
	/**
	 * Shows heads, handicap and tails of one odds entry on the home row. A null entry leaves the
	 * row as the caller set it.
	 */
	private void bindHomeOddsRow(MatchViewHolder holder, OddsValue handicapOdds) {
		if(handicapOdds != null){
			holder.homeOddsLayout.setVisibility(View.VISIBLE);
			holder.homeOddsHandicap.setText(formatDecimal(handicapOdds.getHeads()));
			holder.homeOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapOdds.getHandicap())));
			holder.homeOddsTotal.setText(formatDecimal(handicapOdds.getTails()));
		}
	}
	/**
	 * Always two decimals with at least one integer digit: 0.5 gives "0.50" and 12 gives "12.00".
	 * Separators follow the default locale.
	 */
	private String formatDecimal(float value){
		return new DecimalFormat("##0.00").format(value);
	}
	/**
	 * Away-row counterpart of bindHomeOddsRow, showing heads, handicap and tails in the same three
	 * cells.
	 */
	private void bindAwayOddsRow(boolean isLineOdds, MatchViewHolder holder, OddsValue handicapOdds) {
		if(handicapOdds != null){
			holder.awayOddsLayout.setVisibility(View.VISIBLE);
			holder.awayOddsHandicap.setText(formatDecimal(handicapOdds.getHeads()));
			holder.awayOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapOdds.getHandicap())));
			if(isLineOdds){
				holder.awayOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapOdds.getHandicap())));
			}
			holder.awayOddsTotal.setText(formatDecimal(handicapOdds.getTails()));
		}
	}
	/**
	 * Hides both rows with GONE so they collapse instead of keeping their space. It then fills
	 * them through bindOddsLine from the live map, with no colouring, using the same flag
	 * precedence as bindOddsSection. dataMap is only null-checked; the values come from
	 * liveOddsObject.
	 */
	private void bindStaticOddsRows(MatchViewHolder holder, MatchFilter liveOddsObject, Map<String, OddsValue> dataMap) {
		holder.homeOddsLayout.setVisibility(View.GONE);
		holder.awayOddsLayout.setVisibility(View.GONE);
		if (dataMap != null) {
			if (AppConfig.showRq && AppConfig.showDx) {
				bindOddsLine(holder, 0, true, liveOddsObject);
				bindOddsLine(holder, 2, false, liveOddsObject);
			} else if (AppConfig.showRq && AppConfig.showOp) {
				bindOddsLine(holder, 0, true, liveOddsObject);
				bindOddsLine(holder, 1, false, liveOddsObject);
			} else if (AppConfig.showDx && AppConfig.showOp) {
				bindOddsLine(holder, 2, true, liveOddsObject);
				bindOddsLine(holder, 1, false, liveOddsObject);
			} else if (AppConfig.showRq) {
				bindOddsLine(holder, 0, true, liveOddsObject);
			} else if (AppConfig.showDx) {
				bindOddsLine(holder, 2, true, liveOddsObject);
			} else if (AppConfig.showOp) {
				bindOddsLine(holder, 1, false, liveOddsObject);
			}
		}
	}
	/**
	 * Same row choice as bindStaticOddsRows, but goes through bindAndFlashOddsLine, which reads
	 * getOddsMap and also applies the 5 s change colouring.
	 */
	private void bindFlashingOddsRows(MatchViewHolder holder, MatchFilter liveOddsObject, Map<String, OddsValue> dataMap) {
		holder.homeOddsLayout.setVisibility(View.GONE);
		holder.awayOddsLayout.setVisibility(View.GONE);
		if (dataMap != null) {
			if (AppConfig.showRq && AppConfig.showDx) {
				bindAndFlashOddsLine(holder, 0, true, liveOddsObject);
				bindAndFlashOddsLine(holder, 2, false, liveOddsObject);
			} else if (AppConfig.showRq && AppConfig.showOp) {
				bindAndFlashOddsLine(holder, 0, true, liveOddsObject);
				bindAndFlashOddsLine(holder, 1, false, liveOddsObject);
			} else if (AppConfig.showDx && AppConfig.showOp) {
				bindAndFlashOddsLine(holder, 2, true, liveOddsObject);
				bindAndFlashOddsLine(holder, 1, false, liveOddsObject);
			} else if (AppConfig.showRq) {
				bindAndFlashOddsLine(holder, 0, true, liveOddsObject);
			} else if (AppConfig.showDx) {
				bindAndFlashOddsLine(holder, 2, true, liveOddsObject);
			} else if (AppConfig.showOp) {
				bindAndFlashOddsLine(holder, 1, false, liveOddsObject);
			}
		}
	}
	/**
	 * 比当前跟随值高的用 higherColor，低的用 lowerColor，相等的不变
	 *
	 * @param homeOddsView
	 *            - 显示主队赔率的视图
	 * @param handicapView
	 *            - 显示盘口的视图
	 * @param awayOddsView
	 *            - 显示客队赔率的视图
	 * @param curObj
	 *            - 当前赔率对象
	 * @param followObj
	 *            - 被跟随的赔率对象
	 */
	private void colorOddsDiff(TextView homeOddsView, TextView handicapView, TextView awayOddsView, OddsValue curObj,
			OddsValue followObj) {
		// Example: current heads 1.95 against followed 1.90 turns homeOddsView higherColor.
		// Because equal values set nothing, a colour from an earlier bind stays until
		// resetOddsColors runs.
		float homeOddsC = curObj.getHeads();
		float homeOddsF = followObj.getHeads();
		float handicapC = curObj.getHandicap();
		float handicapF = followObj.getHandicap();
		float awayOddsC = curObj.getTails();
		float awayOddsF = followObj.getTails();

		if (homeOddsC > homeOddsF) {
			homeOddsView.setTextColor(higherColor);
		} else if (homeOddsC < homeOddsF) {
			homeOddsView.setTextColor(lowerColor);
		}
		if (handicapC > handicapF) {
			handicapView.setTextColor(higherColor);
		} else if (handicapC < handicapF) {
			handicapView.setTextColor(lowerColor);
		}
		if (awayOddsC > awayOddsF) {
			awayOddsView.setTextColor(higherColor);
		} else if (awayOddsC < awayOddsF) {
			awayOddsView.setTextColor(lowerColor);
		}
	}

	/**
	 * 显示一行赔率
	 *
	 * @param holder
	 *            - 视图持有者
	 * @param type
	 *            - 赔率类型
	 * @param isHomeRow
	 *            - 是否为主队赔率行
	 * @param liveOddsObject
	 *            - 赔率数据Wrapper
	 */
	private void bindOddsLine(MatchViewHolder holder, int type, boolean isHomeRow, MatchFilter liveOddsObject) {
		// Reads getLiveMap, unlike the flashing variants. A missing entry collapses only its own
		// row with GONE and returns before any text is set.
		Map<String, OddsValue> dataMap = liveOddsObject.getLiveMap();
		if (dataMap == null) {
			return;
		}
		OddsValue handicapObject = dataMap.get(String.valueOf(type));
		if (handicapObject == null && isHomeRow) {
			holder.homeOddsLayout.setVisibility(View.GONE);
			return;
		} else if (handicapObject == null && !isHomeRow) {
			holder.awayOddsLayout.setVisibility(View.GONE);
			return;
		}
		if (isHomeRow) {
			holder.homeOddsLayout.setVisibility(View.VISIBLE);
			holder.homeOddsHandicap.setText(formatDecimal(handicapObject.getHeads()));
			holder.homeOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapObject.getHandicap())));
			holder.homeOddsTotal.setText(formatDecimal(handicapObject.getTails()));
		} else {
			holder.awayOddsLayout.setVisibility(View.VISIBLE);
			holder.awayOddsHandicap.setText(formatDecimal(handicapObject.getHeads()));
			holder.awayOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapObject.getHandicap())));
			holder.awayOddsTotal.setText(formatDecimal(handicapObject.getTails()));
		}
	}

	// 更新后5秒内高亮赔率变化，之后恢复默认颜色
	private void flashOddsChange(MatchViewHolder holder, int type, boolean isHomeRow, MatchFilter liveOddsObject) {
		// Only colours cells; the values themselves are bound by bindOddsSection. It compares the
		// getOddsMap entry with the getFollowMap entry of the same type, and does nothing when
		// either map or entry is missing.
		Map<String, OddsValue> handicapMap = liveOddsObject.getOddsMap();
		if (handicapMap == null) {
			return;
		}
		OddsValue handicapObject = handicapMap.get(String.valueOf(type));

		Map<String, OddsValue> followMap = liveOddsObject.getFollowMap();
		if (followMap != null) {
			OddsValue followObject = followMap.get(String.valueOf(type));
			if (followObject != null && handicapObject != null) {
				if (liveOddsObject.enabled) {
					// Window example: with updateTime at 20,000 ms, a bind at 23,000 ms colours
					// the changed cells and posts another FLASH_MESSAGE for 5 s later. A bind at
					// 26,000 ms resets the colours and clears enabled, so later binds take the
					// reset branch without checking the time.
					if (System.currentTimeMillis() - liveOddsObject.updateTime < 5 * 1000) {
						if (isHomeRow) {
							colorOddsDiff(holder.homeOddsHandicap, holder.homeOddsLine, holder.homeOddsTotal,
									handicapObject, followObject);
						} else {
							colorOddsDiff(holder.awayOddsHandicap, holder.awayOddsLine, holder.awayOddsTotal,
									handicapObject, followObject);
						}
						// Every bind inside the window posts one more delayed message;
						// sendEmptyMessageDelayed does not drop earlier messages with the same
						// what.
						uiHandler.sendEmptyMessageDelayed(FLASH_MESSAGE, 5 * 1000);
					} else {
						resetOddsColors(holder);
						liveOddsObject.enabled = false;
					}
				} else {
					// With enabled already false, colours are reset on every bind. This also
					// removes colours a recycled view carried from another match.
					resetOddsColors(holder);
				}
			}
		}
	}
	/**
	 * Combines bindOddsLine and flashOddsChange but reads values from getOddsMap. A missing entry
	 * hides its row with GONE, and processing continues to the follow-map check.
	 */
	private void bindAndFlashOddsLine(MatchViewHolder holder, int type, boolean isHomeRow, MatchFilter liveOddsObject) {
		Map<String, OddsValue> handicapMap = liveOddsObject.getOddsMap();
		if (handicapMap == null) {
			return;
		}
		OddsValue handicapObject = handicapMap.get(String.valueOf(type));
		if (handicapObject == null && isHomeRow) {
			holder.homeOddsLayout.setVisibility(View.GONE);
		} else if (handicapObject == null && !isHomeRow) {
			holder.awayOddsLayout.setVisibility(View.GONE);
		} else if (isHomeRow) {
			holder.homeOddsLayout.setVisibility(View.VISIBLE);
			holder.homeOddsHandicap.setText(formatDecimal(handicapObject.getHeads()));
			holder.homeOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapObject.getHandicap())));
			holder.homeOddsTotal.setText(formatDecimal(handicapObject.getTails()));
		} else {
			holder.awayOddsLayout.setVisibility(View.VISIBLE);
			holder.awayOddsHandicap.setText(formatDecimal(handicapObject.getHeads()));
			holder.awayOddsLine.setText(LiveScoreUtils.formatNumberText(String.valueOf(handicapObject.getHandicap())));
			holder.awayOddsTotal.setText(formatDecimal(handicapObject.getTails()));
		}
		Map<String, OddsValue> followMap = liveOddsObject.getFollowMap();
		if (followMap != null) {
			OddsValue followObject = followMap.get(String.valueOf(type));
			if (followObject != null) {
				if (liveOddsObject.enabled) {
					if (System.currentTimeMillis() - liveOddsObject.updateTime < 5 * 1000) {
						if (isHomeRow) {
							colorOddsDiff(holder.homeOddsHandicap, holder.homeOddsLine, holder.homeOddsTotal,
									handicapObject, followObject);
						} else {
							colorOddsDiff(holder.awayOddsHandicap, holder.awayOddsLine, holder.awayOddsTotal,
									handicapObject, followObject);
						}
						uiHandler.sendEmptyMessageDelayed(FLASH_MESSAGE, 5 * 1000);
					} else {
						resetOddsColors(holder);
						liveOddsObject.enabled = false;
					}
				} else {
					resetOddsColors(holder);
				}
			}
		}
	}

	/**
	 * Resets both rows together, whichever row triggered it: handicap lines go to normalTextColor
	 * and odds cells to mutedTextColor.
	 */
	private void resetOddsColors(MatchViewHolder holder) {
		holder.homeOddsHandicap.setTextColor(mutedTextColor);
		holder.homeOddsLine.setTextColor(normalTextColor);
		holder.homeOddsTotal.setTextColor(mutedTextColor);
		holder.awayOddsHandicap.setTextColor(mutedTextColor);
		holder.awayOddsLine.setTextColor(normalTextColor);
		holder.awayOddsTotal.setTextColor(mutedTextColor);
	}
	/**
	 * States where shouldShowScore is true show "home:guest" in bold; 2 and 1 give "2:1". State 0
	 * shows "阵容" when a lineup exists, otherwise a grey "VS". Any other state only clears the text
	 * and keeps the previous colour and typeface. setTextSize(14) is in sp, the TextView default
	 * unit.
	 */
	private void bindScore(MatchViewHolder holder, Match match){
		if(LiveScoreUtils.shouldShowScore(match.getStateCode())){
			String score = match.getHomeTeam().getScore() + ":" + match.getGuestTeam().getScore();
			holder.scoreText.setTextColor(LiveScoreUtils.getStatusTextColor(match.getStateCode()));
			holder.scoreText.setTypeface(null, Typeface.BOLD);
			holder.scoreText.setTextSize(14);
			holder.scoreText.setText(score);
		}else{
			if(match.getStateCode() == 0 && match.getHasLineup()){
				holder.scoreText.setText("阵容");
				holder.scoreText.setTextSize(14);
				holder.scoreText.setTextColor(LiveScoreUtils.getStatusColor(match.getStateCode()));
				holder.scoreText.setTypeface(null, Typeface.NORMAL);
			}
			else if(match.getStateCode() == 0){
				holder.scoreText.setText("VS");
				holder.scoreText.setTextColor(Color.parseColor("#999999"));
				holder.scoreText.setTypeface(null, Typeface.NORMAL);
				holder.scoreText.setTextSize(14);
			}
			else{
				holder.scoreText.setText(null);
			}
		}
	}
	/**
	 * Sets both team names, then runs the same three-cell binder once for the home side and once
	 * for the guest side.
	 */
	private void bindTeamsAndOdds(MatchViewHolder holder, Match match) {
		holder.homeTeamName.setText(match.getHomeTeam().getName());
		holder.awayTeamName.setText(match.getGuestTeam().getName());
		bindOddsCells(match, holder.homeStat1, holder.homeStat2, holder.homeStat3, true);
		bindOddsCells(match, holder.awayStat1, holder.awayStat2, holder.awayStat3, false);
	}

	/**
	 * The three cells show the side's red card, yellow card and corner counts. Each is set GONE
	 * first and shown only for a count above 0. Red cards also need AppConfig.showRedCard and
	 * corners need AppConfig.showCorner, while yellow cards are always eligible. Corners are
	 * bracketed, so 4 gives "[4]".
	 */
	private void bindOddsCells(Match match, TextView oddsLabelOne, TextView oddsLabelTwo, TextView oddsLabelThree,
			boolean isHomeRow) {
		boolean showCorners = AppConfig.showCorner;
		boolean showRedCards = AppConfig.showRedCard;
		oddsLabelOne.setVisibility(View.GONE);
		if (showRedCards) {
			int number = 0;
			if (isHomeRow) {
				number = match.getHomeTeam().getRedCardNumber();
			} else {
				number = match.getGuestTeam().getRedCardNumber();
			}
			if (number > 0) {
				oddsLabelOne.setVisibility(View.VISIBLE);
				oddsLabelOne.setText(String.valueOf(number));
			}
		}
		oddsLabelTwo.setVisibility(View.GONE);
		int yellowCards = 0;
		if (isHomeRow) {
			yellowCards = match.getHomeTeam().getYellowCardNumber();
		} else {
			yellowCards = match.getGuestTeam().getYellowCardNumber();
		}
		if (yellowCards > 0) {
			oddsLabelTwo.setVisibility(View.VISIBLE);
			oddsLabelTwo.setText(String.valueOf(yellowCards));
		}
		oddsLabelThree.setVisibility(View.GONE);
		if (showCorners) {
			int cornerNumber = 0;
			if (isHomeRow) {
				cornerNumber = match.getHomeTeam().getCornerKicksNumber();
			} else {
				cornerNumber = match.getGuestTeam().getCornerKicksNumber();
			}
			if (cornerNumber > 0) {
				oddsLabelThree.setVisibility(View.VISIBLE);
				oddsLabelThree.setText("[" + cornerNumber + "]");
			}
		}
	}

	/**
	 * Posts a REFRESH_MESSAGE carrying the int in arg1 to refreshHandler after 9000 ms. Posts are
	 * not deduplicated, so each bind inside the flash window adds one more pending message.
	 */
	public void scheduleRefresh(int position) {
		Message msg = Message.obtain();
		msg.arg1 = position;
		msg.what = REFRESH_MESSAGE;
		refreshHandler.sendMessageDelayed(msg, 9000);
	}

	/**
	 * Created along with the adapter and given this adapter. It is the only target of
	 * REFRESH_MESSAGE here.
	 */
	final Handler refreshHandler = new ItemUpdateHandler(this);
	public static final int REFRESH_MESSAGE = 1501061119;
	public static final int DEFAULT_DELAY_MS = 5000;
	/**
	 * Protected hook that forwards to bindRow, where the int is used as the list position for
	 * getItem.
	 */
	protected void bindRowAt(MatchViewHolder holder, int arg1) {
		bindRow(holder, arg1);
	}
	/**
	 * Inflates match_item with a null parent, so the root's layout params from XML are not
	 * applied, and resolves every child view once. The id list must stay in step with findViews,
	 * which does the same lookups on an existing view.
	 */
	protected MatchViewHolder createViewHolder() {
		View frameView = LayoutInflater.from(this.context).inflate(R.layout.match_item, null);
		MatchViewHolder holder = new MatchViewHolder(frameView);
		holder.rowContainer = (LinearLayout) frameView.findViewById(R.id.row_container);
		holder.favoriteButton = (ImageButton) frameView.findViewById(R.id.favorite_button);
		holder.homeTeamName = (TextView) frameView.findViewById(R.id.home_team_name);
		holder.awayTeamName = (TextView) frameView.findViewById(R.id.away_team_name);
		holder.matchTime = (TextView) frameView.findViewById(R.id.match_time);
		holder.scoreText = (TextView) frameView.findViewById(R.id.score_text);
		holder.matchTypeText = (TextView) frameView.findViewById(R.id.match_type_text);
		holder.leagueIcon = (ImageView) frameView.findViewById(R.id.league_icon);
		holder.leagueName = (TextView) frameView.findViewById(R.id.league_name);
		holder.statusIcon = (ImageView) frameView.findViewById(R.id.status_icon);
		holder.expandLayout = (RelativeLayout) frameView.findViewById(R.id.expand_layout);
		holder.detailLayout = (LinearLayout) frameView.findViewById(R.id.detail_layout);
		holder.homeOddsLayout = (LinearLayout) frameView.findViewById(R.id.home_odds_layout);
		holder.awayOddsLayout = (LinearLayout) frameView.findViewById(R.id.away_odds_layout);
		holder.detailText = (TextView) frameView.findViewById(R.id.detail_text);
		holder.statusLabel = (TextView) frameView.findViewById(R.id.status_label);
		holder.halfScoreText = (TextView) frameView.findViewById(R.id.half_score_text);
		holder.timeText = (TextView) frameView.findViewById(R.id.time_text);
		holder.unusedLabelOne = (TextView) frameView.findViewById(R.id.label_one);
		holder.unusedLabelTwo = (TextView) frameView.findViewById(R.id.label_two);
		holder.unusedLabelThree = (TextView) frameView.findViewById(R.id.label_three);
		holder.homeOddsHandicap = (TextView) frameView.findViewById(R.id.home_odds_handicap);
		holder.homeOddsLine = (TextView) frameView.findViewById(R.id.home_odds_line);
		holder.homeOddsTotal = (TextView) frameView.findViewById(R.id.home_odds_total);
		holder.awayOddsHandicap = (TextView) frameView.findViewById(R.id.away_odds_handicap);
		holder.awayOddsLine = (TextView) frameView.findViewById(R.id.away_odds_line);
		holder.awayOddsTotal = (TextView) frameView.findViewById(R.id.away_odds_total);
		holder.oddsIconOne = (ImageView) frameView.findViewById(R.id.odds_icon_one);
		holder.oddsIconTwo = (ImageView) frameView.findViewById(R.id.odds_icon_two);
		holder.favoriteToggle = (TextView) frameView.findViewById(R.id.favorite_toggle);
		holder.liveStatus = (TextView) frameView.findViewById(R.id.live_status);
		holder.homeStat1 = (TextView) frameView.findViewById(R.id.home_stat1);
		holder.homeStat2 = (TextView) frameView.findViewById(R.id.home_stat2);
		holder.awayStat1 = (TextView) frameView.findViewById(R.id.away_stat1);
		holder.awayStat2 = (TextView) frameView.findViewById(R.id.away_stat2);
		holder.homeStat3 = (TextView) frameView.findViewById(R.id.home_stat3);
		holder.awayStat3 = (TextView) frameView.findViewById(R.id.away_stat3);
		holder.liveStatusContainer = (LinearLayout) frameView.findViewById(R.id.live_status_container);
		return holder;
	}
	/**
	 * Refills a holder from an existing row view. Precondition: convertView must be a match_item
	 * layout, because bindRow uses these fields without null checks.
	 */
	protected void findViews(View convertView, MatchViewHolder holder) {
		holder.rowContainer = (LinearLayout) convertView.findViewById(R.id.row_container);
		holder.favoriteButton = (ImageButton) convertView.findViewById(R.id.favorite_button);
		holder.homeTeamName = (TextView) convertView.findViewById(R.id.home_team_name);
		holder.awayTeamName = (TextView) convertView.findViewById(R.id.away_team_name);
		holder.matchTime = (TextView) convertView.findViewById(R.id.match_time);
		holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
		holder.matchTypeText = (TextView) convertView.findViewById(R.id.match_type_text);
		holder.leagueIcon = (ImageView) convertView.findViewById(R.id.league_icon);
		holder.leagueName = (TextView) convertView.findViewById(R.id.league_name);
		holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
		holder.expandLayout = (RelativeLayout) convertView.findViewById(R.id.expand_layout);
		holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_layout);
		holder.homeOddsLayout = (LinearLayout) convertView.findViewById(R.id.home_odds_layout);
		holder.awayOddsLayout = (LinearLayout) convertView.findViewById(R.id.away_odds_layout);
		holder.detailText = (TextView) convertView.findViewById(R.id.detail_text);
		holder.statusLabel = (TextView) convertView.findViewById(R.id.status_label);
		holder.halfScoreText = (TextView) convertView.findViewById(R.id.half_score_text);
		holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
		holder.unusedLabelOne = (TextView) convertView.findViewById(R.id.label_one);
		holder.unusedLabelTwo = (TextView) convertView.findViewById(R.id.label_two);
		holder.unusedLabelThree = (TextView) convertView.findViewById(R.id.label_three);
		holder.homeOddsHandicap = (TextView) convertView.findViewById(R.id.home_odds_handicap);
		holder.homeOddsLine = (TextView) convertView.findViewById(R.id.home_odds_line);
		holder.homeOddsTotal = (TextView) convertView.findViewById(R.id.home_odds_total);
		holder.awayOddsHandicap = (TextView) convertView.findViewById(R.id.away_odds_handicap);
		holder.awayOddsLine = (TextView) convertView.findViewById(R.id.away_odds_line);
		holder.awayOddsTotal = (TextView) convertView.findViewById(R.id.away_odds_total);
		holder.oddsIconOne = (ImageView) convertView.findViewById(R.id.odds_icon_one);
		holder.oddsIconTwo = (ImageView) convertView.findViewById(R.id.odds_icon_two);
		holder.favoriteToggle = (TextView) convertView.findViewById(R.id.favorite_toggle);
		holder.liveStatus = (TextView) convertView.findViewById(R.id.live_status);
		holder.homeStat1 = (TextView) convertView.findViewById(R.id.home_stat1);
		holder.homeStat2 = (TextView) convertView.findViewById(R.id.home_stat2);
		holder.awayStat1 = (TextView) convertView.findViewById(R.id.away_stat1);
		holder.awayStat2 = (TextView) convertView.findViewById(R.id.away_stat2);
		holder.homeStat3 = (TextView) convertView.findViewById(R.id.home_stat3);
		holder.awayStat3 = (TextView) convertView.findViewById(R.id.away_stat3);
		holder.liveStatusContainer = (LinearLayout) convertView.findViewById(R.id.live_status_container);
	}
	/**
	 * Holds one row's views so binding avoids repeated findViewById calls; createViewHolder or
	 * findViews fills the fields. As a non-static inner class, each instance keeps a reference to
	 * its adapter.
	 */
	public class MatchViewHolder extends ViewTagHolder {
		public LinearLayout rowContainer;
		public ImageButton favoriteButton;
		public TextView homeTeamName;
		public TextView awayTeamName;
		public TextView matchTime;
		public TextView scoreText;
		public TextView matchTypeText;
		public ImageView leagueIcon;
		public TextView leagueName;
		public ImageView statusIcon;
		public ImageView oddsIconOne;
		public ImageView oddsIconTwo;
		public RelativeLayout expandLayout;
		public LinearLayout detailLayout;
		public LinearLayout homeOddsLayout;
		public LinearLayout awayOddsLayout;
		public TextView statusLabel;
		public TextView halfScoreText;
		public TextView timeText;
		public TextView detailText;
		public TextView unusedLabelOne;
		public TextView unusedLabelTwo;
		public TextView unusedLabelThree;
		public TextView homeOddsHandicap;
		public TextView homeOddsLine;
		public TextView homeOddsTotal;
		public TextView awayOddsHandicap;
		public TextView awayOddsLine;
		public TextView awayOddsTotal;
		public View indicatorOne;
		public View indicatorTwo;
		public TextView favoriteToggle;
		public TextView liveStatus;
		public TextView homeStat1;
		public TextView homeStat2;
		public TextView awayStat1;
		public TextView awayStat2;
		public TextView homeStat3;
		public TextView awayStat3;
		public LinearLayout liveStatusContainer;
		public TextView extraText;
		public int rowState;
		public ImageView iconOne;
		public ImageView iconTwo;
		public MatchViewHolder(View v) {
			super(v);
		}
	}
}
