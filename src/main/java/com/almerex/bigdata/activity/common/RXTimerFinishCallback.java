/*
 * Timer action for RXBaseActivity.scheduleDelayedTask that ignores the tick value and dismisses
 * the activity's loading dialog on the thread the timer observes on, the main thread there.
 */
package com.almerex.bigdata.activity.common;

import rx.functions.Action1;

class RXTimerFinishCallback implements Action1<Long> {
    final RXBaseActivity activity;

    RXTimerFinishCallback(RXBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long x0) {
        onDelayElapsed(x0);
    }

    public void onDelayElapsed(Long l) {
        this.activity.dismissLoadingDialog();
    }
}
