/*
 * Starts the ChangeHandler refresh loop when the other-amount field gains focus and stops it when
 * focus leaves.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.common.LogUtil;

class OtherFocusListener implements View.OnFocusChangeListener {
    OtherFocusListener(ChangeActivity activity) {
        this.activity = activity;
    }

    final ChangeActivity activity;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 1501061133 is the message id of the periodic amount refresh
        if (hasFocus) {
            LogUtil.e("hasFocus sendEmptyMessage");
            // Clearing the preset selection and marking otherEdit selected come first. Then
            // sendEmptyMessage runs the first tick at once, rather than after 500 ms.
            activity.clearType1Selection();
            activity.otherEdit.setSelected(true);
            activity.changeHandler.sendEmptyMessage(1501061133);
        } else {
            LogUtil.e("not hasFocus removeMessages");
            // Removing the pending message ends the loop, because each tick reschedules itself
            // only when it runs.
            if (activity.changeHandler.hasMessages(1501061133)) {
                activity.changeHandler.removeMessages(1501061133);
            }
        }
    }
}
