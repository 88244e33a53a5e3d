/*
 * Builds the child row views of an expandable analysis list, one layout per kind of row.
 * getChildView handles special rows first. A flagged row gets a fixed simple layout picked by the
 * current skin, and an enabled row gets an ad or empty view from createStatusView. Every other row
 * is drawn from its row type; each type inflates its own layout, caches the looked-up views in a
 * ChildViewHolder tagged on the row view, and reuses that holder when a recycled view's stored
 * type matches. Within each type, non-empty header text turns the row into a title strip;
 * otherwise the data columns are filled from the row's getters, with a highlight background and,
 * for some types, rank-driven text colours.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchEntry;

import java.util.List;

/**
 * 分析列表数据子适配器
 */
class  FenxiListAdapter extends BaseGroupAdapter<FenxiRow> {

	/**
	 * Holds the looked-up child views of whichever row layout was inflated. The class has field
	 * groups for every layout, but getChildView fills only the group that matches viewType, so the
	 * other groups stay null for that holder.
	 */
	class ChildViewHolder {

		/*fenxi_lq_jfpm_item 布局的VIEW*/
		LinearLayout jfpmItemLayout;
		/**
		 * Each layout group pairs an item layout (the data columns) with a title layout;
		 * getChildView always sets both visibilities, because a reused view may still show
		 * whichever one the previous row needed.
		 */
		LinearLayout jfpmTitleLayout;
		TextView jfpmTitle;
		TextView jfpmType;
		TextView jfpmCount;
		TextView jfpmWinCount;
		TextView jfpmLoseCount;
		TextView jfpmGetScore;
		TextView jfpmLoseScore;
		TextView jfpmScore;
		TextView jfpmRank;
		TextView jfpmPercent;

		/*fenxi_lq_tswj_item 布局的VIEW*/
		LinearLayout tswjItemLayout;
		LinearLayout tswjTitleLayout;
		TextView tswjTitle;
		TextView tswjTime;
		TextView tswjLeague;
		TextView tswjHome;
		TextView tswjScore;
		TextView tswjGuest;
		TextView tswjHandicap;
		
		/*fenxi_lq_plzs_item 布局的VIEW*/
		LinearLayout plzsItemLayout;
		LinearLayout plzsTitleLayout;
		TextView plzsTitle;
		TextView plzsType;
		TextView plzsWin;
		TextView plzsDraw;
		TextView plzsLose;
		TextView plzsWinRate;
		TextView plzsDq;
		TextView plzsDraw2;
		TextView plzsXq;
		TextView plzsWinRate2;


		/*fenxi_lq_lspk_item 布局的VIEW*/
		LinearLayout lspkItemLayout;
		LinearLayout lspkTitleLayout;
		TextView lspkTitle;
		TextView lspkSs;
		TextView lspkTime;
		TextView lspkHome;
		TextView lspkScore;
		TextView lspkGuest;
		TextView lspkFc;
		TextView lspkPk;
		TextView lspkPl;

		/*fenxi_zq_wlsc_item 布局的VIEW*/
		LinearLayout wlscItemLayout;
		LinearLayout wlscTitleLayout;
		TextView wlscTitle;
		TextView wlscTime;
		TextView wlscLeague;
		TextView wlscHome;
		TextView wlscGuest;
		TextView wlscDays;

		/*fenxi_lq_xstj_item 布局的VIEW*/
		LinearLayout xstjItemLayout;
		LinearLayout xstjTitleLayout;
		TextView xstjTitle;
		TextView xstjTeam;
		TextView xstjZs;
		TextView xstjPl;
		TextView xstjSxppl;

		/*fenxi_lq_yjzr_item 布局的VIEW*/
		LinearLayout yjzrItemLayout;
		LinearLayout yjzrTitleLayout;
		TextView yjzrTitle;
		TextView yjzrZx1;
		TextView yjzrZx2;
		TextView yjzrZx3;
		TextView yjzrHb1;
		TextView yjzrHb2;
		TextView yjzrHb3;

		/*fenxi_lq_stqk_item 布局的VIEW*/
		LinearLayout stqkItemLayout;
		LinearLayout stqkTitleLayout;
		TextView stqkTitle;
		TextView stqkQd;
		TextView stqkQy;
		TextView stqkWz;
		TextView stqkYy;
		TextView stqkBz;
		
		/**
		 * Records which row type's layout this holder was built for, so a recycled view is reused
		 * only for a row of the same type; it is set to the type number at inflation, except that
		 * types 2 and 3 both store 2.
		 */
		int viewType;
	}

	/**
	 * Hands the sections and context to BaseGroupAdapter; getChildView later reads rows through
	 * the inherited groups and context fields, so the sections list is what the adapter displays.
	 */
	public FenxiListAdapter(List<DetailSection<FenxiRow>> list, Context context) {
		super(list,context);
	}

	/**
	 * Returns the view for one child row. Checks run in a fixed order: flag first, then the
	 * enabled state, then the row type. A row that is both flagged and enabled therefore shows the
	 * simple row layout, and the row type only matters when neither check applies.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		// Looks up the row by group and child position; both positions must lie within the section
		// lists, or List.get throws.
		FenxiRow model = groups.get(groupPosition).children.get(childPosition);
		ChildViewHolder holder = null;
		// Flagged rows ignore convertView and always inflate a fresh layout: item2 when ThemeUtils
		// reports the new skin, the plain one otherwise. No holder is tagged on these views, so if
		// one is later recycled, getTag returns null and the typed branches below inflate anew.
		if (model.getFlag()) {
			if (ThemeUtils.isNewSkin()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
				return convertView;
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
				return convertView;
			}
		}
		
		// Enabled rows also skip recycling and get a freshly built status view (ad or empty page).
		// Like the flagged views, it carries no holder tag.
		if (model.isEnabled()) {
			convertView = createStatusView(model);
			return convertView;
		}
		
		// Dispatches on row type: 1, 2/3, 4, 5, 6, 7, 8 and 9 each map to their own layout, and
		// types 2 and 3 share the same layout.
		int rowType = model.getRowType();
		switch(rowType){
			case 1:
				// A recycled view may come from any row kind, so its tag is read first and checked
				// before reuse.
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				// Inflates anew when there is nothing to recycle, when the recycled view has no
				// holder (a flagged or status view), or when its holder was built for another
				// type. For example, a type-4 holder handed to a type-1 row fails the type check
				// and is replaced. Layouts are inflated with no parent, so the root element's
				// layout attributes are not applied.
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.fenxi_lq_jfpm_item, null);
					holder = new ChildViewHolder();
					holder.viewType=1;
					holder.jfpmItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_jfpm_item);
					holder.jfpmTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_jfpm_title);
					holder.jfpmTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jfpm_title);
					holder.jfpmType = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_type);
					holder.jfpmCount = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_count);
					holder.jfpmWinCount = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_wincount);
					holder.jfpmLoseCount = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_losecount);
					holder.jfpmGetScore = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_getscore);
					holder.jfpmLoseScore = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_losescore);
					holder.jfpmScore = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_score);
					holder.jfpmRank = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_rank);
					holder.jfpmPercent = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_jfpm_percent);
				}
				// Tags the holder, whether newly built or reused, so the next recycle of this view
				// can find it and check its type.
				convertView.setTag(holder);

				// Non-empty header text turns the row into a title strip and hides the data
				// columns; both null and "" count as no header.
				if(model.getHeaderText()!=null && !model.getHeaderText().equals("")){
					holder.jfpmItemLayout.setVisibility(View.GONE);
					holder.jfpmTitleLayout.setVisibility(View.VISIBLE);
					holder.jfpmTitle.setText(model.getHeaderText());
				}else{
					holder.jfpmItemLayout.setVisibility(View.VISIBLE);
					holder.jfpmTitleLayout.setVisibility(View.GONE);
					
					// Highlighted rows get the head colour background and others get white.
					// AppUtils.setBackgroundByMode is given a normal colour and a _skin_yj
					// variant, and it picks between them.
					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.jfpmItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
					} else {
						AppUtils.setBackgroundByMode(holder.jfpmItemLayout,R.color.white,R.color.fx_item_skin_yj);
					}
					// Fills the nine columns from extras 1 to 4 and 6 to 10, in the order the
					// layout lists them.
					holder.jfpmType.setText(model.getExtra1());
					holder.jfpmCount.setText(model.getExtra2());
					holder.jfpmWinCount.setText(model.getExtra3());
					holder.jfpmLoseCount.setText(model.getExtra4());
					holder.jfpmGetScore.setText(model.getExtra6());
					holder.jfpmLoseScore.setText(model.getExtra7());
					holder.jfpmScore.setText(model.getExtra8());
					holder.jfpmRank.setText(model.getExtra9());
					holder.jfpmPercent.setText(model.getExtra10());
				}
				break;
			case 2:
			// Types 2 and 3 share the tswj layout and binding, but the holder is stamped with type
			// 2.
			case 3:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_tswj_item, null);
					holder = new ChildViewHolder();
					holder.viewType=2;
					holder.tswjItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_tswj_item);
					holder.tswjTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_jcjz_title);
					holder.tswjTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_jcjz_title);
					holder.tswjTime = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_time);
					holder.tswjLeague = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_league);
					holder.tswjHome = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_home);
					holder.tswjScore = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_socre);
					holder.tswjGuest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_guest);
					holder.tswjHandicap = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_tswj_rf);
				}
				convertView.setTag(holder);

				// Header rows tint the title text view itself with the team colour, not the title
				// layout.
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.tswjItemLayout.setVisibility(View.GONE);
					holder.tswjTitleLayout.setVisibility(View.VISIBLE);
					holder.tswjTitle.setText(model.getHeaderText());
					AppUtils.setBackgroundByMode((View) holder.tswjTitle,R.color.fx_team_color,R.color.fx_team_skin_yj);
				} else if(model.isLive()){
					holder.tswjItemLayout.setVisibility(View.GONE);
					holder.tswjTitleLayout.setVisibility(View.VISIBLE);
					holder.tswjTitle.setText(model.getStageName());
					AppUtils.setBackgroundByMode((View) holder.tswjTitle, R.color.white, R.color.fx_item_skin_yj);
				}else{
					holder.tswjItemLayout.setVisibility(View.VISIBLE);
					holder.tswjTitleLayout.setVisibility(View.GONE);

					
					// Highlighted rows show text1 unformatted and force the team and handicap
					// columns to black. This overrides any rank colours left on a recycled view.
					if(model.isHighlighted()){
						AppUtils
							.setBackgroundByMode(holder.tswjItemLayout, R.color.fx_head_color,
									R.color.fx_head_color_skin_yj);
						holder.tswjTime.setText(model
								.getText1());
						holder.tswjScore.setText(model.getText4());
						holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.tswjHandicap.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
					}else{
						AppUtils
							.setBackgroundByMode(holder.tswjItemLayout,
									R.color.white, R.color.fx_item_skin_yj);
						// Ordinary rows reformat text1 through AppUtils.formatDate with pattern
						// yy/MM/dd before display.
						holder.tswjTime.setText(AppUtils.formatDate(model.getText1(), "yy/MM/dd"));
						holder.tswjScore.setText(model.getText4());
						// Rank sets the team colours: 1 makes home red, 2 makes home blue, 3 makes
						// guest red, 4 makes guest blue, and any other value leaves both black.
						// Each branch sets both teams, so colours from a recycled view never carry
						// over.
						if(model.getRank() == 1){
							holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
							holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						} else if(model.getRank() == 2){
							holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
							holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						}else if(model.getRank() == 3){
							holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
							holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
						}else if(model.getRank() == 4){
							holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
							holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
						}else{
							holder.tswjHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
							holder.tswjGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						}
						// Count colours the handicap column: 1 is red, 2 is blue, and anything
						// else is black.
						if(model.getCount()==1){
							holder.tswjHandicap.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
						}else if(model.getCount()==2){
							holder.tswjHandicap.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
						}else{
							holder.tswjHandicap.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						}
					}
					// League, home, guest and handicap texts are filled for highlighted and
					// ordinary rows alike; only the time and the colours differ between them.
					holder.tswjLeague.setText(model
							.getText2());
					holder.tswjHome
							.setText(model.getText3());
					holder.tswjGuest.setText(model.getText5());
					holder.tswjHandicap.setText(model
							.getText6());
				}

				break;
			case 4:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_plzs_item, null);
					holder = new ChildViewHolder();
					holder.viewType=4;
					holder.plzsItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_plzs_item);
					holder.plzsTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_plzs_title);
					holder.plzsTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_title);
					holder.plzsType = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_type);
					holder.plzsWin = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_win);
					holder.plzsDraw = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_zs);
					holder.plzsLose = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_lose);
					holder.plzsWinRate = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_winp);
					holder.plzsDq = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_dq);
					holder.plzsDraw2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_zs2);
					holder.plzsXq = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_xq);
					holder.plzsWinRate2 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_plzs_winp2);
				}
				convertView.setTag(holder);
				
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.plzsItemLayout.setVisibility(View.GONE);
					holder.plzsTitleLayout.setVisibility(View.VISIBLE);
					holder.plzsTitle.setText(model.getHeaderText());
					// This layout tints the whole title layout with the team colour, unlike types
					// 2/3 and 5, which tint only the title text.
					AppUtils.setBackgroundByMode(holder.plzsTitleLayout,R.color.fx_team_color,R.color.fx_team_skin_yj);

				} else {
					holder.plzsItemLayout.setVisibility(View.VISIBLE);
					holder.plzsTitleLayout.setVisibility(View.GONE);
					
					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.plzsItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
					} else {
						AppUtils.setBackgroundByMode(holder.plzsItemLayout,R.color.white,R.color.fx_item_skin_yj);
					}
					// Live rows keep only the type column and the next two, hiding the other six
					// columns. The non-live branch makes all six visible again, so a recycled view
					// never keeps the reduced set.
					if(model.isLive()){
						holder.plzsLose.setVisibility(View.GONE);
						holder.plzsWinRate.setVisibility(View.GONE);
						holder.plzsDq.setVisibility(View.GONE);
						holder.plzsDraw2.setVisibility(View.GONE);
						holder.plzsXq.setVisibility(View.GONE);
						holder.plzsWinRate2.setVisibility(View.GONE);

						holder.plzsType.setText(model.getDetailB1());
						// In live rows, detail B2 and B3 are parsed as HTML through Html.fromHtml,
						// so markup in them is rendered as styled text. Non-live rows set the same
						// fields as plain text.
						holder.plzsWin.setText(Html.fromHtml(model.getDetailB2()));
						holder.plzsDraw.setText(Html.fromHtml(model.getDetailB3()));
					}else{
						holder.plzsLose.setVisibility(View.VISIBLE);
						holder.plzsWinRate.setVisibility(View.VISIBLE);
						holder.plzsDq.setVisibility(View.VISIBLE);
						holder.plzsDraw2.setVisibility(View.VISIBLE);
						holder.plzsXq.setVisibility(View.VISIBLE);
						holder.plzsWinRate2.setVisibility(View.VISIBLE);

						// Non-live rows map detail B1 to B9 onto the nine columns in layout order.
						holder.plzsType.setText(model.getDetailB1());
						holder.plzsWin.setText(model.getDetailB2());
						holder.plzsDraw.setText(model.getDetailB3());
						holder.plzsLose.setText(model.getDetailB4());
						holder.plzsWinRate.setText(model.getDetailB5());
						holder.plzsDq.setText(model.getDetailB6());
						holder.plzsDraw2.setText(model.getDetailB7());
						holder.plzsXq.setText(model.getDetailB8());
						holder.plzsWinRate2.setText(model.getDetailB9());
					}
				}
				break;
			case 5:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_lspk_item, null);
					holder = new ChildViewHolder();
					holder.viewType=5;
					holder.lspkItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_lspk_item);
					holder.lspkTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_lspk_title);
					holder.lspkTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_title);
					holder.lspkSs = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_ss);
					holder.lspkTime = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_time);
					holder.lspkHome = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_home);
					holder.lspkScore = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_score);
					holder.lspkGuest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_guest);
					holder.lspkFc = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_fc);
					holder.lspkPk = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_pk);
					holder.lspkPl = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_lspk_pl);
				}
				convertView.setTag(holder);
				
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.lspkItemLayout.setVisibility(View.GONE);
					holder.lspkTitleLayout.setVisibility(View.VISIBLE);
					holder.lspkTitle.setText(model.getHeaderText());
					// Header text here gets the team colour on the title text view, the same as
					// the type 2/3 header.
					AppUtils.setBackgroundByMode((View) holder.lspkTitle,R.color.fx_team_color,R.color.fx_team_skin_yj);
					
				} else {
					holder.lspkItemLayout.setVisibility(View.VISIBLE);
					holder.lspkTitleLayout.setVisibility(View.GONE);

					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.lspkItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
					} else {
						AppUtils.setBackgroundByMode(holder.lspkItemLayout,R.color.white,R.color.fx_item_skin_yj);
					}

					// Odds fields 1 to 7 go straight into the first seven columns. The eighth is
					// parsed as HTML so its markup renders.
					holder.lspkSs.setText(model.getOddsNow1());
					holder.lspkTime.setText(model.getOddsNow2());
					holder.lspkHome
							.setText(model.getOddsNow3());
					holder.lspkScore.setText(model.getOddsNow4());
					holder.lspkGuest.setText(model.getOddsNow5());
					holder.lspkFc.setText(model.getOddsNow6());
					holder.lspkPk.setText(model.getOddsNow7());
					holder.lspkPl.setText(Html.fromHtml(model
							.getOddsNow8()));
					// Same rank-to-colour mapping as the type 2/3 rows: 1 and 2 colour the home
					// team red or blue, 3 and 4 colour the guest team red or blue, and anything
					// else leaves both black.
					if(model.getRank() == 1){
						holder.lspkHome.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
						holder.lspkGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
					} else if(model.getRank() == 2){
						holder.lspkHome.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
						holder.lspkGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
					}else if(model.getRank() == 3){
						holder.lspkHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.lspkGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
					}else if(model.getRank() == 4){
						holder.lspkHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.lspkGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
					}else{
						holder.lspkHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.lspkGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
					}
				}
				
				break;
			case 6:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_wlsc_item, null);
					holder = new ChildViewHolder();
					holder.viewType=6;
					holder.wlscItemLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_wlsc_item);
					holder.wlscTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_zq_wlsc_title);
					holder.wlscTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_title);
					holder.wlscTime = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_time);
					holder.wlscLeague = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_league);
					holder.wlscHome = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_home);
					holder.wlscGuest = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
					holder.wlscDays = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_days);
				}
				convertView.setTag(holder);
				
				// The header for this type sets only the title text and applies no background
				// call.
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.wlscItemLayout.setVisibility(View.GONE);
					holder.wlscTitleLayout.setVisibility(View.VISIBLE);
					holder.wlscTitle.setText(model.getHeaderText());
				
				} else {
					holder.wlscItemLayout.setVisibility(View.VISIBLE);
					holder.wlscTitleLayout.setVisibility(View.GONE);
					// Highlighted rows show detail A1 as-is with both teams in black. Ordinary
					// rows format A1 as yy/MM/dd and colour by rank: 1 makes home red and guest
					// black, and 2 does the reverse.
					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.wlscItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
						holder.wlscTime.setText(model.getDetailA1());
						holder.wlscHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						holder.wlscGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
					} else {
						AppUtils.setBackgroundByMode(holder.wlscItemLayout,R.color.white,R.color.fx_item_skin_yj);
						holder.wlscTime.setText(AppUtils.formatDate(
								model.getDetailA1(),
								"yy/MM/dd"));
						if(model.getRank() == 1){
							holder.wlscHome.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
							holder.wlscGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
						} else if(model.getRank() == 2){
							holder.wlscHome.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
							holder.wlscGuest.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
						}
					}
					// League, home, guest and days columns come from details A2 to A5, whatever
					// the highlight state.
					holder.wlscLeague.setText(model
							.getDetailA2());
					holder.wlscHome
							.setText(model.getDetailA3());
					holder.wlscGuest.setText(model.getDetailA4());
					holder.wlscDays.setText(model.getDetailA5());
				}
				
					break;
			case 9:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_xstj_item, null);
					holder = new ChildViewHolder();
					holder.viewType=9;
					holder.xstjItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_xstj_item);
					holder.xstjTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_xstj_tj);
					holder.xstjTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_tj);
					holder.xstjTeam = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_team);
					holder.xstjZs = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_zs);
					holder.xstjPl = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_xstj_pl);
					holder.xstjSxppl = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_xstj_sxppl);
				}
				convertView.setTag(holder);
				
				// Type 9 header rows use the white item background on the title layout instead of
				// the team colour.
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.xstjItemLayout.setVisibility(View.GONE);
					holder.xstjTitleLayout.setVisibility(View.VISIBLE);
					holder.xstjTitle.setText(model.getHeaderText());
					AppUtils.setBackgroundByMode(holder.xstjTitleLayout,R.color.white,R.color.fx_item_skin_yj);
				} else {
					holder.xstjItemLayout.setVisibility(View.VISIBLE);
					holder.xstjTitleLayout.setVisibility(View.GONE);

					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.xstjItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
					} else {
						AppUtils.setBackgroundByMode(holder.xstjItemLayout,R.color.white,R.color.fx_item_skin_yj);
					}
					// Side A fields 1 to 4 fill the team, zs, pl and sxppl columns in order.
					holder.xstjTeam.setText(model.getSideA1());
					holder.xstjZs
							.setText(model.getSideA2());
					holder.xstjPl.setText(model.getSideA3());
					holder.xstjSxppl.setText(model
							.getSideA4());
				}
				
				break;
			case 7:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_yjzr_item, null);
					holder = new ChildViewHolder();
					holder.viewType=7;
					holder.yjzrItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_yjzr_item);
					holder.yjzrTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_yjzr_title);
					holder.yjzrTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_title);
					holder.yjzrZx1 = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_yjzr_zx1);
					holder.yjzrZx2 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_yjzr_zx2);
					holder.yjzrZx3 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_yjzr_zx3);
					holder.yjzrHb1 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_yjzr_hb1);
					holder.yjzrHb2 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_yjzr_hb2);
					holder.yjzrHb3 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_yjzr_hb3);
				}
				convertView.setTag(holder);
				
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.yjzrItemLayout.setVisibility(View.GONE);
					holder.yjzrTitleLayout.setVisibility(View.VISIBLE);
					holder.yjzrTitle.setText(model.getHeaderText());
				} else {
					holder.yjzrItemLayout.setVisibility(View.VISIBLE);
					holder.yjzrTitleLayout.setVisibility(View.GONE);

					// Highlighted rows hide the first two columns on each side and centre the
					// third, so only side B3 and B6 show, centred. The four hidden views keep
					// whatever text they last had.
					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.yjzrItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
						holder.yjzrZx1.setVisibility(View.GONE);
						holder.yjzrZx2.setVisibility(View.GONE);
						holder.yjzrHb1.setVisibility(View.GONE);
						holder.yjzrHb2.setVisibility(View.GONE);
						holder.yjzrZx3.setGravity(Gravity.CENTER_HORIZONTAL
								| Gravity.CENTER_VERTICAL);
						holder.yjzrHb3.setGravity(Gravity.CENTER_HORIZONTAL
								| Gravity.CENTER_VERTICAL);
					} else {
						// Ordinary rows make all four columns visible again and reset the third
						// columns to left alignment. Without this, a view recycled from a
						// highlighted row would stay centred with columns missing.
						AppUtils.setBackgroundByMode(holder.yjzrItemLayout,R.color.white,R.color.fx_item_skin_yj);
						holder.yjzrZx1.setVisibility(View.VISIBLE);
						holder.yjzrZx2.setVisibility(View.VISIBLE);
						holder.yjzrHb1.setVisibility(View.VISIBLE);
						holder.yjzrHb2.setVisibility(View.VISIBLE);
						holder.yjzrZx1.setText(model.getSideB1());
						holder.yjzrZx2.setText(model.getSideB2());
						holder.yjzrHb1.setText(model.getSideB4());
						holder.yjzrHb2.setText(model.getSideB5());
						holder.yjzrZx3.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
						holder.yjzrHb3.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
					}
					// The third column on each side (side B3 and B6) is filled for both
					// highlighted and ordinary rows.
					holder.yjzrZx3.setText(model.getSideB3());
					holder.yjzrHb3.setText(model.getSideB6());
				}
				
				break;
			case 8:
				if (convertView != null) {
					holder =  (ChildViewHolder) convertView.getTag();
				}
				if (convertView == null || holder == null || holder.viewType != model.getRowType()) {
					convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_stqk_item, null);
					holder = new ChildViewHolder();
					holder.viewType=8;
					holder.stqkItemLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_stqk_item);
					holder.stqkTitleLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_stqk_title);
					holder.stqkTitle = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_title);
					holder.stqkQd = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_qd);
					holder.stqkQy = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_qy);
					holder.stqkWz = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_stqk_wz);
					holder.stqkYy = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_stqk_yy);
					holder.stqkBz = (TextView) convertView
							.findViewById(R.id.tv_fenxi_lq_stqk_bz);
				}
				convertView.setTag(holder);
				
				// As with type 9, the header uses the white item background on the title layout.
				if (model.getHeaderText() != null && !model.getHeaderText().equals("")) {
					holder.stqkItemLayout.setVisibility(View.GONE);
					holder.stqkTitleLayout.setVisibility(View.VISIBLE);
					holder.stqkTitle.setText(model.getHeaderText());
					AppUtils.setBackgroundByMode(holder.stqkTitleLayout,R.color.white,R.color.fx_item_skin_yj);
				} else {
					holder.stqkItemLayout.setVisibility(View.VISIBLE);
					holder.stqkTitleLayout.setVisibility(View.GONE);

					if (model.isHighlighted()) {
						AppUtils.setBackgroundByMode(holder.stqkItemLayout,R.color.fx_head_color,R.color.fx_head_color_skin_yj);
					} else {
						AppUtils.setBackgroundByMode(holder.stqkItemLayout,R.color.white,R.color.fx_item_skin_yj);
					}
					// Details A1 to A4 fill the first four columns, and the last column takes A6.
					holder.stqkQd.setText(model.getDetailA1());
					holder.stqkQy.setText(model.getDetailA2());
					holder.stqkWz.setText(model.getDetailA3());
					holder.stqkYy.setText(model.getDetailA4());
					holder.stqkBz.setText(model.getDetailA6());
				}


				break;
			default:
				convertView = null;
				break;
		}

		// Returns the inflated or reused view for the typed rows; the flagged and enabled rows
		// have already returned earlier.
		return convertView;
	}
	

	
	/**根据不同情况取出以下两种不同的VIEW
	 * 1. 广告
	 * 2. 空页
	 */
	private View createStatusView(FenxiRow fenxiRow){
		// Decides between the two views by asking MatchEntry.isUnseen about the row's match model,
		// using its league index and item index; getMatchModel must therefore be non-null for
		// enabled rows.
		View statusView = null;
		
		//广告页
		if(MatchEntry.isUnseen(fenxiRow.getMatchModel().getLeagueIndex(),fenxiRow.getMatchModel().getItemIndex())){
			// The ad view comes from AppUtils.createAdView, built from this adapter's context and
			// the row's match model, with null as its third argument.
			statusView=AppUtils.createAdView(this.context,fenxiRow.getMatchModel(),null);
		}else{
			//空页
			LayoutInflater inflater=LayoutInflater.from(context);
			// Otherwise it inflates the empty layout with no parent. The result is a fresh view
			// each time, so it is never recycled through a holder.
			statusView=inflater.inflate(R.layout.empty,null);
		}
		return statusView;
	}
}
