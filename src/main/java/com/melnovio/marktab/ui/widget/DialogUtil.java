/*
 * Builds and shows a one-button alert dialog and returns it, so callers can keep it and dismiss it
 * later.
 */
package com.melnovio.marktab.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * Shows a message with one button; the button passes its id (BUTTON_POSITIVE) to the listener.
     */
    public static AlertDialog createAlterDialog(Context context, String msg, String buttonText,
                                                final BottomSheetClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Called with no null check, so callers must pass a listener.
                        listener.onClick(which);
                    }
                })
                .create();
        // Shown before it is returned, so the caller gets a dialog that is already visible.
        dialog.show();
        return dialog;
    }
}
