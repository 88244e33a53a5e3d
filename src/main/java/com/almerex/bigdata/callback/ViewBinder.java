/*
 * Callback that fills one list row view for a SortableMatchItem, given its parent view, section
 * and both positions.
 */
package com.almerex.bigdata.callback;

import android.view.View;
import android.view.ViewGroup;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

public interface ViewBinder {
    void bindItem(View view, ViewGroup parent, SortableMatchItem item,
                  ListSection section, int sectionPos, int itemPos);
}
