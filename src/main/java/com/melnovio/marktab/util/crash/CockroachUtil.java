/*
 * Wraps the JVM's default uncaught-exception handler. Each crash's stack trace is logged under the
 * tag crash with the thread's name, and then the handler installed before, if there is one, still
 * runs.
 */
package com.melnovio.marktab.util.crash;

import android.content.Context;
import android.util.Log;

import com.melnovio.marktab.util.LogUtil;

/**
 * App-wide crash logging: logs an uncaught exception, then hands it to the previous handler.
 */
public class CockroachUtil {

    public static void cockroachInstall(Context context) {
        // The earlier handler is captured before the new one is set. Installing twice therefore
        // chains two loggers, and each crash is logged twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                LogUtil.e("crash", "thread " + t.getName() + ": " + Log.getStackTraceString(e));
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
