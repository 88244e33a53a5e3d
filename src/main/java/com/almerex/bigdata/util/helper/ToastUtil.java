/*
 * Short-toast helpers that can be called from any thread. Each checks whether it runs on the main
 * looper: there it shows the toast directly, and elsewhere it posts a matching Show runnable to a
 * main-looper Handler. All use the instance from MainApplication.acquireWakeLock as context, so
 * they need onCreate to have run.
 */
package com.almerex.bigdata.util.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

import com.almerex.bigdata.base.MainApplication;

public class ToastUtil {

    public static void show2(CharSequence text){
        // Each call from another thread creates a new main-looper Handler just to post once.
        if(isMainThread()){
            Toast.makeText(MainApplication.acquireWakeLock(), text, Toast.LENGTH_SHORT).show();
        }else{
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowTextToast(text));
        }
    }

    public static void showWithGravity(CharSequence text,int gravity){
        if(isMainThread()){
            Toast toast = Toast.makeText(MainApplication.acquireWakeLock(), text, Toast.LENGTH_SHORT);
            // The x offset is 0 and the y offset is 50 pixels from the gravity edge;
            // ShowGravityToast repeats these values.
            toast.setGravity(gravity, 0, 50);
            toast.show();
        }else{
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowGravityToast(text,gravity));
        }
    }

    public static void showResId(@StringRes int resId){
        if(isMainThread()){
            Toast.makeText(MainApplication.acquireWakeLock(), resId, Toast.LENGTH_SHORT).show();
        }else{
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowResToast(resId));
        }

    }

    /**
     * The toast is built on the calling thread, and only show() is posted to the main thread. A
     * thread without a looper can't build a toast, so from there the whole call is posted.
     */
    public static void showWithLayout(@LayoutRes final int id, final CharSequence text){
        if(Looper.myLooper() == null){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs again on the main thread, which has a looper, so the second call shows
                    // the toast directly.
                    showWithLayout(id, text);
                }
            });
            return;
        }
        Toast toast = new Toast(MainApplication.acquireWakeLock());
        View view = View.inflate(MainApplication.acquireWakeLock(),id,null);
        toast.setView(view);
        // Toast.setText writes to the view's TextView with id android.R.id.message and throws if
        // there is none, so the layout must provide one.
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        if(isMainThread()){
            toast.show();
        }else{
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ShowToastRunnable(toast));
        }

    }

    private static boolean isMainThread(){
        // Compares loopers, so a background thread with its own looper still counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
