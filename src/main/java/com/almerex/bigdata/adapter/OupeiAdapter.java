/*
 * Builds rows for a list of match records in four shapes, chosen per item: a simple row whose
 * layout follows the skin, a header row with sort arrows, an average row with opening and current
 * values, and a company row. The header's three arrows reflect homeState, drawState and awayState.
 * The home, draw and away click listeners cycle their own state through 0, 1 and 2, reset the
 * other two, and report the new value to the AnalysisCallback. Only company rows reuse a recycled
 * view, and only when its holder is marked type 1; every other shape is inflated again on each
 * call.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchRecord;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.NotificationHelper;

import java.text.DecimalFormat;
import java.util.List;

public class OupeiAdapter extends BaseListAdapter<MatchRecord> {
    /**
     * Receives every action raised by the header and row click listeners.
     */
    AnalysisCallback listener;
    /**
     * Sort state of the home column: 0 shows icon_op_up, 1 shows icon_op_up_on and 2 shows
     * icon_op_down_on, as drawn by applyArrow.
     */
    int homeState = 0;
    /**
     * Same state scheme for the draw column.
     */
    int drawState = 0;
    /**
     * Same state scheme for the away column.
     */
    int awayState = 0;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MatchRecord item = items.get(i);

        // The checks run in this order, so an item flagged as a simple row is drawn as one even if
        // its row type is 1 or it is marked as an average.
        if (item.isSimpleRow) {
            if (ThemeUtils.isAlternateSkin()) {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else if (item.getRowType() == 1) {
            // The arrows are read from the adapter's state when the header is built, so a click
            // shows its new arrow only after the header is bound again.
            view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_oupei_header, null);
            Button btnCompany = (Button) view.findViewById(R.id.btn_company);
            TextView mTvHomeWin = (TextView) view.findViewById(R.id.tv_oupei_homewin);//主胜
            TextView mTvDraw = (TextView) view.findViewById(R.id.tv_oupei_draw);//和
            TextView mTvAwayWin = (TextView) view.findViewById(R.id.tv_oupei_guestwin);//客胜

            applyArrow(homeState, mTvHomeWin);
            applyArrow(drawState, mTvDraw);
            applyArrow(awayState, mTvAwayWin);

            // Each bind attaches new listeners that hold this adapter and the header record; the
            // column listeners change the adapter's shared state fields.
            btnCompany.setOnClickListener(new OupeiCompanyClickListener(OupeiAdapter.this, item));
            mTvHomeWin.setOnClickListener(new OupeiHomeWinClickListener(OupeiAdapter.this, item));
            mTvDraw.setOnClickListener(new OupeiDrawClickListener(OupeiAdapter.this, item));
            mTvAwayWin.setOnClickListener(new OupeiAwayWinClickListener(OupeiAdapter.this, item));
        } else if (item.isAverage) {
            view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_oupei_tj_item, null);
            TextView text_company = (TextView) view.findViewById(R.id.tv_oupei_company1);
            String companyName = item.label;
            text_company.setText(companyName);

            TextView text_max = (TextView) view.findViewById(R.id.tvMax_cp);
            text_max.setText(ResourceUtil.getString(R.string.fenxi_cp));
            TextView text_avg = (TextView) view.findViewById(R.id.tvMax_js);
            text_avg.setText(ResourceUtil.getString(R.string.fenxi_js));

            // Two fixed decimals, so 1.5 is shown as 1.50.
            DecimalFormat df = new DecimalFormat("0.00");
            String s = df.format(item.startHome);
            String s1 = df.format(item.startDraw);
            String s2 = df.format(item.startGuest);
            String s3 = df.format(item.endHome);
            String s4 = df.format(item.endDraw);
            String s5 = df.format(item.endGuest);
            TextView text = (TextView) view.findViewById(R.id.tv_oupei_win2);
            text.setText(s);
            text = (TextView) view.findViewById(R.id.tv_oupei_draw2);
            text.setText(s1);
            text = (TextView) view.findViewById(R.id.tv_oupei_lose2);
            text.setText(s2);
            text = (TextView) view.findViewById(R.id.tv_oupei_win3);
            // Each current value goes to the helper as text, with the matching opening value in
            // the same two-decimal format as its reference.
            NotificationHelper.setScoreTextSimple(text, s3, s, false);
            text = (TextView) view.findViewById(R.id.tv_oupei_draw3);
            NotificationHelper.setScoreTextSimple(text, s4, s1, false);
            text = (TextView) view.findViewById(R.id.tv_oupei_lose3);
            NotificationHelper.setScoreTextSimple(text, s5, s2, false);
        } else {
            OupeiViewHolder holder = null;
            if (view != null) {
                holder = (OupeiViewHolder) view.getTag();
            }
            // Views built for the other shapes set no holder tag, so they fail this check and a
            // company layout is inflated in their place.
            if (view == null || holder == null || holder.type != 1) {
                int rid = R.layout.fenxi_zq_oupei_item;
                view = LayoutInflater.from(context).inflate(rid, null);
                holder = new OupeiViewHolder();
                holder.type = 1;
                holder.company = (TextView) view.findViewById(R.id.tv_company);
                holder.cp = (TextView) view.findViewById(R.id.tv_cp);
                holder.js = (TextView) view.findViewById(R.id.tv_js);

                holder.cpWin = (TextView) view.findViewById(R.id.tv_cp_win);
                holder.cpDraw = (TextView) view.findViewById(R.id.tv_cp_draw);
                holder.cpLose = (TextView) view.findViewById(R.id.tv_cp_lose);

                holder.jsWin = (TextView) view.findViewById(R.id.tv_js_win);
                holder.jsDraw = (TextView) view.findViewById(R.id.tv_js_draw);
                holder.jsLose = (TextView) view.findViewById(R.id.tv_js_lose);

                holder.companyIcon = (ImageView)view.findViewById(R.id.img_companytype);

                view.setTag(holder);
            }

            // Even and odd rows each pass a pair of drawables to AppUtils.setBackgroundByMode,
            // giving alternating stripes.
            if (i % 2 == 0)
                AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            else
                AppUtils.setBackgroundByMode(view, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);

            DecimalFormat df = new DecimalFormat("0.00");

            String count = item.companyName;
            holder.company.setText(count);

            holder.cp.setText(ResourceUtil.getString(R.string.fenxi_cp));
            holder.js.setText(ResourceUtil.getString(R.string.fenxi_js));

            holder.cpWin.setText(df.format(item.startHome));
            holder.cpDraw.setText(df.format(item.startDraw));
            holder.cpLose.setText(df.format(item.startGuest));


            // Current values are compared with the opening values, both formatted to two decimals
            // first.
            NotificationHelper.setScoreTextSimple(holder.jsWin, df.format(item.endHome), df.format(item.startHome), false);
            NotificationHelper.setScoreTextSimple(holder.jsDraw, df.format(item.endDraw), df.format(item.startDraw), false);
            NotificationHelper.setScoreTextSimple(holder.jsLose, df.format(item.endGuest), df.format(item.startGuest), false);

            // The main company flag is checked before sortKey "1". Otherwise resource 0 clears the
            // icon, so a recycled row does not keep the icon of an earlier company.
            if(item.isMainCompany){
                holder.companyIcon.setBackgroundResource(R.drawable.icon_company_main);
            }else if("1".equals(item.sortKey)){
                holder.companyIcon.setBackgroundResource(R.drawable.icon_company_jys);
            }else {
                holder.companyIcon.setBackgroundResource(0);
            }

            // Tapping a company row reports that row's company id.
            view.setOnClickListener(new OupeiItemClickListener(OupeiAdapter.this, item));
        }
        return view;
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so these are set to its minimum
     * size before it is returned.
     */
    private Drawable loadArrow(int resID) {
        Drawable drawable = context.getResources().getDrawable(resID);
        drawable.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * A state outside 0 to 2 leaves the view's drawables as they were.
     */
    private void applyArrow(int state, TextView textView) {
        if (state == 0)
            textView.setCompoundDrawables(null, null, loadArrow(R.drawable.icon_op_up), null);
        else if (state == 1) {
            textView.setCompoundDrawables(null, null, loadArrow(R.drawable.icon_op_up_on), null);
        } else if (state == 2) {
            textView.setCompoundDrawables(null, null, loadArrow(R.drawable.icon_op_down_on), null);
        }
    }

    public OupeiAdapter(List<MatchRecord> data, Context context, AnalysisCallback l) {
        super(data, context);
        listener = l;
    }

    /**
     * Caches one company row's child views; only getView's company branch creates and reads it.
     */
    class OupeiViewHolder {
        /**
         * 公司名称
         **/
        public TextView company;
        /**
         * 赔率名称
         **/
        public TextView cp;
        /**
         * 变化名称
         **/
        public TextView js;
        /**
         * 初盘赢
         **/
        public TextView cpWin;
        /**
         * 初盘走
         **/
        public TextView cpDraw;
        /**
         * 初盘输
         **/
        public TextView cpLose;
        /**
         * 即时赢
         **/
        public TextView jsWin;
        /**
         * 即时走
         **/
        public TextView jsDraw;
        /**
         * 及时输
         **/
        public TextView jsLose;

        /**
         * Set to 1 when a company row is built; getView reuses a recycled view only when this is
         * 1.
         */
        public int type;
        ImageView companyIcon;

    }

}
