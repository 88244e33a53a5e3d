/*
 * Confirms the pankou filter. A non-empty selection goes into the result intent with code 1022 and
 * the activity finishes. Otherwise a toast with the select_pankou_tip string is shown and the
 * activity stays open.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.view.View;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;

class PankouFilterConfirmListener implements View.OnClickListener {
    final PankouFilterActivity filterActivity;

    PankouFilterConfirmListener(PankouFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View confirmButton) {
        if (filterActivity.selectedPankou != null && filterActivity.selectedPankou.size() != 0) {
            Intent intent = new Intent();
            // The cast requires selectedPankou to be an ArrayList at runtime, and the list is
            // stored as a serializable extra under this key.
            intent.putExtra("extra_data_name_selected_pankou_list", (ArrayList) filterActivity.selectedPankou);
            filterActivity.setResult(1022, intent);
            filterActivity.finish();
            return;
        }
        ToastUtil.showToast(MainApplication.getAppContext(), filterActivity.getStringById(R.string.select_pankou_tip));
    }
}
