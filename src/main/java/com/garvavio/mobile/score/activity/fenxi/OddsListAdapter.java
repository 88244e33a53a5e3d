/*
 * Binds basketball odds rows, each an OddsRow, showing win and lose columns only. Simple rows use
 * a skin-dependent layout, a row whose key is "0" gets a freshly inflated stats block, and every
 * other row is a company row that reuses convertView through an OddsListHolder with marker 1.
 * Tapping a company row reports its key and oddsType to clickHandler through
 * OddsItemClickListener.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

class OddsListAdapter extends BaseListAdapter<OddsRow> {
	/**
	 * The click listener reads this field when a row is tapped, so changing it later affects
	 * listeners already attached.
	 */
	int oddsType;
	AnalysisCallback clickHandler;

	public OddsListAdapter(List<OddsRow> items, Context context, AnalysisCallback handler, int oddsType) {
		super(items, context);
		this.oddsType = oddsType;
		this.clickHandler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OddsRow item = items.get(position);
		View view = convertView;

		if (item.simpleRow) {
			if (ThemeUtils.isYjSkin()) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			// Key "0" marks the stats row, checked only after simpleRow; the key must not be null.
			if (item.getKey().equals("0")) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_oupei_tj_item, null);
				((TextView) view.findViewById(R.id.tvMax_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvMin_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvAvg_cp)).setText(ResourceUtil.getString(R.string.fenxi_cp));
				((TextView) view.findViewById(R.id.tvMax_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tvMin_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tvAvg_js)).setText(ResourceUtil.getString(R.string.fenxi_js));
				((TextView) view.findViewById(R.id.tv_oupei_win2)).setText(item.getCpWin());
				((TextView) view.findViewById(R.id.tv_oupei_lose2)).setText(item.getCpLose());
				// Each js cell is compared through setColoredText with the cp value of the same
				// outcome and block; the blocks use getter suffixes none, 2, 3 and view ids 3, 5,
				// 7.
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win3), item.getJsWin(),
						item.getCpWin(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose3), item.getJsLose(),
						item.getCpLose(), false);
				((TextView) view.findViewById(R.id.tv_oupei_win4)).setText(item.getCpWin2());
				((TextView) view.findViewById(R.id.tv_oupei_lose4)).setText(item.getCpLose2());
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win5), item.getJsWin2(),
						item.getCpWin2(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose5), item.getJsLose2(),
						item.getCpLose2(), false);
				((TextView) view.findViewById(R.id.tv_oupei_win6)).setText(item.getCpWin3());
				((TextView) view.findViewById(R.id.tv_oupei_lose6)).setText(item.getCpLose3());
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_win7), item.getJsWin3(),
						item.getCpWin3(), false);
				AppUtils.setColoredText((TextView) view.findViewById(R.id.tv_oupei_lose7), item.getJsLose3(),
						item.getCpLose3(), false);
			} else {
				OddsListHolder holder = view != null ? (OddsListHolder) view.getTag() : null;
				// Reuse needs a holder with marker 1; stats and simple views set no tag here, so
				// they force a fresh inflate.
				if (view == null || holder == null || holder.marker != 1) {
					view = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_oupei_item, null);
					holder = new OddsListHolder();
					holder.marker = 1;
					holder.companyText = (TextView) view.findViewById(R.id.tv_company);
					holder.cpWinText = (TextView) view.findViewById(R.id.tv_cp_win);
					holder.cpLoseText = (TextView) view.findViewById(R.id.tv_cp_lose);
					holder.jsWinText = (TextView) view.findViewById(R.id.tv_js_win);
					holder.jsLoseText = (TextView) view.findViewById(R.id.tv_js_lose);
					view.setTag(holder);
				}
				// Parity counts every row kind: position 0 gets selector_bg_fx_item and position 1
				// selector_bg_fx_item2, each with a yj skin variant.
				if (position % 2 == 0) {
					AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item,
							R.drawable.selector_bg_fx_item_skin_yj);
				} else {
					AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item2,
							R.drawable.selector_bg_fx_item_skin_yj2);
				}
				// Set on every bind so a recycled view reports the row now shown.
				view.setOnClickListener(new OddsItemClickListener(this, item));
				holder.companyText.setText(item.getCompany());
				holder.cpWinText.setText(item.getCpWin());
				holder.cpLoseText.setText(item.getCpLose());
				AppUtils.setColoredText(holder.jsWinText, item.getJsWin(), item.getCpWin(), false);
				AppUtils.setColoredText(holder.jsLoseText, item.getJsLose(), item.getCpLose(), false);
			}
		}
		return view;
	}

	/**
	 * marker is 1 once the holder is filled and is checked before a view is reused.
	 */
	class OddsListHolder {
		int marker;
		TextView companyText;
		TextView cpWinText;
		TextView cpLoseText;
		TextView jsWinText;
		TextView jsLoseText;
	}
}
