/*
 * Reports a cancelled choice to an optional callback as accept(null, "no", "") and then closes the
 * dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.callback.ValueCallback;

class ChoiceCancelListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final ValueCallback callback;
    final Dialog dialog;

    ChoiceCancelListener(AppBaseActivity activity, ValueCallback callback, Dialog dialog) {
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null callback is skipped, but the dialog below is still dismissed.
        if (callback != null) {
            callback.accept(null, "no", "");
        }
        dialog.dismiss();
    }
}
