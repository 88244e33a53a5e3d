/*
 * Opens SelectPanKouActivity for a result, sending 2 under "KEY_PANKOU_FROM" and the current
 * pankou types from dataManager under EXTRA_SELECTED_PANKOU.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectPanKouActivity;

import java.util.ArrayList;

class OpenPanKouSelectListener implements View.OnClickListener {
    final BigDataBackViewActivity activity;

    OpenPanKouSelectListener(BigDataBackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectPanKouActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PANKOU_FROM", 2);
        ArrayList<String> selectedList = new ArrayList<>();
        // The types are copied into a fresh ArrayList because putStringArrayList takes an
        // ArrayList, and the copy fixes the list as it is at this click.
        selectedList.addAll(activity.dataManager.getPankouTypes());
        bundle.putStringArrayList(SelectPanKouActivity.EXTRA_SELECTED_PANKOU, selectedList);
        intent.putExtras(bundle);
        // The result returns to the activity's onActivityResult under panKouRequestCode.
        activity.startActivityForResult(intent, activity.panKouRequestCode);
    }
}
