/*
 * Callback that takes the id of what was tapped. DialogUtil passes it the button's which value.
 */
package com.melnovio.marktab.ui.widget;

public interface BottomSheetClickListener {
    void onClick(int id);
}
