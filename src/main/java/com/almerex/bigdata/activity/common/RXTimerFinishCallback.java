package com.almerex.bigdata.activity.common;

class RXTimerFinishCallback implements rx.d.c_2 {
    final RXBaseActivity activity;

    RXTimerFinishCallback(RXBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object x0) {
        onDelayElapsed((Long) x0);
    }

    public void onDelayElapsed(Long l) {
        this.activity.dismissLoadingDialog();
    }
}
