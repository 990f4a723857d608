/*
 * Error-level logging under a fixed tag or a given one; String.valueOf turns a null message or
 * object into the text null.
 */
package com.melnovio.marktab.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "marktab";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object obj) {
        Log.e(tag, String.valueOf(obj));
    }
}
