/*
 * Routes a dialog cancel to a stored click listener, calling it with which 0, the index
 * DialogBuilder gives its first button.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final DialogInterface.OnClickListener listener;
    final DialogBuilder self;

    CancelListener(DialogBuilder this$0,
                   DialogInterface.OnClickListener listener) {
        self = this$0;
        this.listener = listener;
    }

    public void onCancel(DialogInterface dialog) {
        this.listener.onClick(dialog, 0);
    }
}
