/*
 * Requests the permissions in items through PermissionHelper with request code 12, then closes the
 * dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.util.helper.PermissionHelper;

class SelectionConfirmAltListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Activity context;
    final String[] items;
    final Dialog dialog;

    SelectionConfirmAltListener(AppBaseActivity activity, Activity context, String[] items, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // context must really be an AppBaseActivity; any other Activity makes this cast throw
        // ClassCastException before the dialog is dismissed.
        PermissionHelper.getInstance().requestPermissions((AppBaseActivity) context, items, 12);
        dialog.dismiss();
    }
}
