/*
 * Flips a CheckedTextView between checked and unchecked on each click, since a CheckedTextView
 * does not toggle by itself.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Toggles the checked state of a CheckedTextView when clicked.
 */
final class MainCheckBoxClickListener implements View.OnClickListener {
    final Score_MainActivity activity;
    final CheckedTextView checkedView;

    MainCheckBoxClickListener(Score_MainActivity activity, CheckedTextView checkedView) {
        this.activity = activity;
        this.checkedView = checkedView;
    }

    @Override
    public void onClick(View v) {
        // Writes the inverse of the current state, so two clicks return the view to where it
        // started.
        checkedView.setChecked(!checkedView.isChecked());
    }
}
