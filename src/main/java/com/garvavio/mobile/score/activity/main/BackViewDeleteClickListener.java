/*
 * Asks for confirmation before a back-view delete. The dialog shows the delete prompt, an OK
 * button handled by BackViewDeleteConfirmListener, and a cancel button with no listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.DialogBuilder;

class BackViewDeleteClickListener implements View.OnClickListener {

    final BackViewActivity activity;

    BackViewDeleteClickListener(BackViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        DialogBuilder builder = new DialogBuilder(activity);
        // The confirm listener is given this click listener, not the activity, and reaches the
        // activity through its activity field.
        builder.setMessage(
                activity.getStringById(R.string.sure_to_delete_backview))
                .addButton(activity.getStringById(R.string.ok),
                        new BackViewDeleteConfirmListener(
                                BackViewDeleteClickListener.this))
                .addButton(activity.getStringById(R.string.cancl), null)
                .build().show();
    }
}
