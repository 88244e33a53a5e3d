/*
 * Lists odds change records as rows of three values and a time, comparing each row with the next
 * one in the list so that the NotificationHelper text helpers can mark changes. The app's client
 * type and this adapter's type, both read on each getView call, decide whether rows use the wider
 * layout with a return percentage and three extra index values. highlight and type, fixed at
 * construction, also decide the ignore flag that is passed only for the middle value.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.OddsChangeItem;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.List;

public class OddsChangeAdapter extends BaseListAdapter<OddsChangeItem> {
    /**
     * Only matters when type is 1 or 2, where it switches on the ignore flag for the middle value.
     */
    boolean highlight;
    /**
     * Fixed at construction: 3, with client type 1, selects the wider layout, and 1 or 2, with
     * highlight, sets the middle value's ignore flag.
     */
    int type;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Both conditions must hold: client type 1 with type 3 uses the wider layout, while client
        // type 1 with type 2 uses the plain one.
        boolean isShowOupei = ScoreApplication.clientType == 1 && type == 3;
        OddsChangeViewHolder holder = null;

        if (convertView != null) {
            holder = (OddsChangeViewHolder) convertView.getTag();
        } else {
            holder = new OddsChangeViewHolder();
            // Both layouts are read with the same view ids, so one holder class serves either; the
            // extra views are filled only when isShowOupei holds.
            int layoutResID = isShowOupei
                    ? R.layout.fenxi_zq_oupei_change_item
                    : R.layout.fenxi_zq_yapei_change_item;
            convertView = LayoutInflater.from(context).inflate(layoutResID, null);
            holder.row = (LinearLayout) convertView.findViewById(R.id.line_zq_yapei_change_item);
            holder.odds1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
            holder.odds2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
            holder.odds3 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
            holder.time = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_time);
            holder.backPercent = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_backpercent);
            holder.handicap1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl1);
            holder.handicap2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl2);
            holder.handicap3 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl3);
            convertView.setTag(holder);
        }

        OddsChangeItem item = items.get(i);
        // The wider layout puts the date and the time on separate lines.
        holder.time.setText(AppUtils.formatDate(item.getTime(),
                isShowOupei ? "MM-dd\nHH:mm" : "MM-dd HH:mm"));

        // Odd and even rows each pass a pair of color resources to AppUtils.setBackgroundByMode,
        // giving alternating stripes.
        if (i % 2 != 0) {
            AppUtils.setBackgroundByMode(holder.row, R.color.bg_remarkable2, R.color.fx_item_skin_yj2);
        }else {
            AppUtils.setBackgroundByMode(holder.row, R.color.white, R.color.fx_item_skin_yj);
        }

        // ignoreFisrt is true only when type is 1 or 2 and highlight is set, and it is passed only
        // for the middle value.
        boolean ignoreFisrt = (type == 1 || type == 2) && highlight;

        // Each row is compared with the row after it, and the last row with itself. For example,
        // with three items, row 1 is compared with row 2 and row 2 with itself.
        OddsChangeItem last = i < items.size() - 1 ? items.get(i + 1) : item;

        NotificationHelper.setScoreTextSimple(holder.odds1, item.getOdds1(), last.getOdds1(), false);
        NotificationHelper.setScoreTextView(holder.odds2, item.getOdds2(), last.getOdds2(),false, ignoreFisrt);
        NotificationHelper.setScoreTextSimple(holder.odds3, item.getOdds3(), last.getOdds3(), false);

        // The return percentage and the three index values are filled only on the wider layout.
        if (isShowOupei) {
            holder.backPercent.setText(item.getBackPercent());
            NotificationHelper.setOddsText(holder.handicap1, item.getKl1());
            NotificationHelper.setOddsText(holder.handicap2, item.getKl2());
            NotificationHelper.setOddsText(holder.handicap3, item.getKl3());
        }

        return convertView;
    }

    public OddsChangeAdapter(List<OddsChangeItem> data, Context context, boolean highlight, int type) {
        super(data, context);
        this.highlight = highlight;
        this.type = type;
    }

    class OddsChangeViewHolder {
        /**
         * 赔率1
         **/
        public TextView odds1;
        /**
         * 盘口文字
         **/
        public TextView odds2;
        /**
         * 赔率2
         **/
        public TextView odds3;
        /**
         * 更新时间
         **/
        public TextView time;
        /** 行 **/
        LinearLayout row;

        TextView backPercent;
        TextView handicap1;
        TextView handicap2;
        TextView handicap3;
    }
}
