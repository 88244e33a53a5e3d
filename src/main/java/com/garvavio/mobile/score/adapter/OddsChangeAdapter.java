/*
 * Lists odds-change notices, one row per entry, showing the time and three odds values, each
 * coloured by comparing it with the entry in the next row; the last row is compared with itself.
 * The odds type given at construction decides whether the second value is formatted and
 * highlighted.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.model.Notice;

import java.util.List;

public class OddsChangeAdapter extends BaseListAdapter2<Notice> {

    protected String oddsType;

    public OddsChangeAdapter(List<Notice> objects, Context context, String customOddsType) {
        super(objects, context);
        oddsType = customOddsType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OddsChangeViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so the views are looked up only
        // when a row is inflated.
        if (convertView != null) {
            viewHolder = (OddsChangeViewHolder) convertView.getTag();
        } else {
            viewHolder = new OddsChangeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_yapei_change_item, null);
            viewHolder.odds1Text = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
            viewHolder.odds2Text = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
            viewHolder.odds3Text = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_time);
            convertView.setTag(viewHolder);
        }
        Notice notice = items.get(position);
        Notice nextNotice = notice;

        // Highlighting of the second value is off for the "OUPEI" type or when
        // ScoreApplication.clientType is 2; oddsType must be non-null because equals is called on
        // it.
        boolean applyHighlight = !oddsType.equals("OUPEI") && ScoreApplication.clientType != 2;
        viewHolder.timeText.setText(AppUtils.formatDate(notice.getTime(), "MM-dd HH:mm"));

        // Each row is compared with the following (older) entry; the last one with itself
        if (position < items.size() - 1)
            nextNotice = items.get(position + 1);

        AppUtils.setColoredText(viewHolder.odds1Text, notice.getOdds1(), nextNotice.getOdds1(), false);
        // The formatted flag is true only for the "YAPEI" type.
        AppUtils.setColoredTextFormatted(viewHolder.odds2Text, notice.getOdds2(), nextNotice.getOdds2(), oddsType.equals("YAPEI"), applyHighlight);
        AppUtils.setColoredText(viewHolder.odds3Text, notice.getOdds3(), nextNotice.getOdds3(), false);

        // Even and odd positions alternate backgrounds, and both branches set one because rows are
        // recycled.
        if (position % 2 == 0) {
            AppUtils.setBackgroundByMode(convertView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            AppUtils.setBackgroundByMode(convertView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }

        return convertView;
    }

    /**
     * Caches the four text cells of a row.
     */
    public class OddsChangeViewHolder {
        public TextView odds1Text;
        public TextView odds2Text;
        public TextView odds3Text;
        public TextView timeText;
    }
}
