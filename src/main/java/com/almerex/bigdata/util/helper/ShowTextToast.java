/*
 * Runnable posted by ToastUtil.show2 so a short text toast is shown on the main looper when called
 * from another thread.
 */
package com.almerex.bigdata.util.helper;

import android.widget.Toast;

import com.almerex.bigdata.base.MainApplication;

final class ShowTextToast implements Runnable {

    final CharSequence text;


    ShowTextToast(CharSequence text){
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(MainApplication.acquireWakeLock(), text, Toast.LENGTH_SHORT).show();
    }
}
