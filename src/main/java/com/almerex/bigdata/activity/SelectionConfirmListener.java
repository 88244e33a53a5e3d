/*
 * Requests the permissions in items through PermissionHelper with request code 11, then closes the
 * dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.util.helper.PermissionHelper;

class SelectionConfirmListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Activity context;
    final String[] items;
    final Dialog dialog;

    SelectionConfirmListener(AppBaseActivity activity, Activity context, String[] items, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses code 11 where SelectionConfirmAltListener uses 12. The cast throws
        // ClassCastException unless context is an AppBaseActivity, and then the dialog stays open.
        PermissionHelper.getInstance().requestPermissions((AppBaseActivity) context, items, 11);
        dialog.dismiss();
    }
}
