/*
 * Shows ranking rows from a list of NewsItem entries, one row per item: header items keep their
 * change text raw on a header background, other items show their change as a coloured arrow and
 * number. getView sends view type 1 to a(), which reuses or builds a RankViewHolder and fills it
 * in bindRankRow; other types are returned by d().
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class RankAdapter extends BaseListAdapter<NewsItem> {

    public RankAdapter(List<NewsItem> list, Context context, OnPageLoadListener listener) {
        super(list, context, listener);
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value returned by getItemViewType to lie between 0 and this count
        // minus one, so only types 0 and 1 may be used.
        return 2;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 1 ? a(position, convertView) : d();
    }

    /**
     * Builds a holder when there is no recycled view, otherwise takes the one stored on
     * convertView, and returns the holder's root view after binding.
     */
    public View a(int position, View convertView) {

        RankViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = createRankViewHolder();
        } else {
            viewHolder = (RankViewHolder) ViewHolder.getHolder(convertView);
        }

        bindRankRow(viewHolder, position);
        return viewHolder.rootView;
    }

    /**
     * Looks up each text cell once so later binds of a recycled row reuse them.
     */
    private RankViewHolder createRankViewHolder() {
        int layoutId = R.layout.repository_wq_rank_item;
        View rowView = LayoutInflater.from(e).inflate(layoutId, null);

        RankViewHolder viewHolder = new RankViewHolder(rowView);
        viewHolder.rankText = (TextView) rowView.findViewById(R.id.tv_wqrank_rank);
        viewHolder.oldRankText = (TextView) rowView.findViewById(R.id.tv_wqrank_old_rank);
        viewHolder.changeText = (TextView) rowView.findViewById(R.id.tv_wqrank_change);
        viewHolder.playerText = (TextView) rowView.findViewById(R.id.tv_wqrank_player);
        viewHolder.countryText = (TextView) rowView.findViewById(R.id.tv_wqrank_country);
        viewHolder.totalText = (TextView) rowView.findViewById(R.id.tv_wqrank_total);
        viewHolder.joinText = (TextView) rowView.findViewById(R.id.tv_wqrank_join);
        return viewHolder;
    }

    /**
     * Both branches set the background because a recycled row may come from the other kind of
     * item.
     */
    private void bindRankRow(RankViewHolder viewHolder, int position) {
        NewsItem rankItem = b(position);
        int changeValue = 0;

        if (rankItem.isHeader()) {
            AppUtils.setBackgroundByMode(viewHolder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            viewHolder.changeText.setText(rankItem.getChange());
        } else {
            AppUtils.setBackgroundByMode(viewHolder.rootView, R.color.white, R.color.fx_item_skin_yj);
            // Positive values show a red up arrow, negative ones a blue down arrow with the
            // magnitude, e.g. "-3" is shown as ↓3 in blue; zero is shown as plain "0".
            changeValue = AppUtils.parseIntSafe(rankItem.getChange());
            if (changeValue > 0) {
                viewHolder.changeText.setText(Html.fromHtml("<font color=\"" + AppUtils.getColorHex("red") + "\">↑" + changeValue + "</font>"));
            } else if (changeValue < 0) {
                viewHolder.changeText.setText(Html.fromHtml("<font color=\"" + AppUtils.getColorHex("blue") + "\">↓" + Math.abs(changeValue) + "</font>"));
            } else {
                viewHolder.changeText.setText("" + changeValue);
            }
        }

        viewHolder.rankText.setText(rankItem.getRank());
        viewHolder.oldRankText.setText(rankItem.getOldRank());
        viewHolder.playerText.setText(rankItem.getPlayer());
        viewHolder.countryText.setText(rankItem.getCountry());
        viewHolder.totalText.setText(rankItem.getTotal());
        viewHolder.joinText.setText(rankItem.getJoin());
    }

    /**
     * Holds the text cells of one rank row alongside the root view kept by ViewHolder.
     */
    class RankViewHolder extends ViewHolder {
        TextView rankText;
        TextView oldRankText;
        TextView changeText;
        TextView playerText;
        TextView countryText;
        TextView totalText;
        TextView joinText;

        public RankViewHolder(View rootView) {
            super(rootView);
        }
    }
}
