/*
 * Builds each row of a list of ScoreRow items in one of four ways. Enabled items get a freshly
 * inflated simple row whose layout follows night mode. Type 2 items come from buildView on the
 * item's own row view. Type 1 items become a header with fixed captions. The rest become odds rows
 * whose current values are colored against the first values, with backgrounds alternating by
 * position and a click that reports the row to owner. Header and odds rows share one layout and a
 * cached YapeiViewHolder.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.callback.AnalysisCallback;

import java.util.List;

class YapeiAdapter extends BaseListAdapter<ScoreRow> {
	/**
	 * Receives company clicks through YapeiItemClickListener. With the two-argument constructor it
	 * stays null, viewType stays 0 and showRatio stays false.
	 */
	AnalysisCallback owner;
	int viewType;
	/**
	 * When true, first2 is shown as HTML built by NumberFormatter, and the flag is also passed to
	 * setColoredTextFormatted for now2.
	 */
	boolean showRatio;

	public YapeiAdapter(List<ScoreRow> rows, Context context) {
		super(rows, context);
	}

	public YapeiAdapter(List<ScoreRow> rows, Context context,
			AnalysisCallback owner, int viewType, boolean showRatio) {
		super(rows, context);
		this.owner = owner;
		this.viewType = viewType;
		this.showRatio = showRatio;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YapeiViewHolder holder;
		ScoreRow item = items.get(position);
		// Enabled rows ignore convertView, inflate anew on every call and get no holder.
		if (item.enabled) {
			int res = 0;
			if (ThemeUtils.isNightMode())
				res = R.layout.fenxi_zq_simplerow_item2;
			else
				res = R.layout.fenxi_zq_simplerow_item;
			convertView = LayoutInflater.from(context).inflate(res, null);
		} else {
			if (item.getType() == 2)
				return buildView(item.getRowView());

			int layout = R.layout.fenxi_zq_yapei_item;
			// The view id doubles as a marker: setId(layout) below tags views built here, and a
			// recycled view is reused only when its id equals that layout id. A view not marked
			// this way is replaced by a new inflation.
			if (convertView == null || convertView.getId() != layout) {
				holder = new YapeiViewHolder();

				convertView = LayoutInflater.from(context).inflate(layout,
						null);
				holder.company = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_company);
				holder.first1 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_first1);
				holder.first2 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_first2);
				holder.first3 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_first3);
				holder.now1 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_now1);
				holder.now2 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_now2);
				holder.now3 = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_now3);
				holder.changeView = (TextView) convertView
						.findViewById(R.id.tv_fenxi_zq_yapei_changeview);
				holder.changeImage = (LinearLayout) convertView
						.findViewById(R.id.img_fenxi_zq_yapei_changeview);

				holder.lineLayout = (LinearLayout) convertView
						.findViewById(R.id.line_zq_yapei_item);
				// Writing the layout id as the view id is what lets the check above recognise this
				// view the next time it is recycled.
				convertView.setId(layout);
				convertView.setTag(holder);
			} else {
				holder = (YapeiViewHolder) convertView.getTag();
			}
			if (item.getType() == 1) {
				AppUtils.setBackgroundByMode(convertView,
						R.color.fx_head_color, R.color.fx_head_color_skin_yj);

				// The header shows the changeView caption in place of changeImage, and odds rows
				// swap the two back, so both branches must set both visibilities.
				holder.changeView.setVisibility(View.VISIBLE);
				holder.changeView.setText(ResourceUtil.getString(
						ScoreApplication.getAppContext(), R.string.fenxi_b));
				// The header row clears the click listener, so a view recycled from a data row
				// does not keep its old listener.
				convertView.setOnClickListener(null);
				holder.changeImage.setVisibility(View.GONE);
				holder.company.setText(ResourceUtil.getString(ScoreApplication
						.getAppContext(), R.string.fenxi_gs));
				holder.first2.setText(ResourceUtil.getString(
						ScoreApplication.getAppContext(), R.string.fenxi_cp));
				holder.now2.setText(ResourceUtil.getString(
						ScoreApplication.getAppContext(), R.string.fenxi_js));
				// The side columns are blanked because a view recycled from an odds row may still
				// hold its text.
				holder.first1.setText("");
				holder.first3.setText("");
				holder.now1.setText("");
				holder.now3.setText("");
			} else {
				// A new listener is set on each bind, so a click reports this position's item and
				// not the item the view was first built for.
				convertView.setOnClickListener(new YapeiItemClickListener(this,
						item));

				holder.changeView.setVisibility(View.GONE);
				holder.changeImage.setVisibility(View.VISIBLE);
				holder.company.setText(item.getCompany());
				holder.first1.setText(item.getFirst1());
				if (showRatio) {
					holder.first2.setText(Html.fromHtml(NumberFormatter.formatNumber(item
							.getFirst2())));
				} else {
					holder.first2.setText(item.getFirst2());
				}
				holder.first3.setText(item.getFirst3());
				// Each current value is compared with its first value by AppUtils, with viewType
				// == 1 as the flag. The middle column also gets showRatio.
				AppUtils.setColoredText(holder.now1, item.getNow1(),
						item.getFirst1(), viewType == 1);
				AppUtils.setColoredTextFormatted(holder.now2, item.getNow2(),
						item.getFirst2(), viewType == 1, showRatio);
				AppUtils.setColoredText(holder.now3, item.getNow3(),
						item.getFirst3(), viewType == 1 ? true : false);

				// Odd positions take selector_bg_fx_item and even ones selector_bg_fx_item2, so
				// positions 3 and 4 differ. Each call's second resource is the alternative that
				// setBackgroundByMode picks by mode.
				if (position % 2 != 0) {
					AppUtils.setBackgroundByMode(convertView,
							R.drawable.selector_bg_fx_item,
							R.drawable.selector_bg_fx_item_skin_yj);
				} else {
					AppUtils.setBackgroundByMode(convertView,
							R.drawable.selector_bg_fx_item2,
							R.drawable.selector_bg_fx_item_skin_yj2);
				}
			}
		}
		return convertView;
	}

	/**
	 * Caches the views looked up at inflation, so rebinding a reused view skips findViewById.
	 */
	class YapeiViewHolder {
		TextView company;
		TextView first1;
		TextView first2;
		TextView first3;
		TextView now1;
		TextView now2;
		TextView now3;
		TextView changeView;
		LinearLayout changeImage;
		LinearLayout lineLayout;
	}

}
