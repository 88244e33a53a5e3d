/*
 * Marks every visible company entry selected and checked, rebuilds the selected-key set from those
 * entries, then shows the set's size and redraws.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.model.SortableEntry;

class SelectAllOPCompanyListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;

    SelectAllOPCompanyListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedKeys.clear();
        for (int i = 0; i < activity.visibleItems.size(); i++) {
            SortableEntry companyItem = activity.visibleItems.get(i);
            companyItem.setSelected(true);
            companyItem.setChecked(true);

            // Only entries with a non-empty alias become selected keys, each added once. With 10
            // visible entries of which 2 lack an alias, all 10 show as checked but the count reads
            // 8.
            if (!activity.selectedKeys.contains(companyItem.getKey()) && !StringUtils.isEmpty(companyItem.getAlias())) {
                activity.selectedKeys.add(companyItem.getKey());
            }
        }

        SelectOPCompanyActivity.updateCount(activity, activity.selectedKeys.size());
        activity.companyAdapter.notifyDataSetChanged();
    }
}
