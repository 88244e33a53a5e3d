/*
 * Asks PermissionHelper to request the permissions in items for context under request code 12,
 * then closes the dialog.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.util.helper.PermissionHelper;

class MainSelectionConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final Activity context;
    final String[] items;
    final Dialog dialog;

    MainSelectionConfirmListener(MainActivity activity, Activity context, String[] items, Dialog dialog) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // context is passed as a plain Activity with no cast, so any Activity subclass works here.
        PermissionHelper.getInstance().requestPermissions(context, items, 12);
        dialog.dismiss();
    }
}
