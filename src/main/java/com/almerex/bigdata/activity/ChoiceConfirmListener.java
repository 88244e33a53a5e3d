/*
 * Reports a confirmed choice to an optional callback as accept(null, "ok", index as text) and then
 * closes the dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.callback.ValueCallback;

class ChoiceConfirmListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final ValueCallback callback;
    final int index;
    final Dialog dialog;

    ChoiceConfirmListener(AppBaseActivity activity, ValueCallback callback, int index, Dialog dialog) {
        this.activity = activity;
        this.callback = callback;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Concatenating with "" turns the int into its decimal text, so index 3 is sent as "3"
            // and -1 as "-1".
            callback.accept(null, "ok", "" + index);
        }
        dialog.dismiss();
    }
}
