/*
 * Builds the row views of a grouped, expandable analysis list from ListItem data. getChildView
 * reads each child's type from getChildType and hands it to a builder for that row kind. Most
 * builders reuse a recycled view by pulling its holder with ViewHolder.getHolder, or inflate a
 * layout and cache its subviews in a new holder, then copy the item's fields into it. A few rows
 * ignore the recycled view and inflate fresh on every call. The live odds row also compares rise
 * and fall bitmasks and posts a delayed Message to the adapter's own handler for each row that
 * changed.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.HtmlColor.ColorType;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.ItemViewBinder;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.MatchItem3.OddsOption;
import com.garvavio.mobile.score.model.bet.ListItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class FenxiAdapter extends GroupedListAdapter<ListItem> {
	
	AnalysisCallback callback;
	
	/**
	 * Nine half-time/full-time result labels in simplified script, indexed by item.matchId in
	 * bindHeadToHead. Within each full-time result the half-time result runs win, draw, loss, so
	 * index 4 is the draw/draw pair and index 8 is loss/loss.
	 */
	String[] halfFullLabels = new String[]{
			"半场胜/全场胜","半场平/全场胜","半场负/全场胜",
			"半场胜/全场平","半场平/全场平","半场负/全场平",
			"半场胜/全场负","半场平/全场负","半场负/全场负"};
	
	/**
	 * Traditional-script twin of halfFullLabels, in the same order. It must keep the same length,
	 * because bindHeadToHead checks the index only against halfFullLabels.length before reading
	 * from either array.
	 */
	String[] halfFullLabelsTrad = new String[]{
			"半場勝/全場勝","半場平/全場勝","半場負/全場勝",
			"半場勝/全場平","半場平/全場平","半場負/全場平",
			"半場勝/全場負","半場平/全場負","半場負/全場負" };

	/**
	 * Caches the five line containers and five text slots of the airplay layout. bindAirplay fills
	 * at most five slots, one per entry.
	 */
	class AirplayHolder extends ViewHolder {
		LinearLayout line1;
		LinearLayout line2;
		LinearLayout line3;
		LinearLayout line4;
		LinearLayout line5;
		TextView airText1;
		TextView airText2;
		TextView airText3;
		TextView airText4;
		TextView airText5;

		public AirplayHolder(View v) { super(v); }
	}

	/**
	 * Caches the minute and score cells plus two rows of home, handicap and guest cells. Only the
	 * second row (the Js cells) can get rise or fall backgrounds.
	 */
	class OddsRowHolder extends ViewHolder {
		TextView minute;
		TextView score;
		TextView homeAll;
		TextView handicapAll;
		TextView guestAll;
		TextView homeJs;
		TextView handicapJs;
		TextView guestJs;

		public OddsRowHolder(View v) { super(v); }
	}

	/**
	 * Holds both sides of an event row, each with a primary and a secondary icon and name.
	 * bindTime shows only one side per row, chosen by item.enabled.
	 */
	class EventTimeHolder extends ViewHolder {
		TextView timeText;
		TextView timeText2;
		TextView homeName;
		TextView homeName2;
		TextView guestName;
		TextView guestName2;
		ImageView homeIcon;
		ImageView homeIcon2;
		ImageView guestIcon;
		ImageView guestIcon2;
		LinearLayout leftLine;
		LinearLayout rightLine;

		public EventTimeHolder(View v) { super(v); }
	}

	class StatHolder extends ViewHolder {
		TextView homeText;
		TextView typeText;
		TextView guestText;

		public StatHolder(View v) { super(v); }
	}

	class HeadToHeadHolder extends ViewHolder {
		TextView homeHead;
		TextView homeGoal;
		TextView typeText;
		TextView guestHead;
		TextView guestGoal;

		public HeadToHeadHolder(View v) {
			super(v);
		}
	}

	class LineupHolder extends ViewHolder {
		TextView homeNum;
		TextView homeName;
		TextView guestNum;
		TextView guestName;

		public LineupHolder(View v) { super(v); }
	}

	/**
	 * Caches the number badge, name, up and down arrows and three HTML message cells of a player
	 * row, filled by bindPlayer.
	 */
	class PlayerEventHolder extends ViewHolder {
		ImageView playerUp;
		ImageView playerDown;
		TextView playerName;
		TextView playerNum;
		TextView shotsMsg;
		TextView assistMsg;
		TextView interceptionMsg;

		public PlayerEventHolder(View v) {  super(v); }
	}

	class TeamTitleMsgHolder extends ViewHolder {
		TextView titleMsgView;

		public TeamTitleMsgHolder(View v) { super(v); }
	}

	class TeamTitleHolder extends ViewHolder {
		TextView titleView;

		public TeamTitleHolder(View v) { super(v); }
	}

	/**
	 * The groups go to GroupedListAdapter; the callback is only stored here.
	 */
	public FenxiAdapter(Context context, List<ItemGroup<ListItem>> groups, AnalysisCallback callback) {
		super(context, groups);
		this.callback = callback;
	}

	@Override
	public int getGroupTypeCount() { return 4; }

	/**
	 * The type values handled in getChildView go up to 20, which stays within this count.
	 */
	@Override
	public int getChildTypeCount() { return 23; }

	/**
	 * Each type value picks exactly one builder. Types 2 and 10 share the airplay builder, and 14
	 * and 15 share GoalCountFactory. Any value without a branch gets the empty layout.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		int type = getChildType(groupPosition, childPosition);
		// An ad row is built from item.owner on every call, and convertView is ignored.
		if (type == 1) {
			ListItem item = getChildItem(groupPosition, childPosition);
			View v = AppUtils.createAdView(context, item.owner, null);
			return v;
		} else if (type == 2 || type == 10) {
			return getAirplayView(type, groupPosition, childPosition, convertView);
		} else if (type == 5) {
			return getTimeView(groupPosition, childPosition, convertView);
		} else if (type == 20) {
			// Type 20 always inflates a new, data-free layout.
			return inflateView(R.layout.nolayout);
		} else if (type == 6) {
			return getStatView(groupPosition, childPosition, convertView);
		} else if (type == 7) {
			return getHeadToHeadView(groupPosition, childPosition, convertView);
		} else if (type == 9) {
			// This row uses no item data; the layout depends only on the script setting.
			return getMsgView(convertView);
		} else if (type == 8) {
			return getMessageRow(groupPosition, childPosition, convertView);
		} else if (type == 11) {
			return getSubtitleRow(groupPosition, childPosition);
		} else if (type == 4) {
			return getOddsRowView(groupPosition, childPosition, convertView);
		} else if (type == 3) {
			return getChildTitleView(convertView);
		} else if (type == 17) {
			return getTeamTitleView(groupPosition, childPosition, convertView);
		} else if (type == 16) {
			return getLineupTitleView(groupPosition, childPosition, convertView);
		} else if (type == 12) {
			return getLineupView(groupPosition, childPosition, convertView);
		} else if (type == 18) {
			return getPlayerView(groupPosition, childPosition, convertView);
		} else if (type == 19) {
			return getInjuryView(groupPosition, childPosition, convertView);
		} else if (type == 13) {
			// A new binder object is created on every call and handed the recycled view through
			// its getView.
			return new CornerOddsFactory().getView(groupPosition, childPosition, convertView);
		} else if (type == 14 || type == 15) {
			return new GoalCountFactory().getView(groupPosition, childPosition, convertView);
		}

		// Fallback for type values that have no branch above.
		return inflateView(R.layout.empty);
	}

	/**
	 * The cast relies on convertView having been built by this method, which only holds when the
	 * list recycles a row of type 2 or 10 into this slot.
	 */
	private View getAirplayView(int type, int groupPosition, int childPosition, View v) {
		AirplayHolder holder;
		if (v == null) holder = inflateGroupHolder();
		else holder = (AirplayHolder) ViewHolder.getHolder(v);
		// Binding runs on every call, because a recycled holder still shows the previous row's
		// slots and visibility.
		bindAirplay(type, holder, groupPosition, childPosition);
		return holder.rootView;
	}
	
	/**
	 * Inflates the airplay layout and looks up its ten subviews once, so later binds avoid
	 * findViewById.
	 */
	private AirplayHolder inflateGroupHolder() {
		View v = inflateView(R.layout.fenxi_airplay_item);

		AirplayHolder h = new AirplayHolder(v);
		h.line1 = (LinearLayout) v.findViewById(R.id.line_1);
		h.line2 = (LinearLayout) v.findViewById(R.id.line_2);
		h.line3 = (LinearLayout) v.findViewById(R.id.line_3);
		h.line4 = (LinearLayout) v.findViewById(R.id.line_4);
		h.line5 = (LinearLayout) v.findViewById(R.id.line_5);
		h.airText1 = (TextView) v.findViewById(R.id.tv_air1);
		h.airText2 = (TextView) v.findViewById(R.id.tv_air2);
		h.airText3 = (TextView) v.findViewById(R.id.tv_air3);
		h.airText4 = (TextView) v.findViewById(R.id.tv_air4);
		h.airText5 = (TextView) v.findViewById(R.id.tv_air5);

		return h;
	}

	private void bindAirplay(int type, AirplayHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		for (int i = 0; i < item.airplayList.size() && i < 5; i++) {
			if (i == 0) {
				bindAirplayItem(h.airText1, item.airplayList.get(i));
			} else if (i == 1) {
				bindAirplayItem(h.airText2, item.airplayList.get(i));
			} else if (i == 2) {
				bindAirplayItem(h.airText3, item.airplayList.get(i));
			} else if (i == 3) {
				bindAirplayItem(h.airText4, item.airplayList.get(i));
			} else if (i == 4) {
				bindAirplayItem(h.airText5, item.airplayList.get(i));
			}
		}
		// The array lets the clearing loop address slots by index. Starting at the list size skips
		// the filled slots, and with five or more entries that loop does not run.
		TextView[] airTexts = {h.airText1, h.airText2, h.airText3, h.airText4, h.airText5};
		for (int i = item.airplayList.size(); i < 5; i++) {
			airTexts[i].setVisibility(View.GONE);
			airTexts[i].setText("");
			airTexts[i].setOnClickListener(null);
		}

		// With fewer than five entries, the fifth line is hidden. Slots with no entry are hidden
		// and lose their text and click listener.
		if (item.airplayList.size() < 5)
			h.line5.setVisibility(View.GONE);
		else
			h.line5.setVisibility(View.VISIBLE);

		// Type 10 applies this extra hiding after the line-5 rule above, so it can override that
		// rule's VISIBLE.
		if (type == 10) {
			if (!MainApplication.showAirplayLines) {
				h.line1.setVisibility(View.GONE);
				h.line5.setVisibility(View.GONE);
			}
			h.line2.setVisibility(View.GONE);
			h.line3.setVisibility(View.GONE);
			h.line4.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the slot back to VISIBLE because a recycled slot may have been hidden. Each bind also
	 * installs a new listener for the entry, replacing the listener from the earlier row.
	 */
	private void bindAirplayItem(TextView v, Json_Event.EventAirplay e) {
		v.setVisibility(View.VISIBLE);
		v.setText(e.Name);
		AppUtils.setCompoundDrawables(context, v, 0, 0, R.drawable.icon_airplay_link, 0);
		v.setOnClickListener(new AirplayClickListener(this, e));
	}

	private View getTimeView(int groupPosition, int childPosition, View v) {
		EventTimeHolder h;
		if (v == null) h = createTimeHolder();
		else h = (EventTimeHolder) ViewHolder.getHolder(v);
		bindTime(h, groupPosition, childPosition);
		return h.rootView;
	}

	/**
	 * Inflates with LayoutInflater directly and no parent, then caches the twelve subviews that
	 * bindTime switches between.
	 */
	private EventTimeHolder createTimeHolder() {
		View v = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_sj_title_item, null);

		EventTimeHolder h = new EventTimeHolder(v);
		h.timeText = (TextView) v.findViewById(R.id.tv_time);
		h.timeText2 = (TextView) v.findViewById(R.id.tv_time2);
		h.leftLine = (LinearLayout) v.findViewById(R.id.line_fenxi_sj_left);
		h.rightLine = (LinearLayout) v.findViewById(R.id.line_fenxi_sj_right);
		h.homeIcon = (ImageView) v.findViewById(R.id.tv_home_img);
		h.homeIcon2 = (ImageView) v.findViewById(R.id.tv_home_img2);
		h.homeName = (TextView) v.findViewById(R.id.tv_home_name);
		h.homeName2 = (TextView) v.findViewById(R.id.tv_home_name2);
		h.guestIcon = (ImageView) v.findViewById(R.id.tv_guest_img);
		h.guestIcon2 = (ImageView) v.findViewById(R.id.tv_guest_img2);
		h.guestName = (TextView) v.findViewById(R.id.tv_guest_name);
		h.guestName2 = (TextView) v.findViewById(R.id.tv_guest_name2);

		return h;
	}

	/**
	 * A true item.enabled draws the event on the left (home) side and hides the right line; a
	 * false one does the opposite. Event count 11 uses the two-icon, two-name form; other counts
	 * use one icon from getEventIcon and one name.
	 */
	private void bindTime(EventTimeHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		if (item.enabled) {
			// A non-empty detail gets a minute mark, so "67" shows as "67'". An empty detail stays
			// empty on this side.
			h.timeText.setText(item.detail + (item.detail.equals("") ? "" : "'"));
			h.timeText2.setText("");
			h.leftLine.setVisibility(View.VISIBLE);
			h.rightLine.setVisibility(View.GONE);
			// With no value, only the secondary name is shown, holding the label. With a value,
			// the home side puts the trimmed label in the primary name and the value in the
			// secondary one.
			if (item.count == 11) {
				h.homeIcon.setVisibility(View.GONE);
				h.homeIcon2.setVisibility(View.VISIBLE);
				h.homeName2.setVisibility(View.VISIBLE);

				h.homeIcon.setImageResource(R.drawable.fenxi_sj_11_up);
				h.homeIcon2.setImageResource(R.drawable.fenxi_sj_hr);

				if (item.value == null || item.value.equals("")) {
					h.homeName.setVisibility(View.GONE);
					h.homeName2.setText(item.label);
				} else {
					h.homeName.setVisibility(View.VISIBLE);
					h.homeName.setText(item.label.trim());
					h.homeName2.setText(item.value.trim());
				}
			} else {
				// These visibility resets are needed because the holder may last have shown a
				// count-11 row, which hides the primary icon.
				h.homeIcon.setVisibility(View.VISIBLE);
				h.homeIcon2.setVisibility(View.GONE);
				h.homeName2.setVisibility(View.GONE);
				h.homeName.setVisibility(View.VISIBLE);
				// getEventIcon returns 0 for any count it does not map, which leaves the icon
				// without an image.
				h.homeIcon.setImageResource(getEventIcon(item.count));
				h.homeName.setText(item.label);
			}
		} else {
			h.timeText2.setText(item.detail + "'");
			h.timeText.setText("");
			h.leftLine.setVisibility(View.GONE);
			h.rightLine.setVisibility(View.VISIBLE);
			// Mirrors the home branch, except that with a value the guest side puts the value in
			// the primary name and the label in the secondary one.
			if (item.count == 11) {
				h.guestIcon.setVisibility(View.GONE);
				h.guestIcon2.setVisibility(View.VISIBLE);
				h.guestName2.setVisibility(View.VISIBLE);

				h.guestIcon.setImageResource(R.drawable.fenxi_sj_11_up);
				h.guestIcon2.setImageResource(R.drawable.fenxi_sj_hr);

				if (item.value == null || item.value.equals("")) {
					h.guestName.setVisibility(View.GONE);
					h.guestName2.setText(item.label);
				} else {
					h.guestName.setVisibility(View.VISIBLE);
					h.guestName.setText(item.value.trim());
					h.guestName2.setText(item.label.trim());
				}
			} else {
				h.guestIcon.setVisibility(View.VISIBLE);
				h.guestIcon2.setVisibility(View.GONE);
				h.guestName2.setVisibility(View.GONE);
				h.guestName.setVisibility(View.VISIBLE);

				h.guestIcon.setImageResource(getEventIcon(item.count));
				h.guestName.setText(item.label);
			}
		}
	}

	/**
	 * Inflates a new layout on every call, picking the simplified or traditional variant from
	 * ThemeUtils. No item data is bound.
	 */
	private View getMsgView(View v) {
		int layoutId = ThemeUtils.isTraditionalChinese() ? R.layout.fenxi_zq_sj_msg_item_f : R.layout.fenxi_zq_sj_msg_item;
		v = LayoutInflater.from(context).inflate(layoutId, null);
		return v;
	}

	/**
	 * Maps event counts 1, 2, 3, 7, 8, 9 and 13 to their drawables. Count 11 is drawn by bindTime
	 * itself, and every other count gives 0.
	 */
	private int getEventIcon(int count) {
		if (count == 1) return R.drawable.fenxi_sj_1;
		else if (count == 2) return R.drawable.fenxi_sj_2;
		else if (count == 3) return R.drawable.fenxi_sj_3;
		else if (count == 7) return R.drawable.fenxi_sj_7;
		else if (count == 8) return R.drawable.fenxi_sj_8;
		else if (count == 9) return R.drawable.fenxi_sj_9;
		else if (count == 13) return R.drawable.fenxi_sj_13;

		return 0;
	}

	private View getOddsRowView(int groupPosition, int childPosition, View v) {
		OddsRowHolder h;
		if (v == null) h = createOddsRowHolder();
		else h = (OddsRowHolder) ViewHolder.getHolder(v);
		bindOddsRow(h, groupPosition, childPosition);
		return h.rootView;
	}

	/**
	 * Inflates the odds row layout and caches its eight cells.
	 */
	private OddsRowHolder createOddsRowHolder() {
		View v = inflateView(R.layout.goingodds_child_rq_item_fenxi);

		OddsRowHolder h = new OddsRowHolder(v);
		h.minute = (TextView) v.findViewById(R.id.tv_minute);
		h.score = (TextView) v.findViewById(R.id.tv_socre);
		h.homeAll = (TextView) v.findViewById(R.id.tv_cp_home_all);
		h.handicapAll = (TextView) v.findViewById(R.id.tv_cp_pankou_all);
		h.guestAll = (TextView) v.findViewById(R.id.tv_cp_guest_all);
		h.homeJs = (TextView) v.findViewById(R.id.tv_js_home_all);
		h.handicapJs = (TextView) v.findViewById(R.id.tv_js_pankou_all);
		h.guestJs = (TextView) v.findViewById(R.id.tv_js_guest_all);

		return h;
	}

	/**
	 * Fills the minute and score cells, then the two odds rows, or blank cells with a marker when
	 * s.isChecked(). Last it compares the win and lose bitmasks against each Js cell, so cells
	 * that moved get a change background and a delayed update is queued for the row.
	 */
	private void bindOddsRow(OddsRowHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		MatchItem3 s = item.item;

		// s.getResultTime() must be non-null, because it is compared with equals right after.
		h.minute.setText(s.getResultTime());
		// When highlighting is disabled, this step leaves the minute background untouched.
		if (!ThemeUtils.isHighlightDisabled()) {
			if (s.getResultTime().equals("早"))
				h.minute.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable5));
			else if (s.getResultTime().equals("未"))
				h.minute.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable6));
			else
				h.minute.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable4));
		}

		h.score.setText(s.getResultStatus());

		// Both handicap colours are reset on every bind, because the checked branch below
		// recolours them and the holder may be recycled.
		h.handicapAll.setTextColor(context.getResources().getColor(R.color.goingodds_red));
		h.handicapJs.setTextColor(context.getResources().getColor(R.color.goingodds_red));

		if (s.isChecked()) {
			h.homeAll.setText("");
			h.handicapAll.setText("封");
			h.handicapAll.setTextColor(context.getResources().getColor(R.color.text_remarkable1));
			h.guestAll.setText("");

			h.homeJs.setText("");
			h.handicapJs.setText("封");
			h.handicapJs.setTextColor(context.getResources().getColor(R.color.text_remarkable1));
			h.guestJs.setText("");
		} else {
			// The handicap texts go through decodeTrimmedText only when non-empty; an empty source
			// shows as a blank cell.
			h.homeAll.setText(AppUtils.formatFloat(s.getHomeHalfScore()));
			if (!s.getGuestHalfScore().equals(""))
				h.handicapAll.setText(AppUtils.decodeTrimmedText(s.getGuestHalfScore()));
			else h.handicapAll.setText("");
			h.guestAll.setText(AppUtils.formatFloat(s.getDetailState()));

			h.homeJs.setText(AppUtils.formatFloat(s.getTeamIndex()));
			if (!s.getTotalScore().equals(""))
				h.handicapJs.setText(AppUtils.decodeTrimmedText(s.getTotalScore()));
			else h.handicapJs.setText("");
			h.guestJs.setText(AppUtils.formatFloat(s.getNotice()));
		}

		// When both masks are zero, only the Js cells lose their backgrounds, and no update
		// message is posted.
		int upMask = s.getWinBits();
		int downMask = s.getLoseBits();
		if (upMask == 0 && downMask == 0) {
			h.homeJs.setBackgroundResource(0);
			h.handicapJs.setBackgroundResource(0);
			h.guestJs.setBackgroundResource(0);
		} else {
			// Each call marks one Js cell and reports that cell's option value in up or down. The
			// loop below sums these, so upOption is the sum of the option values of the cells
			// marked rising, and downOption likewise for falling.
			ChangeCounts changeCount;
			List<ChangeCounts> list = new ArrayList<>();

			changeCount = bindChangeCell(OddsOption.a_home.getValue(), h.homeJs, AppUtils.formatFloat(s.getTeamIndex()), upMask, downMask);
			list.add(changeCount);

			changeCount = bindChangeCell(OddsOption.a_pankou.getValue(), h.handicapJs, AppUtils.decodeTrimmedText(s.getTotalScore()), upMask, downMask);
			list.add(changeCount);

			changeCount = bindChangeCell(OddsOption.a_guest.getValue(), h.guestJs, AppUtils.formatFloat(s.getNotice()), upMask, downMask);
			list.add(changeCount);

			int upOption = 0;
			int downOption = 0;
			for (int i = 0; i < list.size(); i++) {
				upOption += list.get(i).getUpValue();
				downOption += list.get(i).getDownValue();
			}

			// An update is queued only when at least one cell matched. s.getResultGuestTeam() is parsed with
			// parseIntSafe to give the odds id.
			if (!(upOption == 0 && downOption == 0))
				scheduleChangeUpdate(item.rank, AppUtils.parseIntSafe(s.getResultGuestTeam()), upOption, downOption);
		}
	}

	// Marks the cell as rising or falling when its option bit is set in the matching mask.
	private ChangeCounts bindChangeCell(int option, TextView textView, String value, int upMask, int downMask) {
		ChangeCounts changeCount = new ChangeCounts();
		// The test needs every bit of the option to be present in the mask. Up is checked first,
		// so an option found in both masks shows as rising. A cell matching neither mask keeps its
		// text, loses its background, and returns with both values 0.
		if ((option & upMask) == option) {
			textView.setText(value);
			textView.setBackgroundResource(R.drawable.change_up);
			changeCount.setUpValue(option);
		} else if ((option & downMask) == option) {
			textView.setText(value);
			textView.setBackgroundResource(R.drawable.change_down);
			changeCount.setDownValue(option);
		} else {
			textView.setBackgroundResource(0);
		}
		return changeCount;
	}

	/**
	 * Holds one cell's result from bindChangeCell. At most one of the two values is non-zero,
	 * because bindChangeCell sets either up or down, never both.
	 */
	protected class ChangeCounts {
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

		public ChangeCounts() {
			super();
		}

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue="
					+ upValue + "]";
		}
	}

	// Hands the changed options to the handler after a delay of 8 seconds.
	public void scheduleChangeUpdate(int groupItemType, int oddsId, int upValue, int downValue) {
		// The what code and the four bundle keys are how this message reaches OddsUpdateHandler.
		// Each call posts its own message, so rebinding a row while a change persists queues
		// another one.
		Message msg = new Message();
		msg.what = 1501061135;
		Bundle data = new Bundle();
		data.putInt("groupItemType", groupItemType);
		data.putInt("oddsId_a", oddsId);
		data.putInt("upValue", upValue);
		data.putInt("downValue", downValue);
		msg.setData(data);
		handler.sendMessageDelayed(msg, 8000);
	}

	/**
	 * Field initialisers run before the constructor body, so the handler exists, built with this
	 * adapter, before any row can be bound.
	 */
	Handler handler = new OddsUpdateHandler(this);

	/**
	 * Inflates a new title layout on every call; convertView is discarded.
	 */
	private View getChildTitleView(View v) {
		v = inflateView(R.layout.goingodds_child_rq_title_fenxi);
		return v;
	}

	/**
	 * item.headerFlag picks one of two fixed lineup titles, and the recycled holder pattern
	 * matches the other builders.
	 */
	private View getLineupTitleView(int groupPosition, int childPosition, View v) {
		TeamTitleHolder h;
		if (v == null) h = createTitleHolder();
		else h = (TeamTitleHolder) ViewHolder.getHolder(v);

		ListItem item = getChildItem(groupPosition, childPosition);
		if (item.headerFlag) {
			h.titleView.setText("出场正式阵容（近3场/近20场）");
		} else {
			h.titleView.setText("预测出场阵容（近3场/近20场）");
		}
		return h.rootView;
	}

	private TeamTitleHolder createTitleHolder() {
		View v = inflateView(R.layout.fenxi_zq_zr_title_item);

		TeamTitleHolder h = new TeamTitleHolder(v);
		h.titleView = (TextView) v.findViewById(R.id.fenxi_zq_zr_title_view);

		return h;
	}

	private TeamTitleMsgHolder createTitleMsgHolder() {
		View v = inflateView(R.layout.fenxi_zq_zr_title_msg_item);

		TeamTitleMsgHolder h = new TeamTitleMsgHolder(v);
		h.titleMsgView = (TextView) v.findViewById(R.id.fenxi_zq_zr_title_msg_view);

		return h;
	}

	/**
	 * A highlighted item gets the home label and the others the guest label. A non-empty subtitle
	 * is added in brackets, so subtitle "3" on a home item shows as 主队[3].
	 */
	private View getTeamTitleView(int groupPosition, int childPosition, View v) {
		TeamTitleMsgHolder h;
		if (v == null) h = createTitleMsgHolder();
		else h = (TeamTitleMsgHolder) ViewHolder.getHolder(v);

		ListItem item = getChildItem(groupPosition, childPosition);
		String rank = item.subtitle;
		if (item.highlighted) {
			String title = "主队";
			if (!rank.equals("")) {
				title += "[" + rank + "]";
			}
			h.titleMsgView.setText(title);
		} else {
			String title = "客队";
			if (!rank.equals("")) {
				title += "[" + rank + "]";
			}
			h.titleMsgView.setText(title);
		}

		return h.rootView;
	}

	/**
	 * Inflates the player layout and caches its seven subviews for bindPlayer.
	 */
	private PlayerEventHolder createContentHolder() {
		View v = inflateView(R.layout.fenxi_zq_zr_content_item);

		PlayerEventHolder h = new PlayerEventHolder(v);
		h.playerNum = (TextView) v.findViewById(R.id.fenxi_zq_zr_playernum_view);
		h.playerName = (TextView) v.findViewById(R.id.fenxi_zq_zr_playername_view);
		h.shotsMsg = (TextView) v.findViewById(R.id.shots_msg_view);
		h.assistMsg = (TextView) v.findViewById(R.id.assist_msg_view);
		h.interceptionMsg = (TextView) v.findViewById(R.id.interception_msg_view);
		h.playerUp = (ImageView) v.findViewById(R.id.player_up);
		h.playerDown = (ImageView) v.findViewById(R.id.player_down);

		return h;
	}

	/**
	 * The badge style comes from item.highlighted (home or guest style) and from oddsOverUnder
	 * being "0" or "1". Any other oddsOverUnder value leaves the badge colour and background as
	 * the last bind set them. languageIndex 0 shows oddsDraw as the name, and any other index
	 * shows oddsAway.
	 */
	private void bindPlayer(PlayerEventHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		boolean highlight = item.highlighted;
		String num = item.oddsHome;
		String type = item.oddsOverUnder;
		if (highlight) {
			if (type.equals("0")) {
				h.playerNum.setTextColor(context.getResources().getColor(android.R.color.white));
				h.playerNum.setBackgroundResource(R.drawable.shape_bg_fenxi_event_lineup_zhu_noback);
			} else if (type.equals("1")) {
				h.playerNum.setTextColor(context.getResources().getColor(R.color.text_remarkable2));
				h.playerNum.setBackgroundResource(R.drawable.shape_bg_fenxi_event_lineup_zhu_back);
			}
		} else {
			if (type.equals("0")) {
				h.playerNum.setTextColor(context.getResources().getColor(android.R.color.white));
				h.playerNum.setBackgroundResource(R.drawable.shape_bg_fenxi_event_lineup_ke_noback);
			} else if (type.equals("1")) {
				h.playerNum.setTextColor(context.getResources().getColor(R.color.bg_remarkable13));
				h.playerNum.setBackgroundResource(R.drawable.shape_bg_fenxi_event_lineup_ke_back);
			}
		}

		String name = ScoreApplication.languageIndex == 0 ? item.oddsDraw : item.oddsAway;
		h.playerName.setText(name);
		String upType = item.oddsHomeWin;
		// Both arrows are hidden before parsing, so a row without markers never shows arrows from
		// a recycled row.
		h.playerUp.setVisibility(View.GONE);
		h.playerDown.setVisibility(View.GONE);
		if (!upType.equals("")) {
			try {
				// The split with limit -1 keeps trailing empty parts. One part turns on one arrow:
				// 1 for up, 0 for down. With two parts each part is tested on its own, so "1,0"
				// shows both arrows. An exception is swallowed and leaves the arrows as set up to
				// that point.
				String[] str = upType.split(",", -1);
				if (str != null) {
					if (!str.equals("")) {
						if (str.length == 1) {
							int up = AppUtils.parseIntSafe(str[0]);
							if (up == 1) {
								h.playerUp.setVisibility(View.VISIBLE);
							} else if (up == 0) {
								h.playerDown.setVisibility(View.VISIBLE);
							}
						} else if (str.length == 2) {
							int up = AppUtils.parseIntSafe(str[0]);
							int down = AppUtils.parseIntSafe(str[1]);
							if (up == 1) {
								h.playerUp.setVisibility(View.VISIBLE);
							} else if (up == 0) {
								h.playerDown.setVisibility(View.VISIBLE);
							}

							if (down == 1) {
								h.playerUp.setVisibility(View.VISIBLE);
							} else if (down == 0) {
								h.playerDown.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} catch (Exception e) {

			}
		}

		// The three message fields are parsed as HTML, so markup in them is rendered rather than
		// shown as text.
		h.assistMsg.setText(Html.fromHtml(item.oddsAwayWin));
		h.shotsMsg.setText(Html.fromHtml(item.oddsDrawWin));
		h.interceptionMsg.setText(Html.fromHtml(item.oddsLine));
		h.playerNum.setText(num);
	}

	private View getPlayerView(int groupPosition, int childPosition, View v) {
		ListItem item = getChildItem(groupPosition, childPosition);
		PlayerEventHolder h;

		if (v == null) h = createContentHolder();
		else h = (PlayerEventHolder) ViewHolder.getHolder(v);
		bindPlayer(h , groupPosition, childPosition);

		return h.rootView;
	}

	class InjuryDetailHolder extends ViewHolder {
		TextView detailMsg;

		public InjuryDetailHolder(View v) { super(v); }
	}

	private InjuryDetailHolder createInjuryHolder() {
		View v = inflateView(R.layout.fenxi_zq_zr_detailed_msg_item);
		InjuryDetailHolder h  = new InjuryDetailHolder(v);
		h.detailMsg = (TextView) v.findViewById(R.id.fenxi_zq_zr_detailed_msg_view);
		return h;
	}
	/**
	 * item.level 0 gives substitute-player prompts, and other levels give injured or
	 * suspended-player prompts. flagK chooses the collapse or expand prompt, and a false flagL
	 * replaces either with the "none" message. For example, level 0 with flagK true and flagL
	 * false shows 暂无替补球员. Highlighted items are drawn in red.
	 */
	private View getInjuryView(int groupPosition, int childPosition, View v) {
		InjuryDetailHolder h;
		if (v == null) h = createInjuryHolder();
		else h = (InjuryDetailHolder) ViewHolder.getHolder(v);

		ListItem item = getChildItem(groupPosition, childPosition);
		String detailMsg = "";
		if (item.level == 0) {
			if (item.flagK){
				detailMsg = "\ufe3f点击收起替补球员\ufe3f";
			} else {
				detailMsg = "﹀点击展开替补球员﹀";
			}

			if (!item.flagL){
				detailMsg = "暂无替补球员";
			}
		} else {
			if (item.flagK){
				detailMsg = "\ufe3f点击收起伤停球员\ufe3f";
			} else {
				detailMsg = "﹀点击展开伤停球员﹀";
			}

			if (!item.flagL){
				detailMsg = "暂无伤停球员";
			}
		}

		if (item.highlighted) {
			h.detailMsg.setText(detailMsg);
			h.detailMsg.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			h.detailMsg.setText(detailMsg);
			h.detailMsg.setTextColor(context.getResources().getColor(R.color.bg_remarkable13));
		}

		// A new listener, holding the item and both positions, is installed on every bind so a
		// recycled row never acts on a stale item.
		h.rootView.setOnClickListener(new OddsClickListener2(this, item, groupPosition, childPosition));

		return h.rootView;
	}

	private View getStatView(int groupPosition, int childPosition, View v) {
		StatHolder h;
		if (v == null) h = createStatHolder();
		else h = (StatHolder) ViewHolder.getHolder(v);
		bindStat(h, groupPosition, childPosition);
		return h.rootView;
	}

	private StatHolder createStatHolder() {
		View view = inflateView(R.layout.fenxi_zq_tj_item);
		StatHolder h = new StatHolder(view);
		h.homeText = (TextView) view.findViewById(R.id.tv_tj_home);
		h.typeText = (TextView) view.findViewById(R.id.tv_tj_type);
		h.guestText = (TextView) view.findViewById(R.id.tv_tj_guest);
		return h;
	}

	/**
	 * Copies three group fields straight into the stat cells, with no formatting.
	 */
	private void bindStat(StatHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		h.homeText.setText(item.groupName);
		h.typeText.setText(item.groupValue);
		h.guestText.setText(item.groupExtra);
	}

	/**
	 * Binder for goal-count rows of types 14 and 15; createHolder inflates and caches the five
	 * cells, and bindData casts the holder back to GoalCountHolder.
	 */
	class GoalCountFactory extends ItemViewBinder {
		@Override
		public void bindData(ViewHolder holder, int groupPosition, int childPosition) {
			bindGoalCount((GoalCountHolder) holder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			return createGoalCountHolder();
		}

		public GoalCountHolder createGoalCountHolder() {
			View view = inflateView(R.layout.fenxi_zq_jsq_item);

			GoalCountHolder h = new GoalCountHolder(view);
			h.homeGoalsText = (TextView) view.findViewById(R.id.tv_jq_h);
			h.homeShotsText = (TextView) view.findViewById(R.id.tv_sq_h);
			h.timeText = (TextView) view.findViewById(R.id.tv_time);
			h.guestGoalsText = (TextView) view.findViewById(R.id.tv_jq_g);
			h.guestShotsText = (TextView) view.findViewById(R.id.tv_sq_g);

			return h;
		}

		/**
		 * Type 15 colours each of the four percentage cells red when its number equals a paired
		 * count, else black. For example, time "45%" becomes "45", parses to 45, and turns red
		 * when homeWins is 45. Type 14 copies the same five fields as plain text.
		 */
		public void bindGoalCount(GoalCountHolder h, int groupPosition, int childPosition) {
			ListItem item = getChildItem(groupPosition, childPosition);
			if (item.itemType == 15) {
				if (AppUtils.parseIntSafe(item.time.replace("%", "")) == item.homeWins) {
					h.homeGoalsText.setText(HtmlColor.toSpannedColored(ColorType.red, item.time));
				} else {
					h.homeGoalsText.setText(HtmlColor.toSpannedColored(ColorType.black, item.time));
				}

				if (AppUtils.parseIntSafe(item.league.replace("%", "")) == item.drawCount) {
					h.homeShotsText.setText(HtmlColor.toSpannedColored(ColorType.red, item.league));
				} else {
					h.homeShotsText.setText(HtmlColor.toSpannedColored(ColorType.black, item.league));
				}

				h.timeText.setText(item.startTime);

				if (AppUtils.parseIntSafe(item.venue.replace("%", "")) == item.awayWins) {
					h.guestGoalsText.setText(HtmlColor.toSpannedColored(ColorType.red, item.venue));
				} else {
					h.guestGoalsText.setText(HtmlColor.toSpannedColored(ColorType.black, item.venue));
				}

				if (AppUtils.parseIntSafe(item.referee.replace("%", "")) == item.totalCount) {
					h.guestShotsText.setText(HtmlColor.toSpannedColored(ColorType.red, item.referee));
				} else {
					h.guestShotsText.setText(HtmlColor.toSpannedColored(ColorType.black, item.referee));
				}
			} else {
				h.homeGoalsText.setText(item.time);
				h.homeShotsText.setText(item.league);
				h.timeText.setText(item.startTime);
				h.guestGoalsText.setText(item.venue);
				h.guestShotsText.setText(item.referee);
			}
		}
	}

	class GoalCountHolder extends ViewHolder {
		TextView homeGoalsText;
		TextView homeShotsText;
		TextView timeText;
		TextView guestGoalsText;
		TextView guestShotsText;

		public GoalCountHolder(View v) { super(v); }
	}

	/**
	 * Binder for corner-odds rows of type 13. It fills two blocks of six numbers from the item's
	 * cornerOdds.
	 */
	class CornerOddsFactory extends ItemViewBinder {
		@Override
		public void bindData(ViewHolder holder, int groupPosition, int childPosition) {
			bindCorner((CornerOddsHolder) holder, groupPosition, childPosition);
		}

		@Override
		public ViewHolder createHolder() {
			return createCornerHolder();
		}

		public CornerOddsHolder createCornerHolder() {
			View view = inflateView(R.layout.corner_odds_item);

			CornerOddsHolder h = new CornerOddsHolder(view);
			h.rfTitle = (TextView) view.findViewById(R.id.tv_rf_title);
			h.rfCp1 = (TextView) view.findViewById(R.id.tv_rf_cp_1);
			h.rfCp2 = (TextView) view.findViewById(R.id.tv_rf_cp_2);
			h.rfCp3 = (TextView) view.findViewById(R.id.tv_rf_cp_3);
			h.rfJs1 = (TextView) view.findViewById(R.id.tv_rf_js_1);
			h.rfJs2 = (TextView) view.findViewById(R.id.tv_rf_js_2);
			h.rfJs3 = (TextView) view.findViewById(R.id.tv_rf_js_3);

			h.dxTitle = (TextView) view.findViewById(R.id.tv_dx_title);
			h.dxCp1 = (TextView) view.findViewById(R.id.tv_dx_cp_1);
			h.dxCp2 = (TextView) view.findViewById(R.id.tv_dx_cp_2);
			h.dxCp3 = (TextView) view.findViewById(R.id.tv_dx_cp_3);
			h.dxJs1 = (TextView) view.findViewById(R.id.tv_dx_js_1);
			h.dxJs2 = (TextView) view.findViewById(R.id.tv_dx_js_2);
			h.dxJs3 = (TextView) view.findViewById(R.id.tv_dx_js_3);

			h.rfLine = (LinearLayout) view.findViewById(R.id.line_rf);
			h.dxLine = (LinearLayout) view.findViewById(R.id.line_dx);

			return h;
		}

		/**
		 * Each block is hidden when its odds object is null, and made visible again otherwise,
		 * since the holder may come from a row that hid it. Every number is turned into text with
		 * String.valueOf and then passed through AppUtils.stripTrailingZeros.
		 */
		public void bindCorner(CornerOddsHolder h, int groupPosition, int childPosition) {
			ListItem item = getChildItem(groupPosition, childPosition);
			Json_Event.CornerOdds_Rf_Cls o = item.cornerOdds.Rf_Odds;
			Json_Event.CornerOdds_Dx_Cls dx = item.cornerOdds.Dx_Odds;

			if (o == null) {
				h.rfTitle.setVisibility(View.GONE);
				h.rfLine.setVisibility(View.GONE);
			} else {
				h.rfTitle.setVisibility(View.VISIBLE);
				h.rfLine.setVisibility(View.VISIBLE);
				h.rfCp1.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Cp_Home)));
				h.rfCp2.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Cp_Goal)));
				h.rfCp3.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Cp_Guest)));
				h.rfJs1.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Js_Home)));
				h.rfJs2.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Js_Goal)));
				h.rfJs3.setText(AppUtils.stripTrailingZeros(String.valueOf(o.Js_Guest)));
			}

			if (dx == null) {
				h.dxTitle.setVisibility(View.GONE);
				h.dxLine.setVisibility(View.GONE);
			} else {
				h.dxTitle.setVisibility(View.VISIBLE);
				h.dxLine.setVisibility(View.VISIBLE);
				h.dxCp1.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Up)));
				h.dxCp2.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Goal)));
				h.dxCp3.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Cp_Down)));
				h.dxJs1.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Up)));
				h.dxJs2.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Goal)));
				h.dxJs3.setText(AppUtils.stripTrailingZeros(String.valueOf(dx.Js_Down)));
			}
		}
	}

	class CornerOddsHolder extends ViewHolder {
		TextView rfTitle;
		TextView rfCp1;
		TextView rfCp2;
		TextView rfCp3;
		TextView rfJs1;
		TextView rfJs2;
		TextView rfJs3;
		TextView dxTitle;
		TextView dxCp1;
		TextView dxCp2;
		TextView dxCp3;
		TextView dxJs1;
		TextView dxJs2;
		TextView dxJs3;
		LinearLayout rfLine;
		LinearLayout dxLine;

		public CornerOddsHolder(View v) { super(v); }
	}

	private HeadToHeadHolder createHeadToHeadHolder() {
		View view = inflateView(R.layout.fenxi_zq_tj_bc_item);
		HeadToHeadHolder h = new HeadToHeadHolder(view);
		h.homeHead = (TextView) view.findViewById(R.id.tv_hteam_h);
		h.homeGoal = (TextView) view.findViewById(R.id.tv_hteam_g);
		h.typeText = (TextView) view.findViewById(R.id.tv_type);
		h.guestHead = (TextView) view.findViewById(R.id.tv_gteam_h);
		h.guestGoal = (TextView) view.findViewById(R.id.tv_gteam_g);
		return h;
	}

	private View getHeadToHeadView(int groupPosition, int childPosition, View v) {
		HeadToHeadHolder h;
		if (v == null) h = createHeadToHeadHolder();
		else h = (HeadToHeadHolder) ViewHolder.getHolder(v);
		bindHeadToHead(h, groupPosition, childPosition);
		return h.rootView;
	}

	/**
	 * The five cells take awayName, homeScore, the label, awayScore and halfScore in that order.
	 * Only matchId from 0 to 8 picks a label, in the current script; for example, 2 picks the
	 * third label, while -1 or 9 blanks the middle cell.
	 */
	private void bindHeadToHead(HeadToHeadHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		h.homeHead.setText(item.awayName);
		h.homeGoal.setText(item.homeScore);
		if (item.matchId < 0 || item.matchId > (halfFullLabels.length - 1)) {
			h.typeText.setText("");
		} else {
			if (ThemeUtils.isTraditionalChinese()) {
				h.typeText.setText(halfFullLabelsTrad[item.matchId]);
			} else {
				h.typeText.setText(halfFullLabels[item.matchId]);
			}
		}

		h.guestHead.setText(item.awayScore);
		h.guestGoal.setText(item.halfScore);
	}

	/**
	 * Inflates a new subtitle layout for each call and shows item.text.
	 */
	private View getSubtitleRow(int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		View view = LayoutInflater.from(context).inflate(R.layout.simple_subtitle, null);
		TextView subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
		subtitleText.setText(item.text);
		return view;
	}

	/**
	 * Discards convertView and builds a new message view from item.text on each call.
	 */
	private View getMessageRow(int groupPosition, int childPosition, View v) {
		ListItem item = getChildItem(groupPosition, childPosition);
		v = createSimpleMessageView(item.text);
		return v;
	}

	private LineupHolder createLineupHolder() {
		View view = inflateView(R.layout.fenxi_zq_lineup);
		LineupHolder h = new LineupHolder(view);
		h.homeNum = (TextView) view.findViewById(R.id.tv_home_num);
		h.homeName = (TextView) view.findViewById(R.id.tv_home_name);
		h.guestNum = (TextView) view.findViewById(R.id.tv_guest_num);
		h.guestName = (TextView) view.findViewById(R.id.tv_guest_name);

		return h;
	}

	private View getLineupView(int groupPosition, int childPosition, View v) {
		LineupHolder h;
		if (v == null) h = createLineupHolder();
		else h = (LineupHolder) ViewHolder.getHolder(v);
		bindLineup(h, groupPosition, childPosition);
		return h.rootView;
	}

	/**
	 * Copies the four lineup strings without formatting; the left and right fields of the item
	 * feed the home number and name, and the value fields feed the guest number and name.
	 */
	private void bindLineup(LineupHolder h, int groupPosition, int childPosition) {
		ListItem item = getChildItem(groupPosition, childPosition);
		h.homeNum.setText(item.leftText);
		h.homeName.setText(item.rightText);
		h.guestNum.setText(item.leftValue);
		h.guestName.setText(item.rightValue);
	}
}
