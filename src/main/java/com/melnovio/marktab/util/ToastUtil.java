/*
 * Shows short toasts through one eagerly created instance. It uses the application context from
 * SpeedApplication, so no activity is held by a toast.
 */
package com.melnovio.marktab.util;

import android.widget.Toast;

import com.melnovio.marktab.SpeedApplication;

/**
 * Short toasts through the application context.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void toast(String msg) {
        Toast.makeText(SpeedApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
