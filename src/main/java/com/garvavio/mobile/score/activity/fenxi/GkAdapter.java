/*
 * Builds list rows for GkHeaderItem data. Selected items get a freshly inflated simple row picked
 * by ThemeUtils.isAlternateStyle and filled with nothing. Other items reuse a cached
 * BasketballRowHolder to show home, type and guest text. Header rows are coloured differently from
 * normal rows.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

/**
 * Lists GkHeaderItem rows as home, type and guest text in one layout. items and context come from
 * BaseListAdapter.
 */
class GkAdapter extends BaseListAdapter<GkHeaderItem> {

	public GkAdapter(List<GkHeaderItem> data, Context context) {
		super(data, context);
	}
	/**
	 * Caches the row container and its three text cells, so a recycled view skips findViewById.
	 */
	private class BasketballRowHolder {
        LinearLayout lineContainer;
        TextView homeText;
        TextView typeText;
        TextView guestText;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GkHeaderItem fenxiItem = items.get(position);
		BasketballRowHolder holder;
		// Selected items always inflate a new view, set no tag and leave the holder unused.
		if (fenxiItem.selected) {
            if (ThemeUtils.isAlternateStyle())
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item2, null);
            else
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item, null);
        }
		else
		{
			holder = null;
	            if (convertView != null)
	                holder = (BasketballRowHolder) convertView.getTag();
	            // Unlike the expandable adapter, there is no row-kind check: any recycled view
	            // whose tag is a holder is reused. The cast above assumes any tag is a
	            // BasketballRowHolder.
	            if ((convertView == null) || (holder == null)) {
	                holder = new BasketballRowHolder();
	                convertView = LayoutInflater.from(context).inflate(
	                        R.layout.fenxi_lq_gk_item, null);
	                holder.lineContainer = (LinearLayout) convertView
	                        .findViewById(R.id.line_lq_gk_item);
	                holder.homeText = (TextView) convertView
	                        .findViewById(R.id.tv_fenxi_lq_gk_home);
	                holder.typeText = (TextView) convertView
	                        .findViewById(R.id.tv_fenxi_lq_gk_type);
	                holder.guestText = (TextView) convertView
	                        .findViewById(R.id.tv_fenxi_lq_gk_guest);
	                convertView.setTag(holder);
	            }

	            // Container and type cell are both recoloured on every bind, so a recycled view
	            // never keeps the colours of its previous row.
	            if (fenxiItem.isHeader()) {
                AppUtils.setBackgroundByMode(holder.lineContainer,
                        R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                AppUtils.setBackgroundByMode((View) holder.typeText,
                        R.color.fx_team_color, R.color.fx_head_color_skin_yj);
            } else {
                AppUtils.setBackgroundByMode(holder.lineContainer,
                        R.color.white, R.color.fx_item_skin_yj);
                AppUtils.setBackgroundByMode(
                        (View) holder.typeText, R.color.fx_tj_mid,
                        R.color.fx_tj_mid_skin_yj);
            }
	            // Text is set after the colours on every bind, so reused rows always show the
	            // current item.
	            holder.homeText.setText(fenxiItem.getHome());
	            holder.typeText.setText(fenxiItem.getType());
	            holder.guestText.setText(fenxiItem.getGuest());
		}
            return convertView;
	}
}
