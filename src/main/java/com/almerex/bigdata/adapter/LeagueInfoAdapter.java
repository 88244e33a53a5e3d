/*
 * Binds the rows of a flat list of league matches on top of BaseListAdapter's list handling. An
 * item becomes a no-data row showing the tvNoData string, a header row with column titles in
 * traditional or simplified script, or a match row with date, time, colored status, ranked team
 * names, score and an optional note. Match rows keep a ListViewHolder in their tag and get a
 * MatchListClickListener that starts Zq_fenxi2 for that match.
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
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.LeagueItem;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class LeagueInfoAdapter extends BaseListAdapter<LeagueItem> {
	public LeagueInfoAdapter(List<LeagueItem> items, Context context) {
		super(items, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeagueItem faceBall = this.items.get(position);

		
		// The no-data view is inflated fresh and left untagged, so it is never picked up for reuse
		// below.
		if (faceBall.isNoData) {
			// 无数据
			convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item_null, null);
			TextView textView = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_simplerow_title);
			textView.setText(ResourceUtil.getString(R.string.tvNoData));
		} else {
			ListViewHolder rowHolder;
			
			// Only non-header items reuse a view; headers always inflate anew because their branch
			// leaves the note line and click listener untouched.
			if (convertView != null && convertView.getTag() instanceof ListViewHolder && !faceBall.isHeader()) {
				// 优化
				rowHolder = (ListViewHolder) convertView.getTag();
			} else {
				rowHolder = new ListViewHolder();
				
				convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_sc_item, null);
				rowHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_sc_item);
				rowHolder.time1View = (TextView) convertView.findViewById(R.id.tv_repository_sc_time1);
				rowHolder.time2View = (TextView) convertView.findViewById(R.id.tv_repository_sc_time2);
				rowHolder.statusView = (TextView) convertView.findViewById(R.id.tv_repository_sc_status);
				rowHolder.homeView = (TextView) convertView.findViewById(R.id.tv_repository_sc_home);
				rowHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_repository_sc_score);
				rowHolder.guestView = (TextView) convertView.findViewById(R.id.tv_repository_sc_guest);
				rowHolder.addTimeLayout = (LinearLayout) convertView.findViewById(R.id.line_addTimeMsg);
				rowHolder.addTimeView = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
				
				// Set only on a new view, since a reused one already carries its holder.
				convertView.setTag(rowHolder);
			}

			if (faceBall.isHeader()) {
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
				rowHolder.scoreView.setText("比分");
			} else {
				// A former header view can be reused here, as the check above tests only the
				// current item, so the hidden time column is shown again.
				rowHolder.time2View.setVisibility(View.VISIBLE);
				// Parity is taken on the position in the whole list, header rows included:
				// position 4 gets the first selector, position 5 the second.
				if (position % 2 == 0) {
					AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
				} else {
					AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
				}

				rowHolder.time1View.setText(AppUtils.formatDate(faceBall.getDate(), "MM-dd"));
				rowHolder.time2View.setText(AppUtils.formatDate(faceBall.getDate(), "HH:mm"));

				rowHolder.statusView.setText(Zq_Match.getStatusText(AppUtils.parseIntSafe(faceBall.getStatus())));
				rowHolder.statusView.setTextColor(NotificationHelper.getScoreTextColor(AppUtils.parseIntSafe(faceBall.getStatus())));

				String homeName = faceBall.getHomeName();
				String guestName = faceBall.getAwayName();
				// In traditional-script mode the traditional names replace the defaults before
				// ranks are added.
				if (ThemeUtils.isTraditional()) {
					homeName = faceBall.getHomeNameTrad();
					guestName = faceBall.getAwayNameTrad();
				}

				// Home rank 3 gives [3]Name and away rank 5 gives Name[5]; an empty rank leaves
				// the bare name.
				String homeString = (faceBall.getHomeRank().equals("")) ? homeName : ("[" + faceBall.getHomeRank() + "]" + homeName);
				String guestString = (faceBall.getAwayRank().equals("")) ? guestName : (guestName + "[" + faceBall.getAwayRank() + "]");

				rowHolder.homeView.setText(homeString);
				rowHolder.guestView.setText(guestString);

				// Hiding the line for a null or empty note also clears a note left on a recycled
				// row.
				if (faceBall.getNote() != null && faceBall.getNote().length() > 0) {
					rowHolder.addTimeLayout.setVisibility(View.VISIBLE);
					rowHolder.addTimeView.setText(faceBall.getNote());
				} else {
					rowHolder.addTimeLayout.setVisibility(View.GONE);
				}

				// Status 0 shows vs, -1 shows a red full score with any half-time score in blue,
				// and any other value shows plain text such as 2:1(1:0); an empty half-time home
				// score drops the bracket.
				if (AppUtils.parseIntSafe(faceBall.getStatus()) == 0) {
					// 未开赛
					rowHolder.scoreView.setText("vs");
				} else if (AppUtils.parseIntSafe(faceBall.getStatus()) == -1) {
					// 比分加上半场得分，字体颜色不同
					String scoreString = "<font color=\"" + AppUtils.getColorHex("red") + "\">"
							+ faceBall.getHomeScore() + ":" + faceBall.getAwayScore() + "</font>"
							+ (faceBall.getHalfHomeScore().equals("") ? "" : "<font color=\"" + AppUtils.getColorHex("blue") + "\">("	+ faceBall.getHalfHomeScore() 
									+ ":" + faceBall.getHalfAwayScore() + ")</font>");

					rowHolder.scoreView.setText(Html.fromHtml(scoreString));
				} else {
					rowHolder.scoreView.setText(faceBall.getHomeScore() + ":" + faceBall.getAwayScore()
							+ (faceBall.getHalfHomeScore().equals("") ? "" : "(" + faceBall.getHalfHomeScore() + ":" + faceBall.getHalfAwayScore() + ")"));
				}

				// Replaced on each bind so a tap opens the match now shown.
				rowHolder.rowLayout.setOnClickListener(new MatchListClickListener(this, faceBall));
			}
		}

		return convertView;
	}
	
	class ListViewHolder{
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
