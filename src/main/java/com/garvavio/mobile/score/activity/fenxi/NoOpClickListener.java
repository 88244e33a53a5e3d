/*
 * Keeps a GuessAdapter reference, but onClick has an empty body, so attaching it makes a tap do
 * nothing.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

// Click handler that does nothing
class NoOpClickListener implements View.OnClickListener {
    final GuessAdapter owner;

    NoOpClickListener(GuessAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
