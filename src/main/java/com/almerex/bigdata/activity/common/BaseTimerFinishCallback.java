package com.almerex.bigdata.activity.common;

class BaseTimerFinishCallback implements rx.d.c_2 {
    final BaseActivity activity;

    BaseTimerFinishCallback(BaseActivity activity) {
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
