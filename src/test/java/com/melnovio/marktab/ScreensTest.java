/*
 * Drives the browse, history, settings and web screens one at a time, checking what each loads,
 * stores, starts and finishes. The helpers click a view and then idle the main looper so posted
 * work runs. They reach the platform WebView inside X5WebView to read its Robolectric shadow, and
 * they pop started-activity intents in order. Back is sent as a key event to onKeyDown, and
 * onKeyUp is added only where the activity must finish.
 */
package com.melnovio.marktab;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovio.marktab.ui.activity.HistoryActivity;
import com.melnovio.marktab.ui.activity.SearchDetailWebActivity;
import com.melnovio.marktab.ui.activity.SettingActivity;
import com.melnovio.marktab.ui.activity.WebActivity;
import com.melnovio.marktab.ui.fragment.MainMineFragment;
import com.melnovio.marktab.ui.widget.X5WebView;
import com.melnovio.marktab.util.SPTools;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppServer.start();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWebView web(Activity a) {
        // getView must return a platform WebView under Robolectric for this cast to hold.
        return shadowOf((android.webkit.WebView) ((X5WebView) a.findViewById(R.id.webview)).getView());
    }

    /** The last loaded page, which (as a shown page would) enters the web view's history. */
    private static String page(ShadowWebView w) {
        // Each call adds one history entry, so calling it twice for one load would let back land
        // on the same address.
        w.pushEntryToHistory(w.getLastLoadedUrl());
        return w.getLastLoadedUrl();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order. With none left it returns null, and the next line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static boolean back(Activity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void leaves(Activity a) {
        assertTrue(back(a));
        // The key-up carries FLAG_TRACKING, as the release of a real tracked press would.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0,
                KeyEvent.FLAG_TRACKING));
        assertTrue(a.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture and no headers, which is just enough for
        // shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void mineTabOpensBrowseHistoryAndSettings() {
        SPTools.saveBoolean(app, "app_start_first", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry point on the mine tab must start its screen; next both checks the class and
        // consumes that intent.
        a.rbMine.performClick();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(MainMineFragment.class.getName()).isVisible());
        click(a, R.id.tv_browse);
        next(a, SearchDetailWebActivity.class);
        click(a, R.id.tv_history);
        next(a, HistoryActivity.class);
        click(a, R.id.tv_setting);
        next(a, SettingActivity.class);
    }

    @Test
    public void browseLoadsTypedAddressesSavesHistoryHandsOffOtherSchemesAndWalksBack() {
        SearchDetailWebActivity a = Robolectric.buildActivity(SearchDetailWebActivity.class).setup().get();
        EditText et = a.findViewById(R.id.et_search);
        ShadowWebView web = web(a);

        // An empty field only shows a toast and loads nothing.
        click(a, R.id.tv_search);
        assertEquals("请输入网络地址", ShadowToast.getTextOfLatestToast());
        assertNull(web.getLastLoadedUrl());

        et.setText("example.com/a");
        click(a, R.id.tv_search);
        assertEquals("https://example.com/a", page(web));
        assertEquals("", et.getText().toString());

        et.setText("http://example.com/b");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://example.com/b", page(web));
        // Both typed addresses are saved, newest first.
        assertEquals(Arrays.asList("http://example.com/b", "https://example.com/a"), SPTools.getHistoryList(app));

        X5WebView x5 = a.findViewById(R.id.webview);
        // A tel: link is handed to an ACTION_VIEW intent and not loaded, so the last loaded page
        // stays b. An https link also returns true, but it is loaded in the same view.
        assertTrue(x5.getWebViewClient().shouldOverrideUrlLoading(x5, request("tel:10086")));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("tel:10086"), view.getData());
        assertEquals("http://example.com/b", web.getLastLoadedUrl());
        assertTrue(x5.getWebViewClient().shouldOverrideUrlLoading(x5, request("https://example.com/c")));
        assertEquals("https://example.com/c", page(web));

        // Back steps one page back in the web view instead of leaving the screen.
        assertTrue(back(a));
        assertEquals(1, web.getGoBackInvocations());
        assertEquals("http://example.com/b", x5.getUrl());
    }

    @Test
    public void historyListsNewestFirstAndOpensTheTappedAddressInBrowse() {
        // The addresses are saved oldest first, so the list must show b above a.
        SPTools.addHistoryToList("https://example.com/a", app);
        SPTools.addHistoryToList("http://example.com/b", app);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("http://example.com/b", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("https://example.com/a", ((TextView) list.getChildAt(1)).getText().toString());

        // Tapping the second row passes its address as the keyWord extra, and a browse screen
        // built from that intent loads it at once.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent i = next(a, SearchDetailWebActivity.class);
        assertEquals("https://example.com/a", i.getStringExtra("keyWord"));
        assertEquals("https://example.com/a",
                web(Robolectric.buildActivity(SearchDetailWebActivity.class, i).setup().get()).getLastLoadedUrl());
    }

    @Test
    public void settingsShowsCacheSizeClearsCacheAndHistoryAndLogsOut() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.bin"))) {
            // 3000 bytes is 3000 / 1024 = 2.93 KB, so the label reads 2.93KB; this also requires
            // the external cache to add nothing.
            out.write(new byte[3000]);
        }
        SPTools.addHistoryToList("https://example.com/a", app);
        SPTools.setLogin(app, true);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = a.findViewById(R.id.tv_cacheSize);
        assertEquals("2.93KB", size.getText().toString());

        // Clearing must empty the cache folder, reset the label, and remove the history key itself
        // rather than store an empty list. A fresh settings screen must agree.
        click(a, R.id.rl_cache_clear);
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0K", size.getText().toString());
        assertTrue(SPTools.getHistoryList(app).isEmpty());
        assertFalse(app.getSharedPreferences("marktab_sp", 0).contains("key_history"));
        assertEquals("0K", ((TextView) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.tv_cacheSize)).getText().toString());

        click(a, R.id.rl_wechat_loginout);
        // The default of true means an absent key would fail this check; logging out has to store
        // false.
        assertFalse(app.getSharedPreferences("marktab_sp", 0).getBoolean("key_login", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageLoadsTheGivenUrlAndBackWalksHistoryThenLeaves() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // goWebActivity only builds and starts the intent, so any host activity will do. The
        // started intent is then used to build the WebActivity.
        WebActivity.goWebActivity(host, "https://example.com/news", true, "k");
        Intent i = next(host, WebActivity.class);

        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        X5WebView x5 = a.findViewById(R.id.webview);
        ShadowWebView web = web(a);
        assertEquals("https://example.com/news", page(web));
        x5.loadUrl("https://example.com/next");
        page(web);
        // With two pages in history, back stays on the screen and shows the earlier page; leaves
        // then checks that the next back finishes it.
        assertTrue(back(a));
        assertEquals("https://example.com/news", x5.getUrl());
        assertFalse(a.isFinishing());
        leaves(a);
    }
}
