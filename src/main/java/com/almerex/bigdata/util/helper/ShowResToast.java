/*
 * Runnable posted by ToastUtil.showResId to show a short string-resource toast, using the
 * application instance as context.
 */
package com.almerex.bigdata.util.helper;

import android.widget.Toast;

import com.almerex.bigdata.base.MainApplication;

final class ShowResToast implements Runnable {

    final int resId;

    ShowResToast(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(MainApplication.acquireWakeLock(), resId, Toast.LENGTH_SHORT).show();
    }
}
