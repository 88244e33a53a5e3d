/*
 * Clears EditActivity's posted flag whenever the watched text changes.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the body as edited again after a post, so leaving the page keeps the new text as a draft.
 */
class MentionTextWatcher implements TextWatcher {
    final EditActivity activity;

    MentionTextWatcher(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including deletions, so any edit after a post resets the flag.
        activity.posted = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
