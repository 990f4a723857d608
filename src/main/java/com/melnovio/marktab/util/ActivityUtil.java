/*
 * Shared helper that starts an activity with one string extra. The singleton holds no state.
 */
package com.melnovio.marktab.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    private static final ActivityUtil INSTANCE = new ActivityUtil();

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts cls with one string extra.
     */
    public void onNext(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        // The target reads the value back from its intent under the same key.
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
