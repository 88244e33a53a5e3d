/*
 * Draws schedule rows of up to five side-by-side columns, each filled from one RankedItem2 of an
 * OddsGroup. The column width comes from the constructor and the number of shown columns from
 * setVisibleColumns, and both are applied on every bind. bindColumn sets the name, code and score
 * color, a connector image chosen by priority and a border chosen by rank, and alternates column
 * backgrounds between odd and even columns by theme.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.OddsGroup;
import com.garvavio.mobile.score.model.RankedItem2;

import java.util.List;

public class WqScheduleAdapter extends BaseListAdapter2<OddsGroup> {

    /**
     * Starts at 0, so every column is hidden until setVisibleColumns is called. A value of 3 shows
     * columns 1 to 3 and hides 4 and 5, and any value of 5 or more shows all five.
     */
    int visibleColumns;
    /**
     * Assigned straight to each column's layout width, so it is a pixel size or a LayoutParams
     * constant.
     */
    int columnWidth;
    
	/**
	 * Takes effect on the next getView calls; rows already on screen change only when rebound, for
	 * example after notifyDataSetChanged.
	 */
	public void setVisibleColumns(int visibleColumns) {
		this.visibleColumns = visibleColumns;
	}

    public WqScheduleAdapter(List<OddsGroup> data,
                             Context context, int columnWidth) {
        super(data, context);
        this.columnWidth = columnWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleRowHolder holder;

        // Views are only created in the else branch below, so any non-null convertView is expected
        // to carry a ScheduleRowHolder tag.
        if (convertView != null) {
            holder = (ScheduleRowHolder) convertView.getTag();
        } else {
            holder = new ScheduleRowHolder();
            int layoutResId = R.layout.wq_info_shedule_item;
            convertView = LayoutInflater.from(context).inflate(layoutResId,
                    null);
            holder.column1 = (LinearLayout) convertView
                    .findViewById(R.id.tv_col1);
            holder.column2 = (LinearLayout) convertView
                    .findViewById(R.id.tv_col2);
            holder.column3 = (LinearLayout) convertView
                    .findViewById(R.id.tv_col3);
            holder.column4 = (LinearLayout) convertView
                    .findViewById(R.id.tv_col4);
            holder.column5 = (LinearLayout) convertView
                    .findViewById(R.id.tv_col5);

            convertView.setTag(holder);
        }

        OddsGroup current = dataList.get(position);

		// getFirst through getFifth must each return a non-null item, since bindColumn
		// dereferences it even for columns that end up hidden.
		bindColumn(holder.column1, current.getFirst(), 1);
		bindColumn(holder.column2, current.getSecond(), 2);
		bindColumn(holder.column3, current.getThird(), 3);
		bindColumn(holder.column4, current.getFourth(), 4);
		bindColumn(holder.column5, current.getFifth(), 5);

        // Width and visibility are reapplied on every bind because recycled rows keep whatever was
        // set for the previous row.
        holder.column1.getLayoutParams().width = columnWidth;
        holder.column2.getLayoutParams().width = columnWidth;
        holder.column3.getLayoutParams().width = columnWidth;
        holder.column4.getLayoutParams().width = columnWidth;
        holder.column5.getLayoutParams().width = columnWidth;
        
        holder.column1.setVisibility(visibleColumns > 0 ? View.VISIBLE : View.GONE);
        holder.column2.setVisibility(visibleColumns > 1 ? View.VISIBLE : View.GONE);
        holder.column3.setVisibility(visibleColumns > 2 ? View.VISIBLE : View.GONE);
        holder.column4.setVisibility(visibleColumns > 3 ? View.VISIBLE : View.GONE);
        holder.column5.setVisibility(visibleColumns > 4 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Looks up the child views inside the given column on each call rather than caching them in
     * the holder.
     */
    private void bindColumn(LinearLayout layout, RankedItem2 item,
                            int columnNum) {
        TextView textView1 = (TextView) layout.findViewById(R.id.tv_name1);
		textView1.setText(item.getName());

		TextView textView2 = (TextView) layout.findViewById(R.id.tv_name2);
		textView2.setText(item.getCode());
        // Null and empty codes both hide the second name line.
        if (item.getCode() == null || item. getCode().equals("")) {
            textView2.setVisibility( View.GONE);
        } else {
            textView2.setVisibility( View.VISIBLE);
        }

		TextView textView3 = (TextView) layout.findViewById(R.id.tv_score);
		textView3.setText(item.getUrl());

		// A count of 1 colors the score red, 2 colors it blue, and any other value black.
		if (item.getCount() == 1) {
			textView3.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
		} else if (item.getCount() == 2) {
			textView3.setTextColor(Color.parseColor(AppUtils.getColorHex("blue")));
		} else {
			textView3.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
		}

		ImageView img = (ImageView) layout.findViewById(R.id.img);
		// INVISIBLE rather than GONE keeps the image's space in the layout; priorities 1, 2 and 3
		// pick the top, middle and bottom line drawables.
		if (item.getPriority() == 0) {
			img.setVisibility(View.INVISIBLE);
		} else {
			img.setVisibility(View.VISIBLE);
            if (item.getPriority() == 1) {
                img.setBackgroundResource(R.drawable.line_top2);
            } else if (item.getPriority() == 2) {
                img.setBackgroundResource(R.drawable.line_middle2);
            } else if (item.getPriority() == 3) {
                img.setBackgroundResource(R.drawable.line_bottom2);
            }
		}

		LinearLayout border = (LinearLayout) layout.findViewById(R.id.line_border);
        // An empty slot gets the plain column background so no border shows; a named entry gets a
        // top or bottom border by rank.
        if (item.getName() == null || item.getName().equals("")) {
            if (columnNum % 2 == 1) {
                border.setBackgroundResource(ThemeUtils.isNightMode()
                        ? R.color.wq_schedule_rounds_skin_yj
                        : R.color.wq_schedule_rounds);
            } else {
                border.setBackgroundResource(ThemeUtils.isNightMode()
                        ? R.color.main_container_skin_yj
                        : R.color.white);
            }
        } else {
            // Odd ranks get border_top and even ranks get border_bottom: rank 5 gives 5 % 4 = 1,
            // so top; rank 6 gives 2, so bottom; rank 8 gives 0, so bottom. Java's remainder keeps
            // the sign, so a negative odd rank such as -1 gives -1 and falls to bottom.
            if (item.getRank() % 4 == 1 || item.getRank() % 4 == 3) {
                border.setBackgroundResource(R.drawable.border_top);
            } else {
                border.setBackgroundResource(R.drawable.border_bottom);
            }
        }

		// Odd-numbered columns use the rounds color and even ones white, or their night-mode
		// colors, which gives alternating column stripes.
		if (columnNum % 2 == 1) {
			layout.setBackgroundResource(ThemeUtils.isNightMode()
                    ? R.color.wq_schedule_rounds_skin_yj
                    : R.color.wq_schedule_rounds);
		} else {
			layout.setBackgroundResource(ThemeUtils.isNightMode()
                    ? R.color.main_container_skin_yj
                    : R.color.white);
		}

    }

    /**
     * Holds the five column containers; their inner views are looked up in bindColumn.
     */
    class ScheduleRowHolder {
        LinearLayout column1;
        LinearLayout column2;
        LinearLayout column3;
        LinearLayout column4;
        LinearLayout column5;
    }

}
