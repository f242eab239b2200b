/*
 * Robolectric tests of the search screen's tabs against a local MockWebServer. Each test starts
 * from a screen already searched for the server's /k address. search() starts the server, builds
 * the activity, types the keyword and taps the first row of the switch list. rows() then selects a
 * tab and polls the main looper until that tab's list holds the expected number of bound rows.
 * Tests put bodies in the map under the paths the tabs ask for, and add or remove them between
 * page loads to change what the next request gets.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.media.fragment.HcWallFragment;
import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.WebFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The search screen as the tools tab opens it. The switch button and the keyboard's search end on
 * getSystemService("") (null), so a category is picked the way the code can reach: a row of the
 * switch list. Every category name is "", so all tabs are built, in this order: sniff 0-3, music
 * 4-5, wallpapers 6-9 (Wall x2, Sticker, HcWall), apps 10-12 (Vxat, Hlx, HlxSq). The keyword is
 * the server's address, since the tabs' address parts are hidden ("").
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new HashMap<>();
    /**
     * Built once per test in search(). Every helper below reads its fragments and pager through
     * this activity.
     */
    private SearchActivity activity;
    private ViewPager2 pager;
    private String keyword;

    @Before
    public void search() throws Exception {
        server.setDispatcher(new ServedBodies(bodies));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The keyword is the server's address, so any tab that builds a URL from it lands on this
        // server, for example keyword + "0" gives "/k0".
        keyword = server.url("/k").toString();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        ((RecyclerView) activity.findViewById(R.id.switch_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The pager is read after idling, once the tapped row has built the tabs.
        pager = activity.findViewById(R.id.viewpager);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ViewPager2 tags its fragments "f" plus the item id, which is how the tab's fragment is
     * found. The loop allows 300 tries of 50 ms looper time plus a 10 ms sleep, and needs both the
     * item count and a bound view for the last row.
     */
    private RecyclerView rows(int tab, int count) throws InterruptedException {
        pager.setCurrentItem(tab, false);
        RecyclerView rv = activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(tab)).getView().findViewById(R.id.rv);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.findViewHolderForAdapterPosition(count - 1) != null) return rv;
            Thread.sleep(10);
        }
        throw new AssertionError("tab " + tab + " has no " + count + " rows");
    }

    /**
     * Calls the refresh layout that wraps the list, asking it to load its next page as a pull-up
     * would.
     */
    private static void loadMore(RecyclerView rv) {
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) rv.getParent()).autoLoadMore();
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the tap started, or null if none was started.
     */
    private Intent tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void toolsTabSearchCardOpensTheSearch() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebFragment()).commitNow();
        host.findViewById(R.id.search_card).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rotation: the tabs' fragments are restored (the pager builds its own), and the music tab's player is released. */
    @Test
    public void screenSurvivesRecreation() {
        // A second screen, separate from the one search() built, so that it can be recreated.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.search_edit)).setText(keyword);
        ((RecyclerView) screen.get().findViewById(R.id.switch_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The player is taken before recreate(). After recreation it must be in END, i.e.
        // released.
        MediaPlayer player = MusicOneFragment.getMediaPlayer(screen.get().musicOneFragment);
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        ((RecyclerView) screen.get().findViewById(R.id.switch_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(13, ((ViewPager2) screen.get().findViewById(R.id.viewpager)).getAdapter().getItemCount());
    }

    @Test
    public void sniffedVideoShowsItsFrameAndBackGoesBackInThePage() throws Exception {
        // The mp4 body "123" is 3 bytes, so the size column reads "3B".
        String mp4 = server.url("/v.mp4").toString();
        bodies.put("/v.mp4", "123");
        // The row's address and size share the hidden key "": the frame is asked for the size.
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame("3", new HashMap<>(), 1, frame);
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebView();
        shadowOf(web).getWebViewClient().onLoadResource(web, mp4);
        // Tab 2 is the sniffed-video tab, with one row once the resource is reported.
        RecyclerView videos = rows(2, 1);
        assertEquals("3B", text(videos, 0, R.id.size));
        // The frame is decoded asynchronously. The loop polls up to 100 times before comparing
        // bitmaps.
        for (int i = 0; i < 100 && ((ImageView) videos.getChildAt(0).findViewById(R.id.image)).getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(frame.sameAs(((BitmapDrawable) ((ImageView) videos.getChildAt(0).findViewById(R.id.image)).getDrawable()).getBitmap()));

        pager.setCurrentItem(0, false);
        // Two history entries let the first back press go back in the page and keep the activity
        // open. The second press finishes the activity.
        shadowOf(web).pushEntryToHistory(keyword);
        shadowOf(web).pushEntryToHistory(keyword + "/next");
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpapersListPageAndOpen() throws Exception {
        // Page one ("/k0") holds a and b, and page two ("/k30") holds c. Tab 6 goes from 2 rows to
        // 3.
        String a = server.url("/a.jpg").toString(), b = server.url("/b.jpg").toString(), c = server.url("/c.jpg").toString();
        bodies.put("/k0", "{\"\":{\"\":[{\"\":\"" + a + "\"},{\"\":\"" + b + "\"}]}}");
        bodies.put("/k30", "{\"\":{\"\":[{\"\":\"" + c + "\"}]}}");
        RecyclerView wall = rows(6, 2);
        loadMore(wall);
        wall = rows(6, 3);
        // Row 2 is c. Opening it views the image address directly.
        Intent open = tap(wall, 2);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(c), open.getData());
        // Tab 7, the second Wall tab, reads the same first page, so its row 0 is a.
        assertEquals(Uri.parse(a), tap(rows(7, 2), 0).getData());

        // HcWallFragment scrapes the page its WebView loads (every marker is "": one picture a character).
        pager.setCurrentItem(9, false);
        idle();
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        HcWallFragment hc = (HcWallFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(9));
        WebView page = (WebView) field.get(hc);
        // Tab 9 loads keyword + "1" into its own private WebView, which is read by reflection.
        assertEquals(keyword + "1", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, keyword + "1");
        // The script returns "xyz", three characters, so the tab lists three rows.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"xyz\"");
        rows(9, 3);
    }

    /** Next pages of the wallpaper and app tabs: one that fails is asked for again; the rows it brings are inserted. */
    @Test
    public void failedPageIsAskedAgainAndItsRowsAreInserted() throws Exception {
        // Records every path asked for. A copy-on-write list is used because the server thread
        // appends while the test thread reads.
        List<String> asked = new CopyOnWriteArrayList<>();
        ServedBodies served = new ServedBodies(bodies);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                return served.dispatch(request);
            }
        });
        bodies.put("/k0", "{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
        // "ab" gives the Vxat tab two rows, one per character. "/k0" gives the two wall tabs two
        // rows each.
        bodies.put("/k1", "ab");
        int[] inserted = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        };
        for (int tab : new int[]{6, 7, 10}) {
            // The observer is registered after the first page, so only rows inserted by the
            // retried page are counted.
            RecyclerView rv = rows(tab, 2);
            rv.getAdapter().registerAdapterDataObserver(observer);
            SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
            String next = tab == 10 ? "/k2" : "/k30";
            // Clears earlier requests for this path, so the wait only sees the request made by the
            // next loadMore.
            asked.remove(next);
            loadMore(rv);
            // While no body is registered for the path, the first attempt is asked and the layout
            // must return to the None state before the retry.
            Waits.await(() -> asked.contains(next) && srl.getState() == RefreshState.None);
            bodies.put(next, tab == 10 ? "c" : "{\"\":{\"\":[{\"\":\"c\"}]}}");
            loadMore(rv);
            rows(tab, 3);
            // Removes the body again. Tabs 6 and 7 share "/k30", so tab 7's first attempt also
            // gets no body.
            bodies.remove(next);
        }
        // One row per tab across the three tabs: 3 insertions in total.
        assertEquals(3, inserted[0]);
    }

    @Test
    public void appTabsListPageAndOpen() throws Exception {
        bodies.put("/k1", "ab");
        bodies.put("/k2", "c");
        // Tab 12 reads "/k" itself and shows the single entry's value as the song text.
        bodies.put("/k", "{\"\":[{\"\":\"1700000000000\"}]}");
        RecyclerView vxat = rows(10, 2);
        // Each character of "ab" becomes a row whose name doubles it: a gives "aa", b gives "bb".
        // The next page "c" adds "cc".
        assertEquals("bb", text(vxat, 1, R.id.name));
        loadMore(vxat);
        vxat = rows(10, 3);
        assertEquals("cc", text(vxat, 2, R.id.name));
        Intent open = tap(vxat, 0);
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        // Tapping opens the browser with the row's doubled name "aa" as the extra.
        assertEquals("aa", open.getStringExtra(""));
        assertEquals("1700000000000", text(rows(12, 1), 0, R.id.song));
    }
}
