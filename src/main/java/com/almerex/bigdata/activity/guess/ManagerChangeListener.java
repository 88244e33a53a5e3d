/*
 * RxJava action that ignores its Void value and opens the change screen from the manager activity
 * each time it is called.
 */
package com.almerex.bigdata.activity.guess;

import rx.functions.Action1;

class ManagerChangeListener implements Action1<Void> {
    final ManagerActivity activity;

    ManagerChangeListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.startActivityByClass(ChangeActivity.class);
    }
}
