/*
 * Applies a preset that selects exactly the companies flagged isMain and deselects the rest. It
 * works across the full company list, not just the visible one, and rebuilds the key set from
 * scratch.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.SortableEntry;

class SelectFilterOneListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;

    SelectFilterOneListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedKeys.clear();
        for (int i = 0; i < activity.companies.size(); i++) {
            SortableEntry companyItem = activity.companies.get(i);
            if (companyItem.isMain()) {
                companyItem.setSelected(true);
                activity.selectedKeys.add(companyItem.getKey());
            } else {
                companyItem.setSelected(false);
                activity.selectedKeys.remove(companyItem.getKey());
            }
        }

        // The count shown is totalCount minus selectedCount, both held by the activity, rather
        // than the key set size. Only the selected flag changes here; each entry's checked flag is
        // left as it was.
        SelectOPCompanyActivity.updateCount(activity, activity.totalCount - activity.selectedCount);
        activity.companyAdapter.notifyDataSetChanged();
    }
}
