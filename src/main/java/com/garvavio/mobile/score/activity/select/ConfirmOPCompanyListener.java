/*
 * Commits the operator-company selection, or refuses with a toast asking for at least one company
 * when no key is selected.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;

class ConfirmOPCompanyListener implements View.OnClickListener {
    final SelectOPCompanyActivity activity;

    ConfirmOPCompanyListener(SelectOPCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedKeys == null || activity.selectedKeys.size() == 0) {
            ToastUtil.showToast(ScoreApplication.getAppContext(), "至少选择一间公司");
            return;
        }

        ScoreApplication.putStringSetting(activity, "Key_FenXi_OP_Company_Type_Selected", activity.selectedType);
        // Select-all holds only when the selected count equals the company count, so 12 of 12
        // gives true and 11 of 12 gives false. The type and the flag are stored before
        // saveSelection and finish run.
        boolean selectAll = activity.companies.size() == activity.selectedKeys.size();
        ScoreApplication.putBooleanSetting(activity, "Key_FenXi_OP_Company_Select_All", selectAll);
        activity.saveSelection();
        activity.finish();
    }
}
