/*
 * Turns a list of odds detail records into list rows, one per record, showing the score, match
 * minute, home and away odds, handicap and update time. getView compares each record with the one
 * after it in the list and colors each odds value by whether it went up, went down or stayed the
 * same, so the list order decides which record a row is measured against. A record marked closed
 * hides the three odds and shows a single closed label instead. oddsType, set in the constructor
 * or through setOddsType, decides whether the handicap text is shown raw or passed through
 * AppUtils.decodeTrimmedText.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.json.AnalyOddsDetail;
import com.almerex.bigdata.util.NotificationHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/***
 * 盘赔明细
 */

public class AnalyOddsDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Text colors for unchanged, risen and fallen odds; they are resolved once in the constructor
     * and reused by applyChangeColor on every bind.
     */
    private int normalColor;
    private int riseColor;
    private int fallColor;
    private List<AnalyOddsDetail> details;
    /**
     * When this equals 4, getView shows the handicap text unchanged; any other value sends it
     * through AppUtils.decodeTrimmedText.
     */
    private int oddsType;

    public void setOddsType(int oddsType) {
        this.oddsType = oddsType;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView for a row.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    public AnalyOddsDetail getDetail(int position) {
        // Returns null when no list was given; otherwise the position is passed straight to the
        // list.
        return details == null ? null : details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public AnalyOddsDetailAdapter(Context context, List<AnalyOddsDetail> details, int oddsType) {
        this.context = context;
        this.details = details;
        this.oddsType = oddsType;
        normalColor = context.getResources().getColor(R.color.text_primary);
        riseColor = context.getResources().getColor(R.color.text_remarkable5);
        fallColor = context.getResources().getColor(R.color.text_remarkable1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when the list has none to recycle; its child views are
        // cached in a holder stored as the view's tag, and a recycled view gets them back through
        // getTag.
        AnalyOddsViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_item_analy_odds_detail, null);
            holder = new AnalyOddsViewHolder();
            holder.score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.homeOdds = (TextView) convertView.findViewById(R.id.tv_odds_home);
            holder.panKou = (TextView) convertView.findViewById(R.id.tv_odds_pankou);
            holder.awayOdds = (TextView) convertView.findViewById(R.id.tv_odds_away);
            holder.feng = (TextView) convertView.findViewById(R.id.tv_feng);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.happenTime = (TextView) convertView.findViewById(R.id.tv_happen_time);
            convertView.setTag(holder);
        } else {
            holder = (AnalyOddsViewHolder) convertView.getTag();
        }

        // Each record is compared with the next one in the list, and the last record is compared
        // with itself, so all its values get the normal color. Example: with home odds 1.90 at row
        // 0 and 1.85 at row 1, row 0 shows the rise color and row 1 the normal color.
        AnalyOddsDetail detail = details.get(position), nextDetail;

        if (position == details.size() - 1) {
            nextDetail = detail;
        } else
            nextDetail = details.get(position + 1);

        // Even positions get one background and odd positions the other, giving alternating
        // stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_fourth));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_remarkable2));
        }

        holder.score.setText(detail.Score);
        // An empty minute clears the text, and a whole number such as 67 is shown as 67'. Any
        // other text is shown unchanged.
        if(TextUtils.isEmpty(detail.HappenTime)){
            holder.happenTime.setText(null);
        }else if (NotificationHelper.isInteger(detail.HappenTime)){
            holder.happenTime.setText(detail.HappenTime + "'");
        }else {
            holder.happenTime.setText(detail.HappenTime);
        }
        // Both branches set all four visibilities, so a recycled row drawn for a closed record is
        // fully restored when it shows an open one, and the reverse.
        if ("封".equals(detail.IsClosed)) {
            holder.homeOdds.setVisibility(View.GONE);
            holder.panKou.setVisibility(View.GONE);
            holder.awayOdds.setVisibility(View.GONE);
            holder.feng.setVisibility(View.VISIBLE);
            holder.feng.setText("封");
        } else {
            holder.homeOdds.setVisibility(View.VISIBLE);
            holder.panKou.setVisibility(View.VISIBLE);
            holder.awayOdds.setVisibility(View.VISIBLE);
            holder.feng.setVisibility(View.GONE);
            // Colors come from comparing this record's strings with the next record's before the
            // text is set.
            applyChangeColor(holder.homeOdds, detail.HomeOdds, nextDetail.HomeOdds);
            applyChangeColor(holder.panKou, detail.PanKou, nextDetail.PanKou);
            applyChangeColor(holder.awayOdds, detail.AwayOdds, nextDetail.AwayOdds);
            holder.homeOdds.setText(detail.HomeOdds);
            if (oddsType == 4) {
                holder.panKou.setText(detail.PanKou);
            } else {
                holder.panKou.setText(AppUtils.decodeTrimmedText(detail.PanKou));
            }
            holder.awayOdds.setText(detail.AwayOdds);
        }
        SimpleDateFormat sdf;
        // An empty or missing time adds the date to the clock time.
        if (TextUtils.isEmpty(detail.HappenTime))
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        else
            sdf = new SimpleDateFormat("HH:mm");
        // A null ModifyTime clears the time text instead of formatting it.
        holder.time.setText(detail.ModifyTime == null ? null : sdf.format(detail.ModifyTime));

        return convertView;
    }

    /**
     * Parses both strings with AppUtils.parseDoubleSafe and compares the numbers. For example, a
     * current value of 0.95 against a following value of 0.90 gives the rise color, 0.85 gives the
     * fall color, and equal values give the normal color.
     */
    private void applyChangeColor(TextView textView, String oddsStr, String lastOddsStr) {
        Double proportion = AppUtils.parseDoubleSafe(lastOddsStr),
                oddsFloat = AppUtils.parseDoubleSafe(oddsStr);
        if (oddsFloat > proportion) {
            textView.setTextColor(riseColor);
        } else if (oddsFloat < proportion) {
            textView.setTextColor(fallColor);
        } else
            textView.setTextColor(normalColor);
    }

    /**
     * Caches one row's child views so that a recycled row skips the findViewById lookups.
     */
    class AnalyOddsViewHolder {
        /**
         * 比分
         **/
        public TextView score;
        /**
         * 主赔
         **/
        public TextView homeOdds;
        /**
         * 盘口
         **/
        public TextView panKou;
        /**
         * 客赔
         **/
        public TextView awayOdds;
        /**
         * 封盘
         **/
        public TextView feng;
        /**
         * 更新时间
         **/
        public TextView time;
        /**
         * 比赛时间
         **/
        public TextView happenTime;
    }
}
