/*
 * Installed as the default uncaught-exception handler by ScoreApplication.onCreate. On a crash it
 * logs the exception and its stack trace and starts CrashToastThread to show a notice. In the
 * finally block it resets the session with force set, pauses, and ends the process with exit code
 * 10.
 */
package com.garvavio.mobile.score.app;

import android.util.Log;

import com.garvavio.mobile.score.common.LogUtil;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

    public static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private CrashHandler()
    {
    }

    /**
     * Lazy singleton with no locking; it is fetched on the main thread during onCreate.
     */
    public static CrashHandler getInstance()
    {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        try
        {
            LogUtil.log("CrashHandler UncaughtException: " + ex.toString());
            String info = Log.getStackTraceString(ex);
            Log.d("error", info);

            LogUtil.log("StackTrace: " + info);
            new CrashToastThread(this).start();
        }
        catch (Exception e)
        {
            LogUtil.log("uncaughtException e：" + Log.getStackTraceString(e));
        }
        finally
        {
            try
            {
                ScoreApplication.getInstance().resetSession(true);
                // The three-second pause lets the toast thread display its notice before
                // System.exit ends the process.
                Thread.sleep(3000);
            }
            catch (Exception e)
            {
                LogUtil.log("uncaughtException e2：" + Log.getStackTraceString(e));
            }
            System.exit(10);
        }
    }
}
