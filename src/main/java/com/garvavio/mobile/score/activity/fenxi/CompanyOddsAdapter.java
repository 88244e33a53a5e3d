/*
 * Binds analysis odds rows to list views, choosing per row between a skin-dependent simple-row
 * layout, a view built by buildView from the item's payload, a header with a company button, a
 * stats block, and a per-company odds row. Only the company row reuses convertView, through a
 * CompanyOddsHolder tagged with marker 1; every other kind inflates a new view on each call.
 * Clicks go back through clickHandler: header buttons via CompanyHeaderClickListener and company
 * rows via CompanyItemClickListener.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

class CompanyOddsAdapter extends BaseListAdapter<CompanyOddsItem> {
	/**
	 * The listeners read this field when a click happens, so replacing it also affects listeners
	 * already attached.
	 */
	AnalysisCallback clickHandler;

	public CompanyOddsAdapter(List<CompanyOddsItem> items, Context context, AnalysisCallback handler) {
		super(items, context);
		this.clickHandler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompanyOddsItem item = items.get(position);
		View view = convertView;

		// Checked before the row type, so a simple row always gets the simple layout whatever else
		// it is; variant 2 is used under the yj skin, and convertView is ignored.
		if (item.simpleRow) {
			if (ThemeUtils.isYjSkin()) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			// The branch order sets precedence: rowType 2, then 1, then isStatsRow, then the
			// company row, so a type 1 row that is also a stats row shows as the header.
			if (item.getRowType() == 2) {
				view = buildView(item.getPayload());
			} else if (item.getRowType() == 1) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_oupei_header, null);
				((Button) view.findViewById(R.id.btn_company)).setOnClickListener(new CompanyHeaderClickListener(this, item));
			} else if (item.isStatsRow()) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_oupei_tj_item, null);
				((TextView) view.findViewById(R.id.tvMax_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvMin_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvAvg_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvMax_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tvMin_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tvAvg_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tv_oupei_win2)).setText(item.getCpWin());
				((TextView) view.findViewById(R.id.tv_oupei_draw2)).setText(item.getCpDraw());
				((TextView) view.findViewById(R.id.tv_oupei_lose2)).setText(item.getCpLose());
				// Each js cell is drawn by setColoredText with the cp value of the same outcome
				// and block as its comparison; the blocks use getter suffixes none, 2, 3 and view
				// ids 3, 5, 7.
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win3), item.getJsWin(), item.getCpWin(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_draw3), item.getJsDraw(), item.getCpDraw(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose3), item.getJsLose(), item.getCpLose(), false);
				((TextView) view.findViewById(R.id.tv_oupei_win4)).setText(item.getCpWin2());
				((TextView) view.findViewById(R.id.tv_oupei_draw4)).setText(item.getCpDraw2());
				((TextView) view.findViewById(R.id.tv_oupei_lose4)).setText(item.getCpLose2());
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win5), item.getJsWin2(), item.getCpWin2(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_draw5), item.getJsDraw2(), item.getCpDraw2(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose5), item.getJsLose2(), item.getCpLose2(), false);
				((TextView) view.findViewById(R.id.tv_oupei_win6)).setText(item.getCpWin3());
				((TextView) view.findViewById(R.id.tv_oupei_draw6)).setText(item.getCpDraw3());
				((TextView) view.findViewById(R.id.tv_oupei_lose6)).setText(item.getCpLose3());
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win7), item.getJsWin3(), item.getCpWin3(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_draw7), item.getJsDraw3(), item.getCpDraw3(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose7), item.getJsLose3(), item.getCpLose3(), false);
			} else {
				// A recycled view is reused only if its tag is a holder with marker 1; the simple,
				// header and stats branches attach no holder here, so their views force a fresh
				// inflate.
				CompanyOddsHolder holder = view != null ? (CompanyOddsHolder) view.getTag() : null;
				if (view == null || holder == null || holder.marker != 1) {
					view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_oupei_item, null);
					holder = new CompanyOddsHolder();
					holder.marker = 1;
					holder.companyText = (TextView) view.findViewById(R.id.tv_company);
					holder.cpText = (TextView) view.findViewById(R.id.tv_cp);
					holder.jsText = (TextView) view.findViewById(R.id.tv_js);
					holder.cpWinText = (TextView) view.findViewById(R.id.tv_cp_win);
					holder.cpDrawText = (TextView) view.findViewById(R.id.tv_cp_draw);
					holder.cpLoseText = (TextView) view.findViewById(R.id.tv_cp_lose);
					holder.jsWinText = (TextView) view.findViewById(R.id.tv_js_win);
					holder.jsDrawText = (TextView) view.findViewById(R.id.tv_js_draw);
					holder.jsLoseText = (TextView) view.findViewById(R.id.tv_js_lose);
					holder.companyTypeIcon = (ImageView) view.findViewById(R.id.img_companytype);
					view.setTag(holder);
				}
				// Parity counts every row kind, headers included: position 0 gets
				// selector_bg_fx_item, position 1 selector_bg_fx_item2, each with a yj skin
				// variant.
				if (position % 2 == 0) {
					AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
				} else {
					AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
				}
				holder.companyText.setText(item.getCompany());
				holder.cpText.setText(ResourceUtil.getString(R.string.fenxi_cp));
				holder.jsText.setText(ResourceUtil.getString(R.string.fenxi_js));
				holder.cpWinText.setText(item.getCpWin());
				holder.cpDrawText.setText(item.getCpDraw());
				holder.cpLoseText.setText(item.getCpLose());
				AppUtils.setColoredText(holder.jsWinText, item.getJsWin(), item.getCpWin(), false);
				AppUtils.setColoredText(holder.jsDrawText, item.getJsDraw(), item.getCpDraw(), false);
				AppUtils.setColoredText(holder.jsLoseText, item.getJsLose(), item.getCpLose(), false);
				// isMainCompany wins over isJysCompany, and resource 0 clears the icon so a
				// recycled view does not keep the previous row's badge.
				if (item.isMainCompany()) {
					holder.companyTypeIcon.setBackgroundResource(R.drawable.icon_company_main);
				} else if (item.isJysCompany()) {
					holder.companyTypeIcon.setBackgroundResource(R.drawable.icon_company_jys);
				} else {
					holder.companyTypeIcon.setBackgroundResource(0);
				}
				// A new listener is set on every bind so a recycled view reports the item now
				// shown.
				view.setOnClickListener(new CompanyItemClickListener(this, item));
			}
		}
		return view;
	}

	/**
	 * Holder for company rows; marker is set to 1 when it is filled and is what getView checks
	 * before reusing a view.
	 */
	class CompanyOddsHolder {
		int marker;
		TextView companyText;
		TextView cpText;
		TextView jsText;
		TextView cpWinText;
		TextView cpDrawText;
		TextView cpLoseText;
		TextView jsWinText;
		TextView jsDrawText;
		TextView jsLoseText;
		ImageView companyTypeIcon;
	}
}
