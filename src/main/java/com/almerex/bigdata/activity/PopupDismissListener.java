/*
 * When a popup closes, sets the activity window's alpha back to fully opaque and broadcasts
 * "SETPPOWINBGACTION" with that same extra set to false.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AppBaseActivity activity;

    PopupDismissListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 1.0f is full opacity; the attributes must be set back on the window for the
        // change to take effect.
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
        Intent intent = new Intent();
        intent.setAction("SETPPOWINBGACTION");
        intent.putExtra("SETPPOWINBGACTION", false);
        activity.sendBroadcast(intent);
    }
}
