/*
 * Lists MenuRow records as rows of four text fields with striped backgrounds. getView sends view
 * type 1 to getItemView and returns d() for any other type. getItemView takes the holder of a
 * recycled row or inflates a new one, then binds the row's data. The time column is cut out of the
 * row's icon string by character positions.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.MenuRow;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessPrizeAdapter2 extends BaseListAdapter<MenuRow> {

    public GuessPrizeAdapter2(List<MenuRow> objects, Context context, OnPageLoadListener onLoadMoreListener){
        super(objects,context,onLoadMoreListener);
    }

    @Override
    public int getViewTypeCount()
    {
        // With two view types, the framework hands getItemView only a recycled view that came from
        // a type-1 row, and the holder cast depends on that.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        //视图类型
        int itemType = this.getItemViewType(position);

        if (itemType == 1) {
            return this.getItemView(position, convertView);
        } else {
            return d();
        }
    }

    /**
     * 创建条目视图
     */
    public View getItemView(int position, View convertView) {

        GuessPrizeViewHolder holder;

        // 创建ViewHolder
        if (convertView == null) {
            holder = createViewHolder();
        } else {
            holder = (GuessPrizeViewHolder) ViewHolder.getHolder(convertView);
        }

        // 绑定数据到视图
        bindViewHolder(holder, position);

        return holder.rootView;
    }

    /**
     * 创建ViewHolder
     */
    private GuessPrizeViewHolder createViewHolder() {
        int resId = R.layout.guess_detail_prize_item;
        View view = LayoutInflater.from(e).inflate(resId, null);

        // 创建ViewHolder并缓存视图引用
        GuessPrizeViewHolder holder = new GuessPrizeViewHolder(view);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.descText = (TextView) view.findViewById(R.id.tv_desc);
        holder.moneyText = (TextView) view.findViewById(R.id.tv_money);
        holder.percentText = (TextView) view.findViewById(R.id.tv_percent);

        return holder;
    }

    /**
     * 绑定数据到视图
     */
    protected void bindViewHolder(GuessPrizeViewHolder holder, int position) {

        MenuRow m = b(position);

        // Even positions get the first pair of background resources and odd positions the second,
        // which stripes the list; each call passes both resources of its pair to
        // setBackgroundByMode.
        if(position%2 == 0)
        {
            AppUtils.setBackgroundByMode(holder.rootView,R.color.white,R.color.fx_item_skin_yj);
        }
        else
        {
            AppUtils.setBackgroundByMode(holder.rootView,R.color.white2,R.color.fx_item_skin_yj2);
        }

        // The icon string must hold at least 8 characters, or substring throws. For "ABCDEFGH" the
        // text becomes "ABCD", a line break, then "EF-GH".
        holder.timeText.setText(m.getIcon().substring(0, 4) + "\n" + m.getIcon().substring(4, 6) + "-" + m.getIcon().substring(6, 8));
        holder.descText.setText(m.getTitle());
        holder.moneyText.setText(m.getSubtitle());
        // Title, subtitle and action fill the description, money and percent columns, in that
        // order.
        holder.percentText.setText(m.getAction());

    }


    public class  GuessPrizeViewHolder extends ViewHolder {
        public TextView timeText;
        public TextView descText;
        public TextView moneyText;
        public TextView percentText;

        public GuessPrizeViewHolder(View view) {
            super(view);
        }
    }
}
