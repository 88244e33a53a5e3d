/*
 * Builds the child rows of grouped cup standings lists; GroupedExpandableAdapter supplies the
 * groups and their title rows. Each item becomes one of three rows: a no-data row whose layout
 * depends on the traditional-script setting, a header row with fixed column titles, or a team row
 * filled from the item's rank, name and counts. Header and team rows share one layout and a
 * RankingViewHolder kept in the view's tag, so a recycled view of either kind can serve the other.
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
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.CupTeamItem;
import com.almerex.bigdata.model.ItemGroup;

import java.util.List;

public class CupInfoAdapter extends GroupedExpandableAdapter<CupTeamItem> {
	public CupInfoAdapter(List<ItemGroup<CupTeamItem>> groups, Context context) {
		super(groups, context);
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Looks up the item by group, then by child position; both indices must be in range of
		// groups and of that group's items.
		CupTeamItem bean = this.groups.get(groupPosition).items.get(childPosition);
		
		// No-data rows are inflated fresh each time and get no holder tag here, so they fail the
		// instanceof test below and are never reused as ranking rows.
		if (bean.isNoData) {
			// 无数据
			if (ThemeUtils.isTraditional()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			RankingViewHolder rowHolder;
			// Reuses only a view that already carries a RankingViewHolder; a null view or any
			// other tag gets a new inflate and fresh lookups.
			if (convertView != null && convertView.getTag() instanceof RankingViewHolder) {
				// 优化
				rowHolder = (RankingViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_cup_jfpm_item, null);
				rowHolder = new RankingViewHolder();

				rowHolder.rowLayout = (LinearLayout) convertView
						.findViewById(R.id.line_zq_jfpm_item);
				rowHolder.rankView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_rank);
				rowHolder.teamView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_team);
				rowHolder.totalCountView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_totalcount);
				rowHolder.winCountView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_wincount);
				rowHolder.drawCountView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_pingcount);
				rowHolder.loseCountView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_losecount);
				rowHolder.getScoreView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_getscore);
				rowHolder.loseScoreView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_losescore);
				rowHolder.winScoreView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_winscore);
				rowHolder.totalScoreView = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_totalscore);
			}
			// Harmless for a reused view and needed for a new one, so the next recycle finds the
			// holder.
			convertView.setTag(rowHolder);

			// Both branches set the background and all ten text fields, so nothing from a previous
			// binding survives when a view switches between header and team use.
			if (bean.isHeader()) {
				// 标题
				AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
				rowHolder.rankView.setText("排名");
				rowHolder.teamView.setText("球队");
				rowHolder.totalCountView.setText("赛");
				rowHolder.winCountView.setText("赢");
				rowHolder.drawCountView.setText("平");
				rowHolder.loseCountView.setText("负");
				rowHolder.getScoreView.setText("得");
				rowHolder.loseScoreView.setText("失");
				rowHolder.winScoreView.setText("净");
				rowHolder.totalScoreView.setText("积");
			} else {
				AppUtils.setBackgroundByMode(rowHolder.rowLayout, R.color.white, R.color.fx_item_skin_yj);
				rowHolder.rankView.setText(bean.getRank());
				
				String teamName = ThemeUtils.isTraditional() ? bean.getTeamNameTrad() : bean.getTeamName();
				
				// A non-empty mark wraps the name in a red font tag, so name A with mark 1 becomes
				// a font element around A before Html.fromHtml; getMark must not return null or
				// equals throws.
				String teamText = bean.getMark().equals("") ? teamName : "<font color=\"" + AppUtils.getColorHex("red") + "\">" + teamName + "</font>";
				rowHolder.teamView.setText(Html.fromHtml(teamText));
				rowHolder.totalCountView.setText(bean.getTotalCount());
				rowHolder.winCountView.setText(bean.getWinCount());
				rowHolder.drawCountView.setText(bean.getDrawCount());
				rowHolder.loseCountView.setText(bean.getLoseCount());
				rowHolder.getScoreView.setText(bean.getGoalsFor());
				rowHolder.loseScoreView.setText(bean.getGoalsAgainst());
				rowHolder.winScoreView.setText(bean.getGoalDiff());
				rowHolder.totalScoreView.setText(bean.getPoints());
			}
		}
		
		return  convertView;
	}
	
	class RankingViewHolder {
		LinearLayout rowLayout;
		TextView rankView;
		TextView teamView;
		TextView totalCountView;
		TextView winCountView;
		TextView drawCountView;
		TextView loseCountView;
		TextView getScoreView;
		TextView loseScoreView;
		TextView winScoreView;
		TextView totalScoreView;
	}
}
