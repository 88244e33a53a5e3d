/*
 * Holds one tip id per dialog and, on confirm, hands it to the list's dataManager.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Confirms hiding one tip of the list. The reply comes back with request code 1 and the tip's id
 * as its tag, which onRequestResult uses to drop the row.
 */
class PrizeConfirmListener implements DialogInterface.OnClickListener {
    final PrizeListActivity activity;
    final String prizeId;

    PrizeConfirmListener(PrizeListActivity activity, String prizeId) {
        this.activity = activity;
        this.prizeId = prizeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Unlike the detail-screen listeners, no loading state is shown before this request.
        activity.dataManager.requestSubmit(activity, prizeId);
    }
}
