/*
 * Shows short or long toasts through one shared Toast, so a new message replaces the one on screen
 * instead of queuing behind it. All the short aliases end in show and the long one ends in
 * showLong.
 */
package com.braviro.livescorelibrary.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;
    private static View toastView = null;

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    };

    // Names the garvavio screens call for the same short and long toasts.
    public static void showToast(Context context, String msg) { show(context, msg); }
    public static void showMessage(Context context, String msg) { show(context, msg); }
    public static void showTip(Context context, String msg) { show(context, msg); }
    public static void showShort(Context context, String msg) { show(context, msg); }
    public static void showActivityToast(Context context, String msg) { show(context, msg); }
    public static void showLongToast(Context context, String msg) { showLong(context, msg); }

    /**
     * The first call builds the toast with makeText and keeps its view. Later calls put that view
     * back, then change the text and duration before showing. Any exception is logged under the
     * tag exp and not rethrown.
     */
    public static void showToast(Context context, String msg, int duration) {
        try {
            if (toast == null || toastView == null) {
                toast = Toast.makeText(context, msg, duration);
                toast.show();
                toastView = toast.getView();
            } else {
                toast.setView(toastView);
                toast.setText(msg);
                toast.setDuration(duration);
                toast.show();
            }
        } catch(Exception e) {
            Log.d("exp", e.toString());
        }
    }

}
