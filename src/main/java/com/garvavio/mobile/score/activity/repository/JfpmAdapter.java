/*
 * Draws standings rows from RetryHandler items. Placeholders show either the legend note as HTML
 * or the no-data text. Data rows reuse tagged views and get alternating backgrounds, a
 * colour-tinted rank and the record columns. The static setText is shared by the other table
 * adapters.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

import java.util.List;

/**
 * League standings: one team a row, its rank tinted with the legend colour; a row without fields
 * shows the legend note, or the no-data text when the note is empty.
 */
class JfpmAdapter extends DetailSubscriber<RetryHandler> {

    JfpmAdapter(List<RetryHandler> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RetryHandler row = items.get(position);
        if (row.empty) {
            View view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item_null, null);
            TextView tip = (TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title);
            // An empty note falls back to the no-data string; otherwise the note is parsed as HTML
            // so its markup renders.
            tip.setText(row.getNote().equals("") ? context.getString(R.string.tvNoData) : Html.fromHtml(row.getNote()));
            return view;
        }
        // Only tagged views, which are earlier data rows, are recycled; untagged placeholder views
        // are replaced.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_jfpm_item, null);
            convertView.setTag(row);
        }
        // Even positions use the first selector pair and odd ones the second, with AppUtils
        // choosing the plain or skin drawable, which gives striped rows.
        AppUtils.setBackgroundByMode(convertView.findViewById(R.id.line_zq_jfpm_item),
                position % 2 == 0 ? R.drawable.selector_bg_fx_item : R.drawable.selector_bg_fx_item2,
                position % 2 == 0 ? R.drawable.selector_bg_fx_item_skin_yj : R.drawable.selector_bg_fx_item_skin_yj2);
        TextView rank = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_rank);
        rank.setText(row.getRank());
        // An empty colour sets the rank background to transparent, so a recycled view drops an
        // earlier tint.
        rank.setBackgroundColor(row.getColor().equals("") ? Color.TRANSPARENT : Color.parseColor(row.getColor()));
        setText(convertView, R.id.tv_repository_jfpm_team, ThemeUtils.isTraditionalChinese() ? row.getTeamTrad() : row.getTeam());
        setText(convertView, R.id.tv_repository_jfpm_totalcount, row.getTotal());
        setText(convertView, R.id.tv_repository_jfpm_wincount, row.getWin());
        setText(convertView, R.id.tv_repository_jfpm_pingcount, row.getDraw());
        setText(convertView, R.id.tv_repository_jfpm_losecount, row.getLose());
        setText(convertView, R.id.tv_repository_jfpm_getscore, row.getGetScore());
        setText(convertView, R.id.tv_repository_jfpm_losescore, row.getLoseScore());
        setText(convertView, R.id.tv_repository_jfpm_totalscore, row.getPoints());
        return convertView;
    }

    /**
     * Finds the view by id inside the given row and sets its text; the id has to name a TextView
     * in that row's layout, or the cast throws.
     */
    static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
