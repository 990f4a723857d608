/*
 * Reads the device id defensively, and hides the soft keyboard for touches that fall outside the
 * focused text field.
 */
package com.melnovio.marktab.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtils {

    /**
     * The device id, or "" when it can't be read (e.g. READ_PHONE_STATE missing).
     */
    public static String getImei(Context context) {
        // A null TelephonyManager fails inside the try as well, so it also yields the empty
        // string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hides the keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboard(MotionEvent ev, View focused, Activity activity) {
        if (!(focused instanceof EditText)) {
            return;
        }
        int[] loc = new int[2];
        focused.getLocationInWindow(loc);
        float x = ev.getX();
        float y = ev.getY();
        // The bounds are strict. With the field at (100, 200) and 300 by 50 in size, a touch at
        // (150, 220) is inside. A touch at x = 100, exactly on the left edge, counts as outside
        // and hides the keyboard.
        boolean inside = x > loc[0] && x < loc[0] + focused.getWidth()
                && y > loc[1] && y < loc[1] + focused.getHeight();
        if (!inside) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }
}
