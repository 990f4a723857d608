/*
 * Exercises MainActivity in three areas. The first is which of its five tab fragments is shown.
 * The second is the first-launch consent dialog and the permission request that follows it. The
 * third is the press-back-twice exit. The boolean app_start_first in shared preferences decides
 * whether the consent dialog, tagged DialogData, appears, and the consent tests leave it unset.
 * HTTP requests are proxied to the server AppServer starts, and System.exit calls are caught by
 * AppServer.exits.
 */
package com.melnovio.marktab;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.melnovio.marktab.ui.fragment.MainHomeFragment;
import com.melnovio.marktab.ui.fragment.MainJokeFragment;
import com.melnovio.marktab.ui.fragment.MainMineFragment;
import com.melnovio.marktab.ui.fragment.MainVideoFragment;
import com.melnovio.marktab.ui.fragment.MainWebFragment;
import com.melnovio.marktab.ui.widget.MyDialogFragment;
import com.melnovio.marktab.util.SPTools;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppServer.start();
    }

    /**
     * Sets the flag before building, so no consent dialog covers the tabs.
     */
    private MainActivity start() {
        SPTools.saveBoolean(app, "app_start_first", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each tab is looked up by its class name as the tag, so all five must already be added. The
     * check fails if any tab other than shown is visible, or if shown itself is not visible.
     */
    private static void assertShown(MainActivity a, Class<? extends Fragment> shown) {
        Class<?>[] tabs = {MainWebFragment.class, MainVideoFragment.class, MainHomeFragment.class,
                MainJokeFragment.class, MainMineFragment.class};
        for (Class<?> tab : tabs) {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tab.getName());
            assertEquals(tab.getSimpleName(), tab == shown, f.isVisible());
        }
    }

    @Test
    public void startsOnWebTabOpensTheRequestedTabAndKeepsTheTabOnRecreate() {
        MainActivity a = start();
        // rbHome belongs to the web tab, not to MainHomeFragment.
        assertSame(app, SpeedApplication.getInstance());
        assertShown(a, MainWebFragment.class);
        assertTrue(a.rbHome.isChecked());

        // An extra of 2 must open MainHomeFragment, the third tab (index 2) in assertShown's
        // order.
        Intent intent = new Intent(app, MainActivity.class).putExtra("toMainActivityFrom", 2);
        assertShown(Robolectric.buildActivity(MainActivity.class, intent).setup().get(), MainHomeFragment.class);

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().rbMine.performClick();
        // The checked tab has to survive through the recreated activity's saved state.
        c.recreate();
        assertShown(c.get(), MainMineFragment.class);
        assertTrue(c.get().rbMine.isChecked());
    }

    @Test
    public void radioButtonsSwitchTabs() {
        MainActivity a = start();
        a.rbVideo.performClick();
        assertShown(a, MainVideoFragment.class);
        a.rbCoupon.performClick();
        assertShown(a, MainHomeFragment.class);
        a.rbTask.performClick();
        assertShown(a, MainJokeFragment.class);
        a.rbMine.performClick();
        assertShown(a, MainMineFragment.class);
        a.rbHome.performClick();
        assertShown(a, MainWebFragment.class);
    }

    @Test
    public void firstLaunchConsentAgreedWithPermissionsGrantedSavesImei() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The id set on the telephony shadow is the value that must end up under sp_devide_imei in
        // marktab_sp, the same file SPTools uses.
        shadowOf((TelephonyManager) app.getSystemService(app.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDialogFragment dialog = (MyDialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogData");
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        // The save follows an asynchronous permission flow, so the looper is idled until the key
        // appears.
        AppServer.idleUntil(() -> app.getSharedPreferences("marktab_sp", 0).contains("sp_devide_imei"));
        assertEquals("860000000000001", app.getSharedPreferences("marktab_sp", 0).getString("sp_devide_imei", null));
        assertTrue(SPTools.getBoolean(app, "app_start_first"));

        // A second launch now finds the flag set and adds no consent dialog.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("DialogData"));
    }

    @Test
    public void deniedPermissionsAreToastedOneEach() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDialogFragment dialog = (MyDialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogData");
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        // With nothing granted, the permission library starts its bridge activity. That intent is
        // recorded on the application shadow and used here to build the bridge.
        AppServer.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent request = shadowOf(app).getNextStartedActivity();
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // Both requested permissions are denied, so the order of the results does not matter. One
        // toast per denied permission is expected, and agreeing still sets the flag.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("被拒绝权限：android.permission.READ_PHONE_STATE"));
        assertTrue(ShadowToast.showedToast("被拒绝权限：android.permission.WRITE_EXTERNAL_STORAGE"));
        assertTrue(SPTools.getBoolean(app, "app_start_first"));
    }

    @Test
    public void firstLaunchConsentNotAgreedExits() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyDialogFragment dialog = (MyDialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogData");
        assertNotNull(dialog);
        // Declining must call System.exit, and the flag stays unset so the dialog would show
        // again.
        assertTrue(AppServer.exits(() -> dialog.getDialog().findViewById(R.id.tv_not_agree).performClick()));
        assertFalse(SPTools.getBoolean(app, "app_start_first"));
    }

    @Test
    public void backToastsThenExitsOnlyWithinTheInterval() throws Exception {
        MainActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit hint.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.getString(R.string.exit_str), ShadowToast.getTextOfLatestToast());
        // After a 1.6 s wait the previous press has expired, so the next press shows the hint
        // again instead of exiting. A third press right after it does exit, which bounds the
        // interval below 1.6 s.
        Thread.sleep(1600);
        assertFalse(AppServer.exits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(AppServer.exits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }
}
