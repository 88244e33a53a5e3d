/*
 * Runnable posted by ToastUtil.showWithGravity to show a short text toast at the given gravity,
 * offset 50 pixels vertically.
 */
package com.almerex.bigdata.util.helper;

import android.widget.Toast;

import com.almerex.bigdata.base.MainApplication;

final class ShowGravityToast implements Runnable {

    final int gravity;

    final CharSequence text;


    ShowGravityToast(CharSequence text, int gravity) {
        this.text = text;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(MainApplication.acquireWakeLock(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 50);
        toast.show();
    }
}
