/*
 * Clears the cache directories, then hands back a timer Observable, so whatever is chained after
 * it waits before going on.
 */
package com.almerex.bigdata.activity.more;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import com.almerex.bigdata.util.NotificationHelper;

class MoreSettingClearCacheDelayFunc implements Func1<Object, Observable<?>> {
    final MoreSettingActivity activity;

    MoreSettingClearCacheDelayFunc(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public Observable<?> call(Object obj) {
        return delayAfterClear(obj);
    }

    // Clears the cache, then emits once after a short delay.
    public Observable<?> delayAfterClear(Object obj) {
        NotificationHelper.clearCacheDirs();
        // Observable.timer emits a single value and completes once 800 ms have passed, counted
        // from subscription.
        return Observable.timer(800, TimeUnit.MILLISECONDS);
    }
}
