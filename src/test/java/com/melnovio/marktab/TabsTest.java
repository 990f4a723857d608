/*
 * Checks MainActivity's content tabs against the data AppServer serves, including slow and failing
 * responses. setUp starts a local HttpServer and installs a ProxySelector that logs every URL the
 * app requests. URLs containing detoured go to that server, and the rest go to the previous
 * selector. tearDown restores the selector, opens the gate and stops the server. Network threads
 * read the settings the tests change, so those fields are volatile and the request log is a
 * CopyOnWriteArrayList.
 */
package com.melnovio.marktab;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.melnovio.marktab.ui.activity.WebActivity;
import com.melnovio.marktab.ui.fragment.*;
import com.melnovio.marktab.ui.widget.X5WebView;
import com.melnovio.marktab.util.SPTools;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ProxySelector proxy;
    private MainActivity a;
    /** Requests whose URL has this go to a fake server: it answers once the gate opens, HTTP 500 for null. */
    private volatile String detoured;
    private volatile Function<String, byte[]> answer = u -> null;
    /**
     * A count of 0 lets requests through at once; a test that must hold answers back swaps in a
     * latch of 1.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private HttpServer fake;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each handler waits on the gate. It then sends 200 with the exact body length, or 500
        // with -1, meaning no body.
        fake.createContext("/", x -> {
            try { gate.await(); } catch (InterruptedException e) { }
            byte[] b = answer.apply(x.getRequestURI().toString());
            x.sendResponseHeaders(b == null ? 500 : 200, b == null ? -1 : b.length);
            if (b != null) x.getResponseBody().write(b);
            x.close();
        });
        // A cached pool gives each request its own thread, so one held at the gate never delays
        // another.
        fake.setExecutor(Executors.newCachedThreadPool());
        fake.start();
        // The previous selector is kept so that other URLs still go where AppServer's proxy
        // settings send them.
        proxy = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() { // records each URL the app requests
            public List<Proxy> select(URI u) {
                requests.add(u.toString());
                return detoured != null && u.toString().contains(detoured) ? asList(new Proxy(Proxy.Type.HTTP, fake.getAddress())) : proxy.select(u);
            }
            public void connectFailed(URI u, SocketAddress s, IOException e) { proxy.connectFailed(u, s, e); }
        });
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(proxy);
        // Opening the gate releases any handler thread still waiting on it.
        gate.countDown();
        fake.stop(0);
    }

    private Fragment open(int radio, Class<? extends Fragment> tab) {
        // Skipping the consent dialog lets the tab's radio button be clicked straight away.
        SPTools.saveBoolean(app, "app_start_first", true);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(radio).performClick();
        idle();
        return a.getSupportFragmentManager().findFragmentByTag(tab.getName());
    }

    /** Also lays out (Robolectric's Choreographer isn't paused): RecyclerView rows bind with no clock advance. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void settle() throws Exception {
        // Ten rounds of a 50 ms sleep plus an idle, about half a second, give late answers time to
        // arrive and be delivered. It is used before checking that nothing more happens.
        for (int i = 0; i < 10; i++, idle()) Thread.sleep(50);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Every TextView counts, whether hidden or empty, in depth-first order, so rows compare as
        // lists that may hold empty strings.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The shown pager page's list, else the tab's own. */
    private static RecyclerView list(Fragment tab) {
        // If several pages qualify, the last one found wins.
        for (Fragment p : tab.getChildFragmentManager().getFragments()) if (p.getUserVisibleHint() && p.getView() != null) tab = p;
        return tab.getView().findViewById(R.id.recycler_view);
    }

    private static int count(Fragment tab) {
        // Returns -1 while the list has not been created, so an idleUntil on a count keeps waiting
        // instead of failing.
        return list(tab) == null ? -1 : list(tab).getAdapter().getItemCount();
    }

    /** Scrolls the row into view; returns it bound. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition returns null if the position is still not laid out
        // after the scroll, and this line then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SwipeRefreshLayout pull(View s) throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private field mListener, so this
        // depends on that field's name. Setting refreshing first mirrors a real pull, and the
        // tests then wait for it to turn off.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout) s).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        return (SwipeRefreshLayout) s;
    }

    private void assertOpens(View row, String url) {
        row.performClick();
        // The started intent is read from the application shadow and must name WebActivity, with
        // the row's address as the url extra.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
    }

    private long channel101(String method) {
        // Counts logged requests for channel 101 with the given method. In the video test, the
        // first load and each refresh use method=new, and each load-more uses method=his.
        return requests.stream().filter(u -> u.contains("/channel/101?") && u.contains("method=" + method)).count();
    }

    @Test
    public void webTabLoadsStartPageShowsProgressRefreshesAndGoesBackInHistory() throws Exception {
        Fragment f = open(R.id.rb_home, MainWebFragment.class);
        X5WebView x5 = f.getView().findViewById(R.id.webview);
        WebView web = (WebView) x5.getView();
        ShadowWebView sw = shadowOf(web);
        // The web tab starts on its fixed start page.
        assertEquals("https://www.baidu.com/", sw.getLastLoadedUrl());

        ProgressBar pb = f.getView().findViewById(R.id.pb);
        // Progress below 100 shows the bar at that value; 100 hides it.
        sw.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, pb.getVisibility());
        assertEquals(40, pb.getProgress());
        sw.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, pb.getVisibility());

        sw.pushEntryToHistory("https://www.baidu.com/"); // as page loads record them
        x5.loadUrl("https://example.com/link");
        sw.pushEntryToHistory("https://example.com/link");
        // A pull reloads the start page rather than the current link, and the refreshing state is
        // cleared at once.
        assertFalse(pull((View) x5.getParent()).isRefreshing());
        assertEquals("https://www.baidu.com/", sw.getLastLoadedUrl());

        a.findViewById(R.id.rb_video).performClick(); // another tab's back leaves the web history alone
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(a.getString(R.string.exit_str), ShadowToast.getTextOfLatestToast());
        assertTrue(web.canGoBack());

        a.findViewById(R.id.rb_home).performClick();
        idle();
        // On the web tab, back steps the web view back to the start page with no new toast; the
        // count stays at the one shown on the other tab.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("https://www.baidu.com/", web.getOriginalUrl());
        assertFalse(web.canGoBack());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void videoTabListsChannelsLoadsMoreUntilAnEmptyPageRefreshesAndOpensAVideo() throws Exception {
        Fragment f = open(R.id.rb_video, MainVideoFragment.class);
        // Channel 101 first loads three videos with one method=new request and no load-more
        // request yet.
        AppServer.idleUntil(() -> count(f) == 3);
        assertEquals(asList("推荐", "搞笑", "美食"), texts(f.getView().findViewById(R.id.indicate)));
        RecyclerView rv = list(f);
        assertEquals(asList("城市夜景延时摄影，灯火如星河", "光影记录", "128"), texts(row(rv, 0)));
        assertEquals(asList("三分钟看懂今年的春运", "新闻速览", ""), texts(row(rv, 1)));
        assertEquals(0, channel101("his"));

        // Binding row 2, the last row, triggers the first method=his load, which adds row 3.
        // Binding row 3 triggers the second load, which adds nothing.
        assertEquals(asList("山间小路骑行，一路好风景", "骑行日记", "56"), texts(row(rv, 2)));
        AppServer.idleUntil(() -> count(f) == 4);
        assertEquals(asList("老街上的手艺人", "人间烟火", ""), texts(row(rv, 3)));
        AppServer.idleUntil(() -> channel101("his") == 2);
        settle();
        rv.getAdapter().notifyDataSetChanged(); // the last row binds again: the list has ended
        settle();
        // No third method=his request after the rebind shows that loading more has stopped.
        assertEquals(2, channel101("his"));
        assertEquals(4, count(f));

        row(rv, 0); // pull to refresh is enabled at the top of the list
        // The refresh is the second method=new request, and it replaces the four rows with the
        // first page of three.
        SwipeRefreshLayout s = pull((View) rv.getParent());
        AppServer.idleUntil(() -> !s.isRefreshing());
        assertEquals(2, channel101("new"));
        assertEquals(3, count(f));
        assertOpens(row(rv, 0), "http://example.com/v/1");
    }

    @Test
    public void videoListsRecoverFromFailedLoadsAndKeepOtherChannelsLoading() throws Exception {
        Fragment f = open(R.id.rb_video, MainVideoFragment.class);
        AppServer.idleUntil(() -> count(f) == 3);
        // Load-more requests for channel 101 now get a 500 from the local server.
        detoured = "/channel/101?";
        RecyclerView rv = list(f);
        row(rv, 2); // load-more fails, then is asked again when the last row binds again
        AppServer.idleUntil(() -> channel101("his") == 1);
        settle();
        // With routing back to normal, the retry on rebind succeeds and adds the fourth row.
        detoured = null;
        rv.getAdapter().notifyDataSetChanged();
        AppServer.idleUntil(() -> count(f) == 4);

        ViewPager vp = f.getView().findViewById(R.id.viewPager);
        vp.setCurrentItem(1, false); // 搞笑 loads while 推荐, out of the pager's reach, loses its view
        vp.setCurrentItem(2, false);
        vp.setCurrentItem(1, false);
        AppServer.idleUntil(() -> count(f) == 2);

        detoured = "/channel/102?";
        String page = "{'status':'0','data':{'items':[{'id':'v1020000008'},{'id':'v1020000009'}],'articles':{'v1020000009':{}, 'v1020000008':"
                + "{'title':'t','url':'u','original_url':'o','recoid':'r','strategy':0,'item_type':30,'wm_author':{'name':'n','author_icon':{'url':'i'}},'thumbnails':[]}}}}";
        // Channel 102 gets four refresh answers in turn: a 500, a non-zero status, data without
        // items, and a two-item page where one article is empty. Each answer must still end the
        // refreshing state. method=his always gets a 500, so load-more adds no rows. Single quotes
        // are turned into double quotes to form JSON.
        for (String body : asList(null, "{'status':'1'}", "{'status':'0','data':{}}", page)) {
            answer = u -> body == null || u.contains("method=his") ? null : body.replace('\'', '"').getBytes();
            SwipeRefreshLayout s = pull((View) list(f).getParent());
            AppServer.idleUntil(() -> !s.isRefreshing());
        }
        assertEquals(asList("t", "n", ""), texts(row(list(f), 0))); // the item with missing fields is skipped
        assertEquals(1, count(f));
    }

    @Test
    public void videoCoversLandOnlyOnTheRowsTheyWereAskedFor() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 2 PNG is the only image the server returns, and only for /t/1.jpg; every other
        // /t/ request gets a 500.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        detoured = "/t/";
        answer = u -> u.endsWith("/t/1.jpg") ? png.toByteArray() : null;
        // The closed gate holds each cover request until both holders have been rebound.
        gate = new CountDownLatch(1);
        Fragment f = open(R.id.rb_video, MainVideoFragment.class);
        AppServer.idleUntil(() -> count(f) == 3);
        RecyclerView rv = list(f);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0), second = rv.findViewHolderForAdapterPosition(1);
        rv.getAdapter().bindViewHolder(first, 1); // the rows are reused for each other's items, as scrolling does
        rv.getAdapter().bindViewHolder(second, 0);
        gate.countDown();
        // The one image must appear on second, which now shows item 0. After settling it must
        // still be absent from first.
        AppServer.idleUntil(() -> second.itemView.findViewById(R.id.rl_thumbnails_url).getBackground() instanceof BitmapDrawable);
        settle();
        assertFalse(first.itemView.findViewById(R.id.rl_thumbnails_url).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void newsTabShowsTypesRowLayoutsSwitchesTypeAndOpensARow() throws Exception {
        Fragment f = open(R.id.rb_coupon, MainHomeFragment.class);
        // The titles row is the indicator's first child, and it lists all ten news types.
        ViewGroup titles = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.indicate)).getChildAt(0);
        assertEquals(asList("头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"), texts(titles));
        // The first type loads two rows. One uses the three-image layout with iv2 and iv3, and the
        // other the single-image layout without iv2.
        AppServer.idleUntil(() -> count(f) == 2);
        View three = row(list(f), 0), single = row(list(f), 1);
        assertEquals(asList("多地迎来假期出游高峰", "新华网", "2024-05-01 08:30"), texts(three));
        assertNotNull(three.findViewById(R.id.iv2));
        assertNotNull(three.findViewById(R.id.iv3));
        assertEquals(asList("新一批城市公园今日开放", "城市晚报", "2024-05-01 09:10"), texts(single));
        assertNull(single.findViewById(R.id.iv2));

        // Opaque black marks the selected title, and the others are opaque gray 0xffa0a0a0.
        assertEquals(0xff000000, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        titles.getChildAt(7).performClick();
        assertEquals(7, ((ViewPager) f.getView().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(0xff000000, ((TextView) titles.getChildAt(7)).getCurrentTextColor()); // selected title follows
        assertEquals(0xffa0a0a0, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        // After the switch the list must show the eighth type's rows; waiting on one row's text
        // tells them apart from the first type's two rows.
        AppServer.idleUntil(() -> count(f) == 2 && texts(row(list(f), 0)).contains("国产新能源汽车销量再创新高"));
        assertOpens(row(list(f), 1), "http://example.com/n/5");
    }

    @Test
    public void jokeTabListsJokesWithTextAndUpdateTime() throws Exception {
        Fragment f = open(R.id.rb_task, MainJokeFragment.class);
        // Each joke row holds its text and then its update time; row 3's time is checked too.
        AppServer.idleUntil(() -> count(f) == 4);
        assertEquals(asList("老师：你为什么迟到？学生：因为路上有个牌子写着“学校前方，请慢行”。", "2024-05-01 09:20:00"),
                texts(row(list(f), 0)));
        assertEquals("2024-05-01 12:20:00", texts(row(list(f), 3)).get(1));
    }
}
