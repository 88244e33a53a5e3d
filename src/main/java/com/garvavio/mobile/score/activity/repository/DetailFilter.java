/*
 * Draws top-scorer rows from DetailMapper items: placeholders get an untagged no-data view, while
 * player rows reuse only tagged views and are filled through JfpmAdapter.setText, with names in
 * the script the theme selects.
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
 * Top scorers table: one player a row, or the no-data text.
 */
class DetailFilter extends DetailSubscriber<DetailMapper> {

    DetailFilter(List<DetailMapper> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailMapper row = items.get(position);
        // The no-data view is built new each time and left untagged, so it is never recycled as a
        // player row.
        if (row.empty) {
            View view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item_null, null);
            ((TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title)).setText(R.string.tvNoData);
            return view;
        }
        // Only tagged views, which are earlier player rows, are reused; anything else is inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_ssb_item, null);
            convertView.setTag(row);
        }
        // Read once per row so the player and team names always use the same script.
        boolean trad = ThemeUtils.isTraditionalChinese();
        setText(convertView, R.id.tv_repository_ssb_rank, row.getRank());
        setText(convertView, R.id.tv_repository_ssb_player, trad ? row.getPlayerTrad() : row.getPlayer());
        setText(convertView, R.id.tv_repository_ssb_team, trad ? row.getTeamTrad() : row.getTeam());
        // Only total, home and guest goals are shown; the penalty field at index 8 is not read.
        setText(convertView, R.id.tv_repository_ssb_jing, row.getGoals());
        setText(convertView, R.id.tv_repository_ssb_homejing, row.getHomeGoals());
        setText(convertView, R.id.tv_repository_ssb_guestjing, row.getGuestGoals());
        return convertView;
    }
}
