/*
 * Confirms the handicap selection. With nothing selected it shows a tip toast and stays open.
 * Otherwise it returns the selected values under EXTRA_SELECTED_PANKOU with REQUEST_CODE as the
 * result code, updates state according to the source, and finishes.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.braviro.livescorelibrary.util.ToastUtil;

class PanKouConfirmListener implements View.OnClickListener {
    final SelectPanKouActivity activity;

    PanKouConfirmListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedLeagues == null || activity.selectedLeagues.size() == 0) {
            ToastUtil.showToast(ScoreApplication.getAppContext(), activity.getStringById(R.string.select_pankou_tip));
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SelectPanKouActivity.EXTRA_SELECTED_PANKOU, activity.selectedLeagues);
        intent.putExtras(bundle);
        // The result is set before finish, because Android delivers only a result that is set
        // before the activity finishes.
        activity.setResult(SelectPanKouActivity.REQUEST_CODE, intent);

        // Source 1 saves the selection in the list store, source 2 reapplies the saved-match
        // filter, and any other source does neither.
        if (activity.source == 1) {
            activity.pankouLeagues.setSelectedHandicapIds(activity.selectedLeagues);
        } else if (activity.source == 2) {
            activity.leagueProvider.applyZqFilter();
        }

        activity.finish();
    }
}
