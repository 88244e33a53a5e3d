/*
 * Builds the child rows of grouped cup match lists on top of GroupedExpandableAdapter. Each item
 * is a no-data row, a header row with column titles in traditional or simplified script, or a
 * match row showing date, time, colored status, ranked team names, the score and an optional note.
 * Match rows keep a MatchViewHolder in the view tag and get a MatchClickListener2 that starts the
 * Zq_fenxi2 activity for that match.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.CupMatchItem;
import com.almerex.bigdata.model.ItemGroup;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class CupScheduleAdapter extends GroupedExpandableAdapter<CupMatchItem> {
	public CupScheduleAdapter(List<ItemGroup<CupMatchItem>> groups, Context context) {
		super(groups, context);
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CupMatchItem match = this.groups.get(groupPosition).items.get(childPosition);

		if (match.isNoData) {
			// 无数据
			if (ThemeUtils.isTraditional()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			}
			else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} 
		else {
			MatchViewHolder rowHolder;
			// Header items never reuse a view: the header branch does not reset the score text,
			// note line or click listener, so a fresh inflate keeps a recycled match row's values
			// from showing in a header.
			if (convertView != null && convertView.getTag() instanceof MatchViewHolder && !match.isHeader()) {
				// 优化
				rowHolder = (MatchViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_sc_item, null);
				rowHolder = new MatchViewHolder();
			
				rowHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_sc_item);
				rowHolder.time1View = (TextView) convertView.findViewById(R.id.tv_repository_sc_time1);
				rowHolder.time2View = (TextView) convertView.findViewById(R.id.tv_repository_sc_time2);
				rowHolder.statusView = (TextView) convertView.findViewById(R.id.tv_repository_sc_status);
				rowHolder.homeView = (TextView) convertView.findViewById(R.id.tv_repository_sc_home);
				rowHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_repository_sc_score);
				rowHolder.guestView = (TextView) convertView.findViewById(R.id.tv_repository_sc_guest);
				rowHolder.addTimeLayout = (LinearLayout) convertView.findViewById(R.id.line_addTimeMsg);
				rowHolder.addTimeView = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
			}
			convertView.setTag(rowHolder);
			
			if (match.isHeader()) {
				// 标题
				AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
				rowHolder.time2View.setVisibility(View.GONE);
				if (ThemeUtils.isTraditional()) {
					rowHolder.time1View.setText("時間");
					rowHolder.statusView.setText("狀態");
					rowHolder.homeView.setText("主隊");
					rowHolder.guestView.setText("客隊");
				} else {
					rowHolder.time1View.setText("时间");
					rowHolder.statusView.setText("状态");
					rowHolder.homeView.setText("主队");
					rowHolder.guestView.setText("客队");
				}
			} else {
				// A header view can still be recycled into a match row, since the check above
				// looks only at the current item, so the time column hidden for headers is shown
				// again.
				rowHolder.time2View.setVisibility(View.VISIBLE);
				// Rows alternate backgrounds by child position within the group: positions 0 and 2
				// get the first selector, 1 and 3 the second.
				if(childPosition % 2 == 0)
				{				
					AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
				}
				else
				{
					AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
				}
				
				rowHolder.time1View.setText(AppUtils.formatDate(match.getDate(), "MM-dd"));
				rowHolder.time2View.setText(AppUtils.formatDate(match.getDate(), "HH:mm"));

				rowHolder.statusView.setText(Zq_Match.getStatusText(AppUtils.parseIntSafe(match.getStatus())));
				rowHolder.statusView.setTextColor(NotificationHelper.getScoreTextColor(AppUtils.parseIntSafe(match.getStatus())));

				// Status 0 shows vs; -1 shows the full score in red and any half-time score in
				// blue through Html; any other value shows plain text. With 2:1 and half-time 1:0,
				// status -1 gives red 2:1 then blue (1:0), others give 2:1(1:0); an empty
				// half-time home score drops the bracket.
				if (AppUtils.parseIntSafe(match.getStatus()) == 0) {
					// 未开赛
					rowHolder.scoreView.setText("vs");
				} else if (AppUtils.parseIntSafe(match.getStatus()) == -1) {
					// 比分加上半场得分，字体颜色不同
					String scoreString = "<font color=\"" + AppUtils.getColorHex("red") + "\">"
							+ match.getHomeScore() + ":" + match.getAwayScore() + "</font>"
							+ (match.getHalfHomeScore().equals("") ? "" : "<font color=\"" + AppUtils.getColorHex("blue") + "\">(" + match.getHalfHomeScore() + ":" + match.getHalfAwayScore() + ")</font>");

					rowHolder.scoreView.setText(Html.fromHtml(scoreString));
				} else {
					rowHolder.scoreView.setText(match.getHomeScore()
							+ ":" + match.getAwayScore() + (match.getHalfHomeScore().equals("") ? "" : "(" + match.getHalfHomeScore() + ":"
							+ match.getHalfAwayScore() + ")"));
				}

				String homeName = match.getHomeName();
				String guestName = match.getAwayName();

				// The home rank goes before the name and the away rank after it, so ranks 3 and 5
				// give [3]Name and Name[5]; an empty rank leaves the bare name.
				String homeString = (match.getHomeRank().equals("")) ? homeName : ("[" + match.getHomeRank() + "]" + homeName);
				String guestString = (match.getAwayRank().equals("")) ? guestName : (guestName + "[" + match.getAwayRank() + "]");

				rowHolder.homeView.setText(homeString);
				rowHolder.guestView.setText(guestString);

				// Hiding the line when the note is null or empty also clears a note left by the
				// row's previous item.
				if (match.getNote() != null && match.getNote().length() > 0) {
					rowHolder.addTimeLayout.setVisibility(View.VISIBLE);
					rowHolder.addTimeView.setText(match.getNote());
				} else {
					rowHolder.addTimeLayout.setVisibility(View.GONE);
				}

				// A new listener replaces the previous one on every bind, so a tap always opens
				// the match now shown.
				rowHolder.rowLayout.setOnClickListener(new MatchClickListener2(this, match));
			}
		}

		return convertView;
	}
	
	class MatchViewHolder{
		LinearLayout rowLayout;
		TextView time1View;
		TextView time2View;
		TextView statusView;
		TextView homeView;
		TextView scoreView;
		TextView guestView;
		LinearLayout addTimeLayout; // 加时赛信息
		TextView addTimeView;
	}
}
