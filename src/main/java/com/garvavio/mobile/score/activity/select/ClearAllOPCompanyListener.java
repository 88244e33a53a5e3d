/*
 * Deselects every visible company entry when its view is clicked. It empties the activity's
 * selected-key set and clears both the selected and checked flags of each item in the visible
 * list. It then shows the new count, which is zero after the clear, and redraws the adapter.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class ClearAllOPCompanyListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;

    ClearAllOPCompanyListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedKeys.clear();
        for (int i = 0; i < activity.visibleItems.size(); i++) {
            SortableEntry companyItem = activity.visibleItems.get(i);
            companyItem.setSelected(false);
            companyItem.setChecked(false);
        }
        SelectOPCompanyActivity.updateCount(activity, activity.selectedKeys.size());
        activity.companyAdapter.notifyDataSetChanged();
    }
}
