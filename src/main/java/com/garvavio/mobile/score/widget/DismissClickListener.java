/*
 * Default listener for buttons added without one: dismisses the dialog on click and ignores which.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogBuilder self;

    DismissClickListener(DialogBuilder this$0) {
        self = this$0;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
