/*
 * Binds a list of odds changes, one row per OddsChangeItem, colouring each odds value against the
 * row after it. When clientType is 1 and displayMode is 3 it uses the oupei change layout with a
 * two-line time and also fills back percent and the three kl values; otherwise it uses the yapei
 * layout. Holders are made on first inflate and taken back from the view tag on reuse.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.model.OddsChangeItem;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;

import java.util.List;

class HandicapChangeAdapter extends BaseListAdapter<OddsChangeItem> {
	/**
	 * Tab index from the constructor; 3 selects oupei mode under clientType 1, and 1 or 2 allow
	 * highlighting of odds2.
	 */
	int displayMode;
	boolean highlight;

	public HandicapChangeAdapter(List<OddsChangeItem> items, Context context, boolean highlight, int tabIndex) {
		super(items, context);
		this.highlight = highlight;
		this.displayMode = tabIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		HandicapChangeHolder holder;
		boolean isOuPeiMode = (ScoreApplication.clientType == 1 && displayMode == 3);

		if (view != null) {
			holder = (HandicapChangeHolder) view.getTag();
		} else {
			holder = new HandicapChangeHolder();
			int layoutId = isOuPeiMode ? R.layout.fenxi_zq_oupei_change_item : R.layout.fenxi_zq_yapei_change_item;
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.line_zq_yapei_change_item);
			holder.odds1Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
			holder.odds2Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
			holder.odds3Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
			holder.timeText = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_time);
			holder.backPercentText = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_backpercent);
			holder.kl1Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_kl1);
			holder.kl2Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_kl2);
			holder.kl3Text = (TextView) view.findViewById(R.id.tv_fenxi_zq_yapei_kl3);
			view.setTag(holder);
		}

		OddsChangeItem item = items.get(position);
		// Oupei mode puts MM-dd and HH:mm on separate lines; other modes keep them on one line.
		holder.timeText.setText(AppUtils.formatDate(item.getTime(), isOuPeiMode ? "MM-dd\nHH:mm" : "MM-dd HH:mm"));

		if (position % 2 != 0) {
			AppUtils.setBackgroundByMode(holder.rowLayout, R.color.white2, R.color.fx_item_skin_yj2);
		} else {
			AppUtils.setBackgroundByMode(holder.rowLayout, R.color.white, R.color.fx_item_skin_yj);
		}

		// Highlighting reaches only the odds2 cell and only in displayMode 1 or 2, so mode 3 never
		// highlights even when the flag is set.
		boolean shouldHighlight = highlight && (displayMode == 1 || displayMode == 2);

		// the last row compares against itself
		OddsChangeItem next = position < items.size() - 1 ? items.get(position + 1) : item;

		// With three rows, row 0 is compared with row 1, row 1 with row 2, and row 2 with itself.
		AppUtils.setColoredText(holder.odds1Text, item.getOdds1(), next.getOdds1(), false);
		AppUtils.setColoredTextFormatted(holder.odds2Text, item.getOdds2(), next.getOdds2(), false, shouldHighlight);
		AppUtils.setColoredText(holder.odds3Text, item.getOdds3(), next.getOdds3(), false);

		// Outside oupei mode these holder fields are left untouched.
		if (isOuPeiMode) {
			holder.backPercentText.setText(item.getBackPercent());
			AppUtils.setTextByValueColor(holder.kl1Text, item.getKl1());
			AppUtils.setTextByValueColor(holder.kl2Text, item.getKl2());
			AppUtils.setTextByValueColor(holder.kl3Text, item.getKl3());
		}

		return view;
	}

	class HandicapChangeHolder {
		LinearLayout rowLayout;
		TextView odds1Text;
		TextView odds2Text;
		TextView odds3Text;
		TextView timeText;
		TextView backPercentText;
		TextView kl1Text;
		TextView kl2Text;
		TextView kl3Text;
	}
}
