/*
 * Gives a new thread its own Looper so a long Toast can be shown from it while the crash handler
 * sleeps; Looper.loop keeps that thread running until the process exits.
 */
package com.garvavio.mobile.score.app;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread
{
    final CrashHandler handler;

    CrashToastThread(CrashHandler crashhandler)
    {
        super();
        handler = crashhandler;
    }
    @Override
    public void run()
    {
        Looper.prepare();
        Toast.makeText(ScoreApplication.getAppContext(), "程序出错，即将强制关闭", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
