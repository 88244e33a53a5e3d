/*
 * Builds list rows for OpItem data. Selected items get a new simple row picked by theme and filled
 * with nothing. Other items reuse a cached OupeiRowHolder to show company, win and lose text on a
 * background that differs for header rows.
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

class OpAdapter extends BaseListAdapter<OpItem> {
	public OpAdapter(List<OpItem> data, Context context) {
		super(data, context);
	}

	/**
	 * Caches the container and the company, win and lose cells of a row.
	 */
	private class OupeiRowHolder {
        LinearLayout lineContainer;
        TextView companyText;
        TextView winText;
        TextView loseText;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OpItem fenxiItem = items.get(position);
		OupeiRowHolder holder;
        // Selected items always inflate a fresh view with no tag, whatever convertView holds.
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
                holder = (OupeiRowHolder) convertView.getTag();
            // A view without a holder tag is inflated anew. The cast above assumes any tag is an
            // OupeiRowHolder.
            if ((convertView == null) || (holder == null)) {
                holder = new OupeiRowHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_wq_oupei_item, null);
                holder.lineContainer = (LinearLayout) convertView
                        .findViewById(R.id.line_lq_oupei_item);
                holder.companyText = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_oupei_company);
                holder.winText = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_oupei_win);
                holder.loseText = (TextView) convertView
                        .findViewById(R.id.tv_fenxi_lq_oupei_lose);
                convertView.setTag(holder);
            }

            // Only the row container is recoloured here; header rows use fx_head_color, not the
            // fx_team_color used by GkAdapter.
            if (fenxiItem.isHeader()) {
                AppUtils.setBackgroundByMode(holder.lineContainer,
                        R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            } else {
                AppUtils.setBackgroundByMode(holder.lineContainer,
                        R.color.white, R.color.fx_item_skin_yj);
            }
                // Set on every bind so a recycled row shows the current item's values.
                holder.companyText.setText(fenxiItem.getCompany());
                holder.winText.setText(fenxiItem.getWin());
                holder.loseText.setText(fenxiItem.getLose());
            }
        return convertView;
	}
}
