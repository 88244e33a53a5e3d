/*
 * Writes a timestamp into the owning ChangeActivity on every edit, for code elsewhere in that
 * activity to compare against the clock. Only onTextChanged does any work; the other two callbacks
 * are empty because the interface requires them.
 */
package com.garvavio.mobile.score.activity.guess;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Date;

/**
 * Notes when the other-amount field was last typed in, so ChangeHandler waits a second after the
 * last keystroke before it recalculates the amount.
 */
class OtherTextWatcher implements TextWatcher {
    final ChangeActivity activity;

    OtherTextWatcher(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Epoch milliseconds from the system clock, overwritten on every keystroke, so the stored
        // value is always the time of the latest change.
        activity.lastTime = new Date().getTime();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
