/*
 * Fills the handicap list. A placeholder record gets a freshly inflated no-data row. Any other
 * record gets a new or recycled team row whose nine values are set through JfpmAdapter.setText,
 * with the team name in traditional or simplified script by the app's language setting.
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
 * Handicap table: one team a row, or the no-data text.
 */
class RangqiuAdapter extends DetailSubscriber<OnRefreshErrorAction> {

    RangqiuAdapter(List<OnRefreshErrorAction> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnRefreshErrorAction row = items.get(position);
        // The no-data view is built anew on each call and is never tagged, so it is never reused
        // as a team row.
        if (row.empty) {
            View view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item_null, null);
            ((TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title)).setText(R.string.tvNoData);
            return view;
        }
        // Only a tagged view is reused; an untagged one, such as a recycled no-data row, is
        // replaced by a fresh team row.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_rq_item, null);
            // The tag only marks the view as a team row. Its value is never read back, so it may
            // name an older record.
            convertView.setTag(row);
        }
        setText(convertView, R.id.tv_repository_rq_team, ThemeUtils.isTraditionalChinese() ? row.getTeamTrad() : row.getTeam());
        setText(convertView, R.id.tv_repository_rq_totalcount, row.getTotal());
        setText(convertView, R.id.tv_repository_rq_shangcount, row.getAbove());
        setText(convertView, R.id.tv_repository_rq_pingcount, row.getLevel());
        setText(convertView, R.id.tv_repository_rq_xiaocount, row.getBelow());
        setText(convertView, R.id.tv_repository_rq_wincount, row.getWin());
        setText(convertView, R.id.tv_repository_rq_gocount, row.getPush());
        setText(convertView, R.id.tv_repository_rq_losescore, row.getLose());
        setText(convertView, R.id.tv_repository_rq_totalscore, row.getNet());
        return convertView;
    }
}
