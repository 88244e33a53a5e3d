/*
 * Handles a tap on a forecast child row. It ignores rows whose state is 0 and taps that come
 * within 200 ms of the last accepted tap. Otherwise it passes the view, the row's record
 * container, its group item and positions to the adapter's ViewBinder.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.ForecastAdapter.ChildHolder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

class ItemClickListener2 implements View.OnClickListener {

    final ForecastAdapter adapter;
    final ListSection item;


    final int groupPosition;
    final ChildHolder holder;

    final int childPosition;

    ItemClickListener2(ForecastAdapter adapter, ListSection
            liveScore, int groupPosition, ChildHolder holder, int
                               childPosition) {
        this.adapter = adapter;
        this.item = liveScore;
        this.groupPosition = groupPosition;
        this.holder = holder;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // Rows whose state is 0 ignore taps.
        if (item.state != 0) {
            // The last accepted tap time is kept in the view's own tag, so the delay follows the
            // view, not the item; with no tag the time is 0 and the first tap always passes.
            Long lastClickTime = (Long) v.getTag(R.id
                    .item_click_time);

            if (lastClickTime == null)
                lastClickTime = 0l;

            // For example, with a tap accepted at t, a tap at t+150 ms is ignored and one at t+250
            // ms is accepted.
            if (System.currentTimeMillis() - lastClickTime >= 200) {

                // The time is recorded before the checks below, so a tap counts even when there is
                // no listener or the group is gone.
                v.setTag(R.id.item_click_time, System.currentTimeMillis());
                if (adapter.clickListener != null) {

                    // groupPosition was captured at bind time; if the list has since shrunk, this
                    // check stops an out-of-range get.
                    if (adapter.groups.size() > groupPosition) {

                        SortableMatchItem data = adapter.groups.get
                                (groupPosition);
                        adapter.clickListener.bindItem(v, holder.oddsCountContainer, data, item, groupPosition, childPosition);

                    }
                }
            }
        }
    }
}
