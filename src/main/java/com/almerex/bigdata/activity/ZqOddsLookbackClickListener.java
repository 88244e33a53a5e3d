/*
 * Filter-popup handler that offers a date picker for looking back. It closes the popup and rejects
 * any category other than ALL or FIRST with a toast. Otherwise it shows a single-choice dialog of
 * the fragment's date options.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.adapter.DropdownAdapter;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;

class ZqOddsLookbackClickListener implements View.OnClickListener {
    final ZqGoingOddsActivity2 activity;

    ZqOddsLookbackClickListener(ZqGoingOddsActivity2 zqGoingOddsActivity2) {
        this.activity = zqGoingOddsActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissFilterPopup();
        // Looking back is only offered for the "all" and "first" match types
        if (this.activity.realIndexFragment.filter.getCategory() != MatchType.ALL && this.activity.realIndexFragment.filter.getCategory() != MatchType.FIRST) {
            ToastUtil.showToast(this.activity, this.activity.getResString(R.string.not_support_lookback));
            return;
        }
        // The dropdown height comes from LayoutSizes and is applied to the dialog with
        // setCustomViewHeight below.
        int dialogHeight = LayoutSizes.getDropdownHeight(this.activity);
        DropdownAdapter dropdownAdapter = new DropdownAdapter(this.activity.realIndexFragment.getDateOptions(), this.activity, 6);
        // The list starts at the fragment's current dateIndex, and the fragment itself is handed
        // to the builder along with the adapter.
        new DialogBuilder(this.activity).addSingleChoiceList(dropdownAdapter, this.activity.realIndexFragment.dateIndex, this.activity.realIndexFragment).setTitle((CharSequence) this.activity.getResString(R.string.dpNearBy)).setCustomViewHeight(dialogHeight).build().show();
    }
}
