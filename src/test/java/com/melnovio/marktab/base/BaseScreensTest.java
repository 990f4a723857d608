/*
 * Robolectric tests of behaviour shared by the app's screens and fragments: the toolbar on the
 * settings screen, error dialogs raised from an activity and from a fragment inside MainActivity,
 * and hiding the soft keyboard when a touch lands outside the focused field. Each test builds its
 * activity through Robolectric's create, start and resume cycle, then checks views, the latest
 * shown AlertDialog or the input-method shadow.
 */
package com.melnovio.marktab.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovio.marktab.AppServer;
import com.melnovio.marktab.MainActivity;
import com.melnovio.marktab.R;
import com.melnovio.marktab.ui.activity.SearchDetailWebActivity;
import com.melnovio.marktab.ui.activity.SettingActivity;
import com.melnovio.marktab.ui.fragment.MainWebFragment;
import com.melnovio.marktab.util.SPTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Before
    public void setUp() throws Exception {
        AppServer.start();
    }

    @Test
    public void toolbarShowsTitleAndRightTextAndItsLeftButtonGoesBack() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("系统设置", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        // Right text and the right image button are expected to be exclusive: once text is set,
        // the image button must be GONE.
        a.setToolbarRightText("保存", null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar_right_text).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.toolbar_right_image_btn).getVisibility());
        // isFinishing turns true once finish() has been called on the activity, which is what the
        // left button is expected to do.
        a.findViewById(R.id.toolbar_left_image_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorDialogsOfScreensAndFragmentsShowTheMessageUntilTheButton() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.showErrorDialog("网络异常");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click dismisses the dialog; idling the main looper runs any work that click posted,
        // so isShowing is read only after the dismissal has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // The flag is stored through SPTools before MainActivity is built, so MainActivity's setup
        // already sees it as true.
        SPTools.saveBoolean(a, "app_start_first", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's dialog is read back as the most recent AlertDialog, so it has to be the
        // last dialog shown during MainActivity's setup and this call.
        main.findFragment(MainWebFragment.class).showErrorDialog("加载失败");
        assertEquals("加载失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void touchOutsideTheFocusedFieldHidesTheKeyboard() {
        SearchDetailWebActivity a = Robolectric.buildActivity(SearchDetailWebActivity.class).setup().get();
        EditText field = a.findViewById(R.id.et_search);
        field.requestFocus();
        // Robolectric's activity reports the focus it is given, not the window's.
        shadowOf(a).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        // getLocationInWindow gives the field's top-left corner in window coordinates, the frame
        // used by events dispatched to the activity; e.g. a 200×50 field at (0,100) gets a first
        // tap at (100,125), inside it, and a second at (100,250), 100 px below its bottom edge.
        int[] at = new int[2];
        field.getLocationInWindow(at);
        a.dispatchTouchEvent(down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f));
        // A tap on the focused field itself must leave the keyboard showing.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.dispatchTouchEvent(down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() * 3f));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Only an ACTION_DOWN is built, with down time and event time both now and no meta state, so
     * hiding the keyboard must happen on the down alone, with no matching ACTION_UP.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
