/*
 * Robolectric tests for the home screen and its tabs. They fill FirstActivity's static config,
 * banner, tool, library and notice lists, build MainActivity or host one fragment in a plain
 * FragmentActivity, then click through and check started intents, dialogs, the clipboard and
 * files. The static lists keep their values between tests, so tests assign the ones their screen
 * reads before building it. Pages rebuilds a fragment inside a ViewPager2Adapter, so tests can
 * check that a page comes back after activity recreation.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.main.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.media.fragment.HomeFragment;
import com.app.media.fragment.WebFragment;
import com.app.media.fragment.LibraryFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Jobs of the home screen. Its window and the tools tab are never laid out here: under the hidden
 * strings each tool's map holds one Drawable under "", and ToolAdapter:44 throws on its colour.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new test instance for each test, so this field is read afresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** FirstActivity's config lists hold maps under their (hidden, so "") keys. */
    private static ArrayList<HashMap<String, Object>> entries(Object... values) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // Each value gets its own single-entry map, so entries(a, b) gives two rows.
        for (Object v : values) list.add(new HashMap<>(Map.of("", v)));
        return list;
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms, so tasks posted with short delays run as well
        // as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private MainActivity home(String config) {
        // The config string set here is the text the notice and update sheets show.
        FirstActivity.config = new HashMap<>(Map.of("", config));
        shadowOf(app).grantPermissions("");
        // Stops at resume, without the visible step of setup, so the window is never laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        idle();
        return activity;
    }

    /**
     * true uses setup, whose visible step lets RecyclerView rows be laid out. false stops at
     * resume, leaving the window unlaid.
     */
    private static FragmentActivity host(boolean shown) {
        return shown ? Robolectric.buildActivity(FragmentActivity.class).setup().get()
                : Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
    }

    private static View show(FragmentActivity host, Fragment fragment) {
        // commitNow attaches the fragment synchronously, so its view exists on return. Idling then
        // runs what its view setup posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * With config 1.0, startup creates the App folder and shows one sheet. Navigation puts the
     * pager on page 3 for message and page 2 for web. The first back press only shows a toast; the
     * second finishes the activity.
     */
    @Test
    public void tabsFoldersAndBackTwiceToLeave() {
        MainActivity activity = home("1.0");
        // The storage path and App are joined with no separator, and the check is made on exactly
        // that path.
        assertTrue(new File(Environment.getExternalStorageDirectory() + "App").isDirectory());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        navigation.setSelectedItemId(R.id.message);
        assertEquals(3, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.web);
        assertEquals(2, pager.getCurrentItem());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getLatestToast() != null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Config 2.0 brings up two sheets, both showing it. button3 on the first copies it to the
     * clipboard, and button1 on the second starts an intent with it as data.
     */
    @Test
    public void noticeAndUpdateSheetsShowTheConfig() {
        home("2.0");
        List<Dialog> sheets = ShadowDialog.getShownDialogs();
        assertEquals(2, sheets.size());
        assertEquals("2.0", text(sheets.get(0).getWindow().getDecorView(), R.id.title));
        sheets.get(0).findViewById(R.id.button3).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("2.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        sheets.get(1).findViewById(R.id.button1).performClick();
        assertEquals("2.0", started().getDataString());
    }

    /**
     * The config becomes the title and the banner opens BrowserActivity. The first tool row opens
     * its URL as intent data. icon_card starts an intent wrapping, under EXTRA_INTENT, one whose
     * string extra is the config, and search_card opens SearchAppActivity.
     */
    @Test
    public void homePageShowsConfigBannerAndTools() {
        FirstActivity.config = new HashMap<>(Map.of("", "Hello"));
        FirstActivity.banner = entries("");
        FirstActivity.homeTools = entries("http://127.0.0.1:1/tool");
        // Shown in a laid-out window so the tool list creates its first row.
        View root = show(host(true), new HomeFragment());
        assertEquals("Hello", text(root, R.id.title));
        root.findViewById(R.id.banner_card).performClick();
        assertEquals(BrowserActivity.class.getName(), started().getComponent().getClassName());
        ((RecyclerView) root.findViewById(R.id.rv)).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:1/tool", started().getDataString());
        root.findViewById(R.id.icon_card).performClick();
        assertEquals("Hello", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(""));
        root.findViewById(R.id.search_card).performClick();
        assertEquals(SearchAppActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void libraryTabPerSourceAndItsCards() {
        // A source's URLs, its pinned apps and its title are all read under "": only [] fits both lists.
        FirstActivity.lanzou = entries(List.of(), List.of());
        // Hosted without layout; one source entry yields two tabs, the second titled with the
        // source's empty list.
        View root = show(host(false), new LibraryFragment());
        TabLayout tabs = root.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("[]", tabs.getTabAt(1).getText().toString());
        root.findViewById(R.id.icon_card).performClick();
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
        root.findViewById(R.id.search_card).performClick();
        assertEquals(SearchAppActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * One notice entry gives the web fragment two tabs. The second page lists the notice URL and
     * opens it on click, and the header card clears Glide's disk cache.
     */
    @Test
    public void noticeTabsOpenTheirNoticesAndHeaderClearsCache() throws Exception {
        FirstActivity.inform = entries(List.of(Map.of("", "http://127.0.0.1:1/n")));
        WebFragment three = new WebFragment();
        show(host(false), three);
        // Tabs are added after the fragment shows, hence the wait.
        await(() -> three.binding.tabs.getTabCount() == 2);
        // createFragment builds the second page directly, so it can be shown in its own laid-out
        // host.
        Fragment inform = ((ViewPager2Adapter) three.binding.viewpager.getAdapter()).createFragment(1);
        RecyclerView rows = show(host(true), inform).findViewById(R.id.rv);
        assertEquals("http://127.0.0.1:1/n", text(rows.getChildAt(0), R.id.name));
        rows.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:1/n", started().getDataString());
        Glide.tearDown(); // a Glide of an earlier test keeps that test's cache folder
        // A file placed under Glide's default disk cache folder; the header card's cache clearing
        // must remove it, which the await checks.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/x");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        three.binding.iconCard.performClick();
        await(() -> !cached.exists());
    }

    /**
     * A page in a ViewPager2Adapter as MainActivity and LibraryFragment build them, in a window that can
     * be laid out; each (re)creation builds the page anew from {@link #page}.
     */
    public static class Pages extends FragmentActivity {
        /**
         * Static so it outlives recreation. It must be set before Pages is built, or onCreate
         * fails on null.
         */
        static Supplier<Fragment> page;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            ViewPager2 pager = new ViewPager2(this);
            // View state, the pager's included, is saved and restored by id, so recreation needs
            // one.
            pager.setId(R.id.viewpager);
            // Each onCreate gives the adapter a new one-page list holding a freshly supplied
            // fragment.
            pager.setAdapter(new ViewPager2Adapter(this, new ArrayList<>(List.of(page.get()))));
            setContentView(pager);
        }
    }

    /**
     * After recreate, the looper is advanced 11 seconds so delayed work from the rebuilt page
     * finishes. card_one must then be shown again.
     */
    @Test
    public void pagesSurviveRecreation() {
        Pages.page = HomeFragment::new;
        ActivityController<Pages> pages = Robolectric.buildActivity(Pages.class).setup();
        pages.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(pages.get().findViewById(R.id.card_one).isShown());
    }
}
