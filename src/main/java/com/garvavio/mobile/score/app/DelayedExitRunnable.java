package com.garvavio.mobile.score.app;

final class DelayedExitRunnable implements Runnable
{
    final int exitCode;

    DelayedExitRunnable(int code)
    {
        exitCode = code;
    }

    // Waits up to about five seconds for the app to go idle, then asks the handler to exit
    @Override
    public void run()
    {
        int count = 0;
        while (ScoreApplication.isAppTaskRunning())
        {
            if (count < 50)
            {
                count++;
                try
                {
                    Thread.sleep(100);
                } catch (InterruptedException e)
                {
                }
            }
            else
            {
                break;
            }
        }
        // exitHandler is non-null here because exitProcess starts this runnable only when the
        // handler exists.
        ScoreApplication.exitHandler.requestExit(exitCode);
    }
}
