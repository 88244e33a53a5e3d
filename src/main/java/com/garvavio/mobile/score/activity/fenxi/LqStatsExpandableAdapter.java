/*
 * Binds the child rows of grouped basketball statistics, each child a StatsItem in its section.
 * Simple rows get a skin-dependent simple layout inflated fresh; other rows reuse convertView when
 * it has a tag, but look up a new LqStatsHolder on every bind and colour headers and alternating
 * rows. Names show black, or orange when the item's highlight text is not blank.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

class LqStatsExpandableAdapter extends BaseGroupAdapter<StatsItem> {

	public LqStatsExpandableAdapter(List<DetailSection<StatsItem>> sections, Context context) {
		super(sections, context);
	}

	@Override
	public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		StatsItem item = groups.get(groupPos).children.get(childPos);

		if (item.simpleRow) {
			if (ThemeUtils.isYjSkin()) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			LqStatsHolder holder = view != null ? (LqStatsHolder) view.getTag() : null;
			// Any non-null tag is enough for reuse, and simple-row views set none here, so they
			// are never reused for stats rows.
			if (view == null || holder == null) {
				view = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_tj_item, null);
			}
			// The holder is rebuilt on each bind instead of being read from the tag, so the tag
			// only marks a view as having the stats layout.
			holder = new LqStatsHolder();
			holder.rowLayout = (LinearLayout) view.findViewById(R.id.line_lq_tj_item);
			holder.nameText = (TextView) view.findViewById(R.id.fx_lq_tj_qy);
			holder.scoreText = (TextView) view.findViewById(R.id.fx_lq_tj_sc);
			holder.tlText = (TextView) view.findViewById(R.id.fx_lq_tj_tl);
			holder.threeFText = (TextView) view.findViewById(R.id.fx_lq_tj_3f);
			holder.fqText = (TextView) view.findViewById(R.id.fx_lq_tj_fq);
			holder.lbText = (TextView) view.findViewById(R.id.fx_lq_tj_lb);
			holder.zgText = (TextView) view.findViewById(R.id.fx_lq_tj_zg);
			holder.fgText = (TextView) view.findViewById(R.id.fx_lq_tj_fg);
			holder.dfText = (TextView) view.findViewById(R.id.fx_lq_tj_df);
			view.setTag(holder);

			if (item.isHeader()) {
				AppUtils.setBackgroundByMode(holder.rowLayout, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
			} else {
				// childPos parity counts header children too, so a header at 0 makes the first
				// data row, at 1, use white2.
				AppUtils.setBackgroundByMode(holder.rowLayout,
						childPos % 2 == 0 ? R.color.white : R.color.white2,
						childPos % 2 == 0 ? R.color.fx_item_skin_yj : R.color.fx_item_skin_yj2);
			}

			holder.nameText.setText(item.getName());
			// Black is set first so a recycled view does not keep orange from an earlier
			// highlighted row; getHighlight must not be null because it is trimmed.
			holder.nameText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
			if (!item.getHighlight().trim().equals("")) {
				holder.nameText.setTextColor(Color.parseColor("#FF6600"));
			}

			holder.scoreText.setText(item.getScore());
			holder.tlText.setText(item.getTl());
			holder.threeFText.setText(item.get3F());
			holder.fqText.setText(item.getFq());
			holder.lbText.setText(item.getLb());
			holder.zgText.setText(item.getZg());
			holder.fgText.setText(item.getFg());
			holder.dfText.setText(item.getDf());
		}
		return view;
	}

	class LqStatsHolder {
		LinearLayout rowLayout;
		TextView nameText;
		TextView scoreText;
		TextView tlText;
		TextView threeFText;
		TextView fqText;
		TextView lbText;
		TextView zgText;
		TextView fgText;
		TextView dfText;
	}
}
