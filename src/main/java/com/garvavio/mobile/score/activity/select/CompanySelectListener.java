/*
 * Toggles one company button in the picker, keeping the activity's selectedCompanies list in step
 * with each button's selected state and capping the list at four entries.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.SortableEntry;

/**
 * 选择公司点击事件监听
 */
class CompanySelectListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    CompanySelectListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;
        // The button's tag must be the SortableEntry it stands for, because removal matches by
        // equals against the list.
        SortableEntry entry = (SortableEntry) button.getTag();

        if (button.isSelected()){
            activity.selectedCompanies.remove(entry);
        } else {
            // With four already chosen, a fifth click shows a toast and leaves the button
            // unselected.
            if (activity.selectedCompanies != null && activity.selectedCompanies.size() >= 4) {
                ToastUtil.show(activity, "最多只能选择四个");
                return;
            } else {
                activity.selectedCompanies.add(entry);
            }
        }
        // The flip happens only after the list has changed, so a refused add keeps view and list
        // matching.
        button.setSelected(!button.isSelected());
    }
}
