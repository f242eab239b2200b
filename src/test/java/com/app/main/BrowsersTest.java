/*
 * Robolectric tests for the downloads list and the three browser activities. Each test opens an
 * activity with URLs from a local MockWebServer, drives it through clicks, WebView shadows and
 * dialogs, then checks views, started intents and Aria's task list. The server starts before each
 * test and shuts down after it, and Aria's download records are wiped in between. Idling the main
 * looper after a click lets posted UI work and dialogs appear before they are read.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.main.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.orm.DbEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import parser.VideoParser;

/** Jobs of the downloads screen and the in-app browsers. */
@RunWith(RobolectricTestRunner.class)
public class BrowsersTest {
    /**
     * Local HTTP server behind the page and file URLs. It is bound in serve and shut down in stop.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void serve() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every request gets the same ten-byte body with the default success status, whatever its
        // path, so each download task has a small file to fetch.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("0123456789");
            }
        });
        // Port 0 lets the system pick a free loopback port, and server.url(...) then builds URLs
        // with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        // Aria keeps its tasks from one test to the next.
        Aria.download(app);
        // Deletes the DownloadEntity rows from Aria's database before the server goes down.
        DbEntity.clean(DownloadEntity.class);
        server.shutdown();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, so posts with a
        // delay stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Pops the next started-activity intent recorded by the shadow application. Each call
        // consumes one, so calls must follow the order of the starts.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String name(RecyclerView rv, int row) {
        // Child positions count the laid-out row views, not adapter positions, so the list must be
        // tall enough to hold the rows read.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Depth-first search for the first WebView in a view tree. It returns the view itself when it
     * is one, and null when the tree has none.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The instanceof test in the loop condition ends the loop at once for leaf views, which
        // have no child count to read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, String url) {
        // setup runs create, start, resume and visible, so the activity has already handled its
        // URL when the test looks at the WebView.
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("", url)).setup();
    }

    /** The page's history once the shown page and then a link on it have loaded. */
    private static void follow(WebView web, String page, String link) {
        // After both pushes the link is the current URL and the page is one step back, which the
        // back checks rely on.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(link);
    }

    private static AlertDialog shownDialog() {
        // Idling first lets a dialog posted by the previous click be shown before the latest
        // dialog is fetched.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void longPress(RecyclerView rv, int row, int button) {
        // The long click opens a choice dialog, and the chosen button is clicked on it. Idling
        // afterwards lets the list apply the result.
        rv.getChildAt(row).performLongClick();
        shownDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Tasks a, b and c are created and a is marked finished. The positive long-press button
     * removes a, leaving b on top. Pause-all moves every task to state 2, and the negative button
     * on c removes both the task and its file, leaving one row.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void downloadsDeleteTasksAndFollowTheRest() throws Exception {
        // The shadow StatFs reports 1000 total, free and available blocks for the files folder,
        // instead of nothing.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        for (String n : new String[]{"a", "b", "c"}) {
            File file = new File(app.getFilesDir(), n + ".bin");
            // Each task fetches its own server path into a .bin file named after it.
            // ignoreCheckPermissions lets create run without a storage permission grant.
            Aria.download(app).load(server.url("/" + n).toString()).ignoreCheckPermissions().setFilePath(file.getPath()).create();
            // createNewFile returning true also shows that creating the task did not write the
            // file. The file now exists for the deletion check at the end.
            assertTrue(file.createNewFile());
        }
        // Aria's record of a finished task.
        AbsEntity done = Aria.download(app).getTotalTaskList().get(0);
        // State and the complete flag are written back with update, so the list reads them from
        // Aria's stored record.
        done.setState(1);
        done.setComplete(true);
        done.update();
        DownActivity activity = Robolectric.buildActivity(DownActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Rows are filled asynchronously after setup, hence the wait for three children.
        await(() -> rv.getChildCount() == 3);
        // The finished row hides its progress bar; the unfinished row shown after the delete below
        // shows its bar.
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
        longPress(rv, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals("b.bin", name(rv, 0));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
        // Pause all: the list follows the tasks' new states row by row.
        activity.findViewById(R.id.button2).performClick();
        // Waits until every task reports state 2, then advances the looper two seconds so delayed
        // row updates are drawn before rows are read.
        await(() -> Aria.download(app).getTotalTaskList().stream().allMatch(t -> t.getState() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("c.bin", name(rv, 1));
        longPress(rv, 1, DialogInterface.BUTTON_NEGATIVE);
        await(() -> Aria.download(app).getTotalTaskList().size() == 1);
        assertFalse(new File(app.getFilesDir(), "c.bin").exists());
        assertEquals(1, rv.getChildCount());
    }

    /**
     * Goes back one page after a followed link, then opens the switch panel and closes it by
     * picking its second row. A download start from the WebView, once confirmed, queues an Aria
     * task for f.bin and opens DownActivity. A last back press with no history left finishes the
     * activity.
     */
    @Test
    public void browserGoesBackInThePageAndQueuesItsDownloads() throws Exception {
        String page = server.url("/page").toString(), file = server.url("/f.bin").toString();
        BrowserActivity activity = open(BrowserActivity.class, page).get();
        // Title and address share one (hidden) extra key, so the title shows the address.
        assertEquals(page, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // mAgentWeb's WebView is the view the activity loaded the address into.
        WebView web = activity.mAgentWeb.getWebView();
        assertEquals(page, web.getUrl());
        follow(web, page, server.url("/next").toString());
        // With history present, back steps to the previous page instead of finishing.
        activity.findViewById(R.id.back).performClick();
        assertEquals(page, web.getUrl());
        activity.findViewById(R.id.icon_card).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_layout).getVisibility());
        // Idling lets the switch RecyclerView lay out its rows so child 1 exists.
        idle();
        ((RecyclerView) activity.findViewById(R.id.switch_rv)).getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.switch_layout).getVisibility());
        // Calls the listener the way the WebView would for a server attachment. It passes the URL,
        // an empty user agent, a content disposition naming f.bin, a binary MIME type and a
        // 10-byte length, matching the server body.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "attachment; filename=\"f.bin\"", "application/octet-stream", 10);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DownActivity.class.getName(), started().getComponent().getClassName());
        // The task key is the download URL, and the stored file name comes from the content
        // disposition.
        assertTrue(Aria.download(app).getTotalTaskList().stream().anyMatch(t -> t.getKey().equals(file) && ((DownloadEntity) t).getFileName().endsWith("f.bin")));
        // No history is left after the earlier back, so this press finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The game browser enables built-in zoom and steps back through its history before a second
     * back press finishes it. Destroying the activity also destroys its WebView.
     */
    @Test
    public void gameBrowserZoomsGoesBackAndDestroysTheWebView() {
        String game = server.url("/game").toString();
        ActivityController<GameBrowserActivity> controller = open(GameBrowserActivity.class, game);
        // The WebView is searched for under R.id.web rather than cast from it.
        WebView web = web(controller.get().findViewById(R.id.web));
        assertEquals(game, web.getUrl());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        follow(web, game, server.url("/level2").toString());
        controller.get().onBackPressed();
        assertEquals(game, web.getUrl());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Drives the lifecycle down to destroy, the point at which the WebView's destroy is
        // checked.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void videoParseBrowserParsesTheShownPage() throws Exception {
        // Nothing serves port 1 here; only the text of the video URL is used.
        String site = server.url("/site").toString(), video = "http://127.0.0.1:1/v.mp4";
        // One API entry, whose address is used as a prefix to the page URL, as asserted below.
        FirstActivity.movies_api = new ArrayList<>(List.of(new HashMap<>(Map.of("", "http://127.0.0.1:1/api?u="))));
        // Clears the static VideoParser instance so the parse below creates a new one with this
        // test's API list.
        VideoParser.instance = null;
        VideoParseBrowserActivity activity = open(VideoParseBrowserActivity.class, site).get();
        WebView web = web(activity.findViewById(R.id.web));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Site");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Site", toolbar.getTitle());
        assertEquals(site, toolbar.getSubtitle());
        shadowOf(activity).clickMenuItem(0);
        // The first menu item reloads the shown WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        activity.findViewById(R.id.tip_hide).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tip_layout).getVisibility());
        shadowOf(activity).clickMenuItem(1);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Reads the parser's private WebView by reflection. Its URL is the API prefix followed by
        // the page address.
        Field field = VideoParser.class.getDeclaredField("web");
        field.setAccessible(true);
        WebView parser = (WebView) field.get(VideoParser.instance);
        assertEquals("http://127.0.0.1:1/api?u=" + site, parser.getUrl());
        // A minimal sub-resource GET for the video URL, as the API page would request it.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(video); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // Calling shouldInterceptRequest directly plays the WebView loading that resource. The
        // parser answers with a dialog whose message is the URL.
        shadowOf(parser).getWebViewClient().shouldInterceptRequest(parser, request);
        AlertDialog result = shownDialog();
        assertEquals(video, ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts an activity whose data is the video URI.
        assertEquals(Uri.parse(video), started().getData());
    }
}
