/*
 * Builds rows for a list of GkHeaderItem entries. Selected items become a plain simple row, and
 * all others show home, type and guest texts on a background that marks header rows. Only the item
 * rows carry an LqGkHolder tag, and that tag is how recycled views are told apart.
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

class LqGkAdapter extends BaseListAdapter<GkHeaderItem> {

    public LqGkAdapter(List<GkHeaderItem> items, Context context) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GkHeaderItem item = items.get(position);

        // Selected items always get a freshly inflated simple row with no tag, so the night or day
        // layout follows ThemeUtils at each call, and these views are never reused for item rows.
        if (item.selected) {
            if (ThemeUtils.isNightMode()) {
                int layoutId = R.layout.fenxi_zq_simplerow_item2;
                convertView = LayoutInflater.from(context).inflate(layoutId, null);
            } else {
                int layoutId = R.layout.fenxi_zq_simplerow_item;
                convertView = LayoutInflater.from(context).inflate(layoutId, null);
            }
        } else {
            LqGkHolder holder;
            // A recycled view is reused only when it carries an LqGkHolder tag. A simple-row view
            // handed back here is replaced by a newly inflated one.
            if (convertView != null && convertView.getTag() instanceof LqGkHolder) {
                holder = (LqGkHolder) convertView.getTag();
            } else {
                holder = new LqGkHolder();
                int layoutId = R.layout.fenxi_lq_gk_item;
                convertView = LayoutInflater.from(context).inflate(layoutId, null);
                holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line_lq_gk_item);
                holder.homeText = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_home);
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_type);
                holder.guestText = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_guest);

                convertView.setTag(holder);
            }

            // Header rows use the fx_team_color pair on both the row and the type text, while
            // other rows use the white pair behind the row and the fx_tj_mid pair behind the type
            // text; each pair is handed to setBackgroundByMode.
            if (item.isHeader()) {
                AppUtils.setBackgroundByMode(holder.lineLayout, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                AppUtils.setBackgroundByMode((View) holder.typeText, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
            } else {
                AppUtils.setBackgroundByMode(holder.lineLayout, R.color.white, R.color.fx_item_skin_yj);
                AppUtils.setBackgroundByMode((View) holder.typeText, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
            }

            // All three texts are set on every bind, because a reused holder still shows the
            // previous item's values.
            holder.homeText.setText(item.getHome());
            holder.typeText.setText(item.getType());
            holder.guestText.setText(item.getGuest());
        }

        return convertView;
    }

    /**
     * Caches the row layout and the three texts of fenxi_lq_gk_item and is stored as the view tag.
     */
    class LqGkHolder {

        LinearLayout lineLayout;
        TextView homeText;
        TextView typeText;
        TextView guestText;
    }
}
