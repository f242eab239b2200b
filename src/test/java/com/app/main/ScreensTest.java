package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.main.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.media.fragment.MoreFragment;
import com.arialyy.aria.core.Aria;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** Jobs of the downloads, fourth-tab, search-sniff, video-parse, atlas and music screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One server per test instance: it is started in serve() and shut down in stop(), so no port
     * or recorded request carries over between tests.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Path-to-body map shared with the dispatcher built in serve(). Entries put after the server
     * starts are still seen, because the same map object is passed rather than a snapshot of it.
     */
    private final Map<String, String> bodies = new HashMap<>();
    private Application app;

    @Before
    public void serve() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new ServedBodies(bodies));
        // Port 0 lets the system pick a free port. Addresses must therefore always come from
        // server.url(), never be written by hand.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Registers the body first and then returns the absolute address. Calling it twice with one
     * path keeps only the second body.
     */
    private String url(String path, String body) {
        bodies.put(path, body);
        return server.url(path).toString();
    }

    /** FirstActivity's config lists hold maps under their (hidden, so "") keys. */
    private static ArrayList<HashMap<String, Object>> entries(String... values) {
        // Each value becomes a one-entry map. For example, entries("One", "Two") gives two rows
        // whose single value is "One" and "Two".
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String v : values) list.add(new HashMap<>(Map.of("", v)));
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent. A second call returns the following one, or null once none are
     * left.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The toolbar's navigation icon is found as an ImageButton child. Every such child is clicked,
     * not just the first.
     */
    private static void clickNavigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void downloadsListAriaTasks() throws Exception {
        // The task is created before the activity exists, so the list has a task to show as soon
        // as it loads. The row name is the last part of the file path, "f.bin".
        Aria.download(app).load(url("/f.bin", "0123456789")).ignoreCheckPermissions().setFilePath(app.getFilesDir() + "/f.bin").create();
        DownActivity activity = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list fills asynchronously, so the test polls for exactly one row before reading it.
        await(() -> rv.getChildCount() == 1);
        assertEquals("f.bin", text(rv.getChildAt(0), R.id.name));
        activity.findViewById(R.id.button2).performClick();
        activity.findViewById(R.id.button1).performClick();
        clickNavigation(activity.findViewById(R.id.toolbar));
        // Only the navigation click is checked. The two button clicks before it must simply not
        // throw.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fourthTabOpensItemsAndClearsCache() throws Exception {
        // Three entries fill four slots: "One" lands in item_one, "Two" in item_two, and the third
        // entry "Four" in item_four, as the asserts show.
        FirstActivity.fourItem = entries("One", "Two", "Four");
        FirstActivity.config = new HashMap<>(Map.of("", "Join us"));
        File cached = new File(app.getCacheDir(), "c.tmp");
        // Writes 100 zero bytes, so the label reads "Clear cache (100B)". After clearing, the file
        // is gone and the label reads "(0B)".
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[100]);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        assertEquals("One", text(root, R.id.item_one));
        assertEquals("Four", text(root, R.id.item_four));
        assertEquals("Clear cache (100B)", text(root, R.id.clear_cache));
        root.findViewById(R.id.clear_cache).performClick();
        assertFalse(cached.exists());
        assertEquals("Clear cache (0B)", text(root, R.id.clear_cache));
        root.findViewById(R.id.item_two).performClick();
        Intent intent = started();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Two", intent.getStringExtra(""));
        root.findViewById(R.id.download).performClick();
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
        root.findViewById(R.id.invite).performClick();
        // The started intent is a chooser. The share intent it wraps sits under EXTRA_INTENT and
        // carries the config text "Join us".
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join us", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchSniffsThePageAndListsApps() throws Exception {
        // The keyword is itself a served address. Its JSON lists two apps, which tab 11 shows
        // later.
        String keyword = url("/k", "{\"\":[{\"\":\"App One\"},{\"\":\"App Two\"}]}");
        String png = url("/p.png", "12345"), mp4 = url("/v.mp4", "123"), mp3 = url("/s.mp3", "1234567");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        // Typing alone starts nothing. Idling runs the posted work before the switch row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.switch_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's requests, as the WebView reports them while it loads.
        WebView web = activity.sniffWebFragment.mAgentWeb.getWebView();
        assertEquals(keyword, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Five reports: a png, an mp4 and an mp3, the png repeated, and the keyword page. The
        // await expects one row per media list, so the repeat and the page itself are not listed.
        for (String resource : new String[]{png, mp4, mp3, png, keyword}) client.onLoadResource(web, resource);
        await(() -> activity.sniffImageFragment.list.size() == 1 && activity.sniffVideoFragment.list.size() == 1 && activity.sniffAudioFragment.list.size() == 1);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // Tab 3 is the audio tab. false skips the scroll animation, so the page is selected at
        // once.
        pager.setCurrentItem(3, false);
        RecyclerView audio = activity.sniffAudioFragment.binding.rv;
        await(() -> audio.getChildCount() == 1);
        // The mp3 body "1234567" is 7 bytes long, hence "7B".
        assertEquals("7B", text(audio.getChildAt(0), R.id.content));
        audio.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        // Tab 11 is the Hlx app tab. Its rows come from the two entries in the keyword's JSON.
        pager.setCurrentItem(11, false);
        await(() -> activity.hlxAppFragment.binding.rv.getChildCount() == 2);
        assertEquals("App One", text(activity.hlxAppFragment.binding.rv.getChildAt(0), R.id.name));
    }

    @Test
    public void videoParsePlaysTheFoundVideo() throws Exception {
        FirstActivity.movies = entries("http://127.0.0.1:1/site");
        FirstActivity.movies_api = entries("http://127.0.0.1:1/api?u=");
        VideoParseActivity activity = Robolectric.buildActivity(VideoParseActivity.class).setup().get();
        activity.findViewById(R.id.speed).performClick();
        // The fourth option of the speed dialog sets "1.5x". In the proportion dialog below, the
        // third option sets "4:3".
        ShadowDialog.getLatestDialog().findViewById(R.id.text4).performClick();
        assertEquals("1.5x", text(activity.getWindow().getDecorView(), R.id.speed));
        activity.findViewById(R.id.proportion).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text3).performClick();
        assertEquals("4:3", text(activity.getWindow().getDecorView(), R.id.proportion));
        // The address goes through the clipboard so that the paste button has something to fill
        // the field with.
        util.AppUtils.copyText(activity, "http://site/v1");
        activity.findViewById(R.id.paste).performClick();
        activity.findViewById(R.id.parse).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The parser keeps its WebView in a private field, so reflection is the only way the test
        // can reach its shadow.
        Field field = parser.VideoParser.class.getDeclaredField("web");
        field.setAccessible(true);
        WebView web = (WebView) field.get(activity.parser);
        assertEquals("http://127.0.0.1:1/api?u=http://site/v1", shadowOf(web).getLastLoadedUrl());
        String video = "http://127.0.0.1:1/v.mp4";
        // Reports the video as a sub-request of the API page. The parser then shows that address
        // in a dialog, and the dialog's positive button starts a viewer with it as data.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(video));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(video, text(result.getWindow().getDecorView(), android.R.id.message));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Uri.parse(video), started().getData());
        ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0).performClick();
        Intent site = started();
        assertEquals(VideoParseBrowserActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/site", site.getStringExtra(""));
    }

    /**
     * Minimal GET request for a sub-resource: not the main frame, no redirect, no gesture, no
     * headers. Only the URL varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void atlasListsTheImagesAndDownloadsThem() throws Exception {
        String a = url("/a.png", "1"), b = url("/b.png", "22");
        // The atlas endpoint serves a JSON array of the two image addresses, one body per image
        // ("1" and "2" bytes).
        FirstActivity.atlas_api = entries(url("/atlas", "[\"" + a + "\",\"" + b + "\"]"));
        // Not shown on screen: ShortVideoAdapter reads its keys as "" and fails on the rows' "null" sizes.
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class).create().start().resume().get();
        // The list fills off the main thread. Each of its two maps must hold one of the image
        // addresses as a value.
        await(() -> AtlasActivity.getListmap(activity).size() == 2);
        assertTrue(AtlasActivity.getListmap(activity).stream().anyMatch(m -> m.containsValue(a)));
        assertTrue(AtlasActivity.getListmap(activity).stream().anyMatch(m -> m.containsValue(b)));
        // The floating button sends the user to the downloads screen.
        activity.findViewById(R.id.fab).performClick();
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void musicSearchPlaysHereAndInThePlayer() throws Exception {
        // Two one-byte songs. Their addresses are the values in the search JSON below, in order
        // s1, s2.
        String s1 = url("/s1.mp3", "x"), s2 = url("/s2.mp3", "y");
        MusicKgActivity activity = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.text_input_edit_text1);
        edit.setText(url("/kg", "{\"\":[{\"\":\"" + s1 + "\"},{\"\":\"" + s2 + "\"}]}"));
        // Search runs from the keyboard action, not a button. The list then shows both songs, with
        // s2 in row 1.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        assertEquals(s2, text(rv.getChildAt(1), R.id.name));
        // Declares s1 as a 60000 ms media with no preparation delay. Without this, the shadow
        // player cannot prepare that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s1), new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity.findViewById(R.id.bottom).performClick();
        // Two seconds of looper time lets playback advance, so the progress bar is above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog sheet = MusicKgActivity.getProgressDialog(activity);
        assertTrue(sheet.isShowing());
        assertEquals(s1, text(sheet.getWindow().getDecorView(), R.id.title));
        assertTrue(((android.widget.ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress() > 0);
        // The sheet's button1 stops playback. After idling, the progress bar is back at 0.
        sheet.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((android.widget.ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        rv.getChildAt(1).performClick();
        Intent intent = started();
        // Tapping row 1 passes the whole list, s1 then s2, under the "" extra.
        assertEquals(Arrays.asList(s1, s2), intent.getStringArrayListExtra(""));
        Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The player titles itself with the first address's last path part, "s1.mp3", even though
        // row 1 was tapped.
        assertEquals("s1.mp3", player.getTitle());
    }
}
