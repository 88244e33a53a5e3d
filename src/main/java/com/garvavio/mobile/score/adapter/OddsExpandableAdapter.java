/*
 * Backs an expandable list where each group is a match and each child is one company's odds for
 * that match. Children are drawn in the odds type the shared OddsCache currently returns: YAPEI,
 * OUPEI or DAXIAO. When an odds item has win or lose bit flags, applyChange gives each flagged
 * cell an up or down background, and the row's summed bits go to postOddsChange. postOddsChange
 * queues a delayed message for RefreshHandler, which calls clearBit on that match's items and
 * calls notifyDataSetChanged so the rows redraw. Row clicks go through OddsClickListener to
 * actionHandler.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.listener.MatchActionHandler;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.util.NotificationHelper;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.OddsType;
import com.garvavio.mobile.score.data.OddsCache;
import com.garvavio.mobile.score.model.AsianOdds;
import com.garvavio.mobile.score.model.MatchWithOdds;
import com.garvavio.mobile.score.model.OddsItem2;
import com.garvavio.mobile.score.model.OupeiOdds;
import com.garvavio.mobile.score.model.OverUnderOdds;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class OddsExpandableAdapter extends BaseExpandableListAdapter {

	protected Context context;
	/**
	 * This field is public because OddsClickListener reads it at click time.
	 */
	public MatchActionHandler actionHandler;

	/**
	 * The list passed to the constructor is kept by reference. RefreshHandler walks this same
	 * list, so adding to or removing from it changes what both of them see.
	 */
	protected List<MatchWithOdds> groups;
	/**
	 * getOddsType is read again on every group and child bind. After the type changes, a
	 * notifyDataSetChanged redraws the cells and the column headers in the new type.
	 */
	protected OddsCache oddsSettings;

	public OddsExpandableAdapter(Context context, MatchActionHandler actionHandler,
			final List<MatchWithOdds> groups, OddsCache oddsSettings) {
		this.context = context;
		this.actionHandler = actionHandler;
		this.groups = groups;
		this.oddsSettings = oddsSettings;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).odds.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is just the position, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder;

		// A recycled view is reused without checking its layout, so its tag must be a
		// ChildViewHolder. That holds as long as the list only hands back views this method made.
		if (convertView != null) {
			viewHolder = (ChildViewHolder) convertView.getTag();
		} else {
			viewHolder = new ChildViewHolder();

			int childLayoutId = R.layout.realindex_odds_child_item;
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(childLayoutId, null);

			viewHolder.homeTeamChupan = (TextView) convertView.findViewById(R.id.homeTeamChupan);
			viewHolder.awayTeamChupan = (TextView) convertView.findViewById(R.id.awayTeamChupan);
			viewHolder.chupan = (TextView) convertView.findViewById(R.id.chupan);

			viewHolder.homeTeamOdds = (TextView) convertView.findViewById(R.id.homeTeamOdds);
			viewHolder.awayTeamOdds = (TextView) convertView.findViewById(R.id.awayTeamOdds);
			viewHolder.instantOdds = (TextView) convertView.findViewById(R.id.instantOdds);

			viewHolder.companyName = (TextView) convertView.findViewById(R.id.companyName);
			convertView.setTag(viewHolder);
		}

		OddsItem2 item = groups.get(groupPosition).odds.get(childPosition);
		// A null item shows the inflated or recycled row with its cells emptied and no click
		// listener.
		if (item == null) {
			viewHolder.homeTeamChupan.setText("");
			viewHolder.awayTeamChupan.setText("");
			viewHolder.chupan.setText("");
			viewHolder.homeTeamOdds.setText("");
			viewHolder.awayTeamOdds.setText("");
			viewHolder.instantOdds.setText("");
			viewHolder.companyName.setText("");
			convertView.setOnClickListener(null);
		} else {

			// oddsType, oddsName and matchCode are captured here for the click listener. The
			// switch below calls getOddsType again.
			OddsType oddsType = oddsSettings.getOddsType();
			String oddsName = item.getCompanyId();
			String matchCode = item.getMatchId();
			// 公司用名称显示
			viewHolder.companyName.setText(oddsSettings.getCompanyName(item.getCompanyId()));

			// If the cached type and the item's class don't match (for example YAPEI with an
			// OupeiOdds item), the case does nothing. Only the company name is set, the other
			// cells keep what the recycled view showed, and the click listener is still attached.
			switch (oddsSettings.getOddsType()) {
			case YAPEI:
				if (item instanceof AsianOdds) {
					AsianOdds odds = (AsianOdds) item;
					viewHolder.homeTeamChupan.setText(odds.getFirstHomeOdds());
					viewHolder.awayTeamChupan.setText(odds.getFirstAwayOdds());
					viewHolder.chupan.setText(Html.fromHtml(NotificationHelper.formatHandicap(odds.getFirstHandicap())));

					AppUtils.setColoredText(viewHolder.homeTeamOdds, odds.getHomeOdds(), odds.getFirstHomeOdds(), true);
					AppUtils.setColoredText(viewHolder.awayTeamOdds, odds.getAwayOdds(), odds.getFirstAwayOdds(), true);
					AppUtils.setColoredTextFormatted(viewHolder.instantOdds, odds.getHandicap(), odds.getFirstHandicap(), true, true);

					// Both flag words at zero means nothing changed. All three current-value cells
					// then get the theme's normal selector, which clears any up/down background
					// left by an earlier bind.
					int needChangeValue = odds.getWinBits();
					int needChangeValue2 = odds.getLoseBits();
					if (needChangeValue == 0 && needChangeValue2 == 0) {
						int resId = ThemeUtils.isNightMode() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item;
						viewHolder.homeTeamOdds.setBackgroundResource(resId);
						viewHolder.awayTeamOdds.setBackgroundResource(resId);
						viewHolder.instantOdds.setBackgroundResource(resId);
					} else {
						List<ChangeData> changeDataOjbList = new ArrayList<ChangeData>();
						// The cells are checked in the order home, handicap, away, each against
						// its own bit from AsianSide.
						changeDataOjbList.add(applyChange(AsianOdds.AsianSide.js_home.getBit(), viewHolder.homeTeamOdds, odds.getHomeOdds(), needChangeValue, needChangeValue2));
						changeDataOjbList.add(applyChange(AsianOdds.AsianSide.js_pk.getBit(), viewHolder.instantOdds, odds.getHandicap(), needChangeValue, needChangeValue2));
						changeDataOjbList.add(applyChange(AsianOdds.AsianSide.js_guest.getBit(), viewHolder.awayTeamOdds, odds.getAwayOdds(), needChangeValue, needChangeValue2));

						// Each ChangeData has at most one non-zero field, so these sums add the
						// bits that were matched. For example, if home is up with bit 1 and the
						// handicap is up with bit 2, upChangeData is 3 and downChangeData is 0.
						int upChangeData = 0;
						int downChangeData = 0;
						for (int i = 0; i < changeDataOjbList.size(); i++) {
							upChangeData += changeDataOjbList.get(i).getUpValue();
							downChangeData += changeDataOjbList.get(i).getDownValue();
						}

						// The totals can be zero even with non-zero flags if no cell's bit was
						// fully set. In that case no message is posted.
						if (upChangeData == 0 && downChangeData == 0) {
						} else {
							// The match id goes through parseIntSafe here, and RefreshHandler
							// parses item ids the same way when it matches them against this
							// value.
							this.postOddsChange(AppUtils.parseIntSafe(item.getMatchId()), upChangeData, downChangeData);
						}
					}
				}
				break;
			case OUPEI:
				if (item instanceof OupeiOdds) {
					OupeiOdds odds = (OupeiOdds) item;
					// In OUPEI the left, right and middle columns hold the home-win, away-win and
					// draw opening odds.
					viewHolder.homeTeamChupan.setText(odds.getHomeWinChupei());
					viewHolder.awayTeamChupan.setText(odds.getAwayWinChupei());
					viewHolder.chupan.setText(odds.getDrawWinChupei());

					AppUtils.setColoredText(viewHolder.homeTeamOdds, odds.getHomeWinInstantOdds(), odds.getHomeWinChupei(), false);
					AppUtils.setColoredText(viewHolder.awayTeamOdds, odds.getAwayWinInstantOdds(), odds.getAwayWinChupei(), false);
					AppUtils.setColoredText(viewHolder.instantOdds, odds.getDrawInstantOdds(), odds.getDrawWinChupei(), false);

					int needChangeValue = odds.getWinBits();
					int needChangeValue2 = odds.getLoseBits();
					if (needChangeValue == 0 && needChangeValue2 == 0) {
						int resId = ThemeUtils.isNightMode() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item;
						viewHolder.homeTeamOdds.setBackgroundResource(resId);
						viewHolder.awayTeamOdds.setBackgroundResource(resId);
						viewHolder.instantOdds.setBackgroundResource(resId);
					} else {
						List<ChangeData> changeDataOjbList = new ArrayList<ChangeData>();
						changeDataOjbList.add(applyChange(OupeiOdds.OupeiOption.js_home.getValue(), viewHolder.homeTeamOdds, odds.getHomeWinInstantOdds(), needChangeValue, needChangeValue2));
						// The draw odds go into the middle instantOdds cell and are tied to the
						// js_pk option.
						changeDataOjbList.add(applyChange(OupeiOdds.OupeiOption.js_pk.getValue(), viewHolder.instantOdds, odds.getDrawInstantOdds(), needChangeValue, needChangeValue2));
						changeDataOjbList.add(applyChange(OupeiOdds.OupeiOption.js_guest.getValue(), viewHolder.awayTeamOdds, odds.getAwayWinInstantOdds(), needChangeValue, needChangeValue2));

						int upChangeData = 0;
						int downChangeData = 0;
						for (int i = 0; i < changeDataOjbList.size(); i++) {
							upChangeData += changeDataOjbList.get(i).getUpValue();
							downChangeData += changeDataOjbList.get(i).getDownValue();
						}

						if (upChangeData == 0 && downChangeData == 0) {
						} else {
							this.postOddsChange(AppUtils.parseIntSafe(item.getMatchId()), upChangeData, downChangeData);
						}
					}
				}
				break;
			case DAXIAO:
				if (item instanceof OverUnderOdds) {
					OverUnderOdds odds = (OverUnderOdds) item;
					// In DAXIAO the home column holds the big side, the away column the small
					// side, and the middle column the line.
					viewHolder.homeTeamChupan.setText(odds.getBigResult());
					viewHolder.awayTeamChupan.setText(odds.getSmallResult());
					viewHolder.chupan.setText(Html.fromHtml(NotificationHelper.formatHandicap(odds.getResult())));

					AppUtils.setColoredText(viewHolder.homeTeamOdds, odds.getBigOdds(), odds.getBigResult(), false);
					AppUtils.setColoredText(viewHolder.awayTeamOdds, odds.getSmallOdds(), odds.getSmallResult(), false);
					AppUtils.setColoredTextFormatted(viewHolder.instantOdds, odds.getInstantOdds(), odds.getResult(), false, true);

					int needChangeValue = odds.getWinBits();
					int needChangeValue2 = odds.getLoseBits();
					if (needChangeValue == 0 && needChangeValue2 == 0) {
						int resId = ThemeUtils.isNightMode() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item;
						viewHolder.homeTeamOdds.setBackgroundResource(resId);
						viewHolder.awayTeamOdds.setBackgroundResource(resId);
						viewHolder.instantOdds.setBackgroundResource(resId);
					} else {
						List<ChangeData> changeDataOjbList = new ArrayList<ChangeData>();
						changeDataOjbList.add(applyChange(OverUnderOdds.OddsSide.js_home.getValue(), viewHolder.homeTeamOdds, odds.getBigOdds(), needChangeValue, needChangeValue2));
						changeDataOjbList.add(applyChange(OverUnderOdds.OddsSide.js_pk.getValue(), viewHolder.instantOdds, odds.getInstantOdds(), needChangeValue, needChangeValue2));
						changeDataOjbList.add(applyChange(OverUnderOdds.OddsSide.js_guest.getValue(), viewHolder.awayTeamOdds, odds.getSmallOdds(), needChangeValue, needChangeValue2));

						int upChangeData = 0;
						int downChangeData = 0;
						for (int i = 0; i < changeDataOjbList.size(); i++) {
							upChangeData += changeDataOjbList.get(i).getUpValue();
							downChangeData += changeDataOjbList.get(i).getDownValue();
						}

						if (upChangeData == 0 && downChangeData == 0) {
						} else {
							this.postOddsChange(AppUtils.parseIntSafe(item.getMatchId()), upChangeData, downChangeData);
						}
					}
				}
				break;
			default:
				break;
			}

			// A new listener is attached on each bind and replaces the one a recycled view had.
			convertView.setOnClickListener(new OddsClickListener(this, oddsType, oddsName, matchCode));
		}

		return convertView;
	}

	/**
	 * applyChange returns one of these per cell. upValue and downValue start at zero, and at most
	 * one of them is set to that cell's bit.
	 */
	public class ChangeData {
		int upValue;
		int downValue;

		public int getUpValue() {
			return upValue;
		}

		public void setUpValue(int upValue) {
			this.upValue = upValue;
		}

		public int getDownValue() {
			return downValue;
		}

		public void setDownValue(int downValue) {
			this.downValue = downValue;
		}

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue=" + upValue + "]";
		}

	}

	/**
	 * A side is highlighted only if every bit of bitValue is set in the flags. Up is checked
	 * first, so a side flagged both ways shows as up. If neither flag is set, the text is left
	 * untouched and the background gets the theme's normal one back.
	 */
	protected ChangeData applyChange(int bitValue, TextView textView, String latestOddsValue, int upValue, int downValue) {

		ChangeData changeDataOjb = new ChangeData();
		if ((bitValue & upValue) == bitValue) {
			// When a side is flagged, the text written earlier by setColoredText is overwritten
			// with formatFloat of the latest value.
			textView.setText(AppUtils.formatFloat(latestOddsValue));
			textView.setBackgroundResource(R.drawable.change_up);
			changeDataOjb.setUpValue(bitValue);
		} else if ((bitValue & downValue) == bitValue) {
			textView.setText(AppUtils.formatFloat(latestOddsValue));
			textView.setBackgroundResource(R.drawable.change_down);
			changeDataOjb.setDownValue(bitValue);
		} else {
			textView.setBackgroundResource(ThemeUtils.isNightMode() ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item);
		}
		return changeDataOjb;
	}

	/**
	 * RefreshHandler switches on this value, so the two must stay the same.
	 */
	final static int MESSAGE_WHAT_1501061118 = 1501061118;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds this
	 * adapter. Construction therefore has to happen on a thread with a looper, and the delayed
	 * refresh runs on that same thread.
	 */
	final Handler refreshHandler = new RefreshHandler(this);

	// Clears the changed-odds highlight of the match after a delay
	public void postOddsChange(int matchId, int upValue, int downValue) {
		// The keys matchId, upValue and downValue must match the ones RefreshHandler reads back
		// from the bundle.
		Message message = new Message();
		message.what = MESSAGE_WHAT_1501061118;

		Bundle bundle = new Bundle();
		bundle.putInt("matchId", matchId);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		message.setData(bundle);

		// Earlier messages are never removed. Every bind of a flagged row with non-zero totals
		// queues another message, five seconds out.
		refreshHandler.sendMessageDelayed(message, 5000);
	}

	public class ChildViewHolder {
		public TextView homeTeamChupan, awayTeamChupan, chupan, homeTeamOdds, awayTeamOdds, instantOdds, companyName;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).odds.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (GroupViewHolder) convertView.getTag();
		} else {
			viewHolder = new GroupViewHolder();

			int groupLayoutId = R.layout.realindex_odds_group_item;
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(groupLayoutId, null);

			viewHolder.titleRow = (LinearLayout) convertView.findViewById(R.id.line_title);

			viewHolder.leagueName = (TextView) convertView.findViewById(R.id.leagueName);
			viewHolder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
			viewHolder.awayTeamName = (TextView) convertView.findViewById(R.id.awayTeamName);
			viewHolder.matchTime = (TextView) convertView.findViewById(R.id.matchTime);
			viewHolder.finishScore = (TextView) convertView.findViewById(R.id.finishScore);

			viewHolder.oddsTitleRow = (LinearLayout) convertView.findViewById(R.id.odds_title_row);
			viewHolder.homeColumn = (TextView) convertView.findViewById(R.id.homeColumn);
			viewHolder.middleColumn = (TextView) convertView.findViewById(R.id.middleColumn);
			viewHolder.awayColumn = (TextView) convertView.findViewById(R.id.awayColumn);

			convertView.setTag(viewHolder);
		}

		// The text colour and title background are set again on every bind because a recycled view
		// may have been styled for another group.
		int textColor = Color.parseColor(AppUtils.getColorHex("white"));
		viewHolder.leagueName.setTextColor(textColor);
		viewHolder.homeTeamName.setTextColor(textColor);
		viewHolder.awayTeamName.setTextColor(textColor);
		viewHolder.matchTime.setTextColor(textColor);
		viewHolder.finishScore.setTextColor(textColor);
		AppUtils.setBackgroundByMode(viewHolder.titleRow, R.drawable.bg_group_on_2, R.drawable.bg_group_skin_yj);

		// A null match leaves the team names, time, league and score exactly as the recycled view
		// had them.
		Zq_Match match = groups.get(groupPosition).match;
		if (match != null) {
			viewHolder.homeTeamName.setText(match.getHomeTeam());
			viewHolder.awayTeamName.setText(match.getAwayTeam());

			String beginTime = match.getMatchTime();
			// The raw match time is reformatted by AppUtils.formatDate with the pattern MM-dd
			// HH:mm.
			String matchTime = AppUtils.formatDate(beginTime, "MM-dd HH:mm");
			viewHolder.matchTime.setText(matchTime);
			viewHolder.leagueName.setText(match.getLeagueName());

			// A match state of -1 shows "home:away" in the indexscore colour. Any other state
			// shows "VS".
			if (match.getMatchState() == -1) {
				String colorStr = AppUtils.getColorHex("indexscore");
				String score = match.getHomeScore() + ":" + match.getAwayScore();
				viewHolder.finishScore.setText(Html.fromHtml("<font color=\"" + colorStr + "\">" + score + "</font>"));
			} else {
				viewHolder.finishScore.setText("VS");
			}
		}

		// The three column headers follow the odds type in use. Any other type leaves the recycled
		// view's labels as they were.
		switch (oddsSettings.getOddsType()) {
		case YAPEI:
			viewHolder.homeColumn.setText("主队");
			viewHolder.middleColumn.setText("盘口");
			viewHolder.awayColumn.setText("客队");
			break;
		case OUPEI:
			viewHolder.homeColumn.setText("主胜");
			viewHolder.middleColumn.setText("和");
			viewHolder.awayColumn.setText("客胜");
			break;
		case DAXIAO:
			viewHolder.homeColumn.setText("大球");
			viewHolder.middleColumn.setText("盘口");
			viewHolder.awayColumn.setText("小球");
			break;
		default:
			break;
		}

		return convertView;
	}

	public class GroupViewHolder {
		public LinearLayout titleRow;
		public LinearLayout oddsTitleRow;
		public LinearLayout spareRow;

		public TextView leagueName, matchTime, homeTeamName, awayTeamName, finishScore;
		public TextView homeColumn, middleColumn, awayColumn;

	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children can't be selected, so row taps are handled only by the OnClickListener set in
		// getChildView.
		return false;
	}

}
