/*
 * Runnable that shows an already built toast; ToastUtil.showWithLayout posts it to the main
 * looper.
 */
package com.almerex.bigdata.util.helper;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
    final Toast toast;

    ShowToastRunnable(Toast toast){
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
