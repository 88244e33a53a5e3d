/*
 * Renders each DaxiaoItem either as a no-data row or as an over/under line filled column by column
 * through JfpmAdapter.setText. DetailSubscriber supplies the item list, the count and position
 * ids, so only getView lives here.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

import static com.garvavio.mobile.score.activity.repository.JfpmAdapter.setText;

/**
 * Over/under table: one team a row, or the no-data text.
 */
class DaxiaoAdapter extends DetailSubscriber<DaxiaoItem> {

    DaxiaoAdapter(List<DaxiaoItem> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DaxiaoItem row = items.get(position);
        // Placeholder rows get a freshly inflated view that is never tagged, and no fields of the
        // item are read.
        if (row.empty) {
            View view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item_null, null);
            ((TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title)).setText(R.string.tvNoData);
            return view;
        }
        // A recycled view is reused only when tagged, which marks it as an earlier data row; an
        // untagged placeholder view is dropped and the data layout inflated instead.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_dx_item, null);
            // The tag serves only as that marker and is never read back for content, so it can
            // keep an older item.
            convertView.setTag(row);
        }
        // Only the team name depends on the script setting; counts and percentages are shown as
        // received strings, unformatted.
        setText(convertView, R.id.tv_repository_dx_team, ThemeUtils.isTraditionalChinese() ? row.getTeamTrad() : row.getTeam());
        setText(convertView, R.id.tv_repository_dx_totalcount, row.getTotal());
        setText(convertView, R.id.tv_repository_dx_dacount, row.getOver());
        setText(convertView, R.id.tv_repository_dx_gocount, row.getPush());
        setText(convertView, R.id.tv_repository_dx_xiaocount, row.getUnder());
        setText(convertView, R.id.tv_repository_dx_da, row.getOverPercent());
        setText(convertView, R.id.tv_repository_dx_go, row.getPushPercent());
        setText(convertView, R.id.tv_repository_dx_xiao, row.getUnderPercent());
        return convertView;
    }
}
