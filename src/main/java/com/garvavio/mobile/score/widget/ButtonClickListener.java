/*
 * Turns a click on a dialog button view into a DialogInterface.OnClickListener call, passing the
 * stored dialog and the button's index as which.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final int which;
    final TaggedDialog dialog;
    final DialogBuilder self;
    final DialogInterface.OnClickListener listener;

    ButtonClickListener(DialogBuilder this$0, DialogInterface.OnClickListener listener, TaggedDialog dialog, int which) {
        self = this$0;
        this.listener = listener;
        this.dialog = dialog;
        // Index of the button in the order addButton was called, starting at 0.
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(this.dialog, which);
    }
}
