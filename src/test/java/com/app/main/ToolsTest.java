/*
 * Robolectric tests that drive the picture, text and game screens against a local MockWebServer.
 * Each test registers the responses it needs by path through url(), and the dispatcher installed
 * in serve() looks every request up in that map. Tests click views and then let callbacks and
 * worker threads finish, through Waits.await or the main looper, before asserting on views,
 * dialogs, toasts and the next started activity. JUnit makes a new instance for each test, so the
 * server and the response map start fresh each time.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.app.main.Waits.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.app.media.fragment.GameFragment;
import com.app.media.fragment.GamePageCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import callbacks.RefreshParseTask;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import util.AppUtils;

/** Jobs of the picture, text and game tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * One server per test instance; serve() binds it to a free loopback port before every test and
     * stop() shuts it down after.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Maps a request path, including any query string, to its response; the same MockResponse
     * answers every request to that path.
     */
    private final Map<String, MockResponse> responses = new HashMap<>();
    private Application app;

    @Before
    public void serve() throws Exception {
        // Kept for started(), which reads the next started activity from this application's
        // shadow.
        app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                // Any path no test registered gets a 404, so its request fails.
                return response == null ? new MockResponse().setResponseCode(404) : response;
            }
        });
        // Port 0 lets the system pick a free port; server.url() then builds addresses with that
        // port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String url(String path, MockResponse response) {
        responses.put(path, response);
        return server.url(path).toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next intent off the shadow's queue, so two calls return two successive
     * starts, or null when nothing was started.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The toolbar's up arrow is its ImageButton child; clicking it must finish the screen, which
     * the assertion checks.
     */
    private static void navigateUp(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyerWelfareShowsThePictureAndSavesNothingWithoutOne() throws Exception {
        // A real 4 by 4 PNG is encoded in memory so that the picture the screen loads can be
        // decoded into a drawable.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The PNG goes in as a byte Buffer so that its binary content reaches the client
        // unchanged.
        String picture = url("/p.png", new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        BuyerWelfareActivity activity = Robolectric.buildActivity(BuyerWelfareActivity.class).setup().get();
        // The picture's address is hidden (""): the request fails and the loading dialog closes.
        await(() -> !AppUtils.loadingDialog.isShowing());
        activity.findViewById(R.id.button2).performClick();
        // Lets whatever button2 starts settle before the picture is handed over.
        await(() -> !AppUtils.loadingDialog.isShowing());
        // The picture of an answer, handed on as the request's callback does.
        activity.runOnUiThread(new BitmapShowTask(1, activity.new ImageLoadTask() {}, new HashMap<>(Map.of("", picture))));
        ImageView image = activity.findViewById(R.id.img);
        // The drawable appears only after the registered PNG has been fetched and decoded.
        await(() -> image.getDrawable() != null);
        // Once a picture is shown, button1 brings the loading dialog up.
        activity.findViewById(R.id.button1).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        navigateUp(activity);
    }

    @Test
    public void newsSwitchesItsViewsAndQueuesThePicture() throws Exception {
        // The screen reads its notice text from the config map under the hidden key, so "Notice"
        // becomes the dialog's message.
        FirstActivity.config = new HashMap<>(Map.of("", new HashMap<>(Map.of("", "Notice"))));
        // The download checks a (hidden, so "") permission.
        shadowOf(app).grantPermissions("");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The button swaps the two layouts: linear1 is hidden and linear2 shown.
        activity.findViewById(R.id.btn_github).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.linear1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear2).getVisibility());
        shadowOf(activity).clickMenuItem(0);
        // Idling the main looper lets the menu's dialog be created and shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notice", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button queues the download; idling lets the Snackbar be shown.
        shadowOf(Looper.getMainLooper()).idle();
        // Queued, the Snackbar tells so; its action's label is hidden (""), and Material drops an
        // action without a label.
        assertNotNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
        navigateUp(activity);
    }

    @Test
    public void qqBindingLooksTheNumberUpAndShowsFailures() throws Exception {
        QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class).setup().get();
        // With the number field empty, the lookup stops at a toast.
        activity.findViewById(R.id.fab).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The address prefix is hidden (""), so the number field carries the whole address.
        EditText number = activity.findViewById(R.id.text_input_edit_text1);
        // The registered answer holds "42" under the hidden key; the screen builds "424242" from
        // it, which is what the next wait looks for.
        number.setText(url("/qq", new MockResponse().setBody("{\"\":\"42\"}")));
        activity.findViewById(R.id.fab).performClick();
        await(() -> text(activity, R.id.textview).equals("424242"));
        // Nothing listens on port 1 of the loopback address, so the connection is refused and its
        // ConnectException text ends up in the error dialog.
        number.setText("http://127.0.0.1:1/qq");
        activity.findViewById(R.id.fab).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("ConnectException"));
        navigateUp(activity);
    }

    @Test
    public void gameTabsListGamesAndOpenThem() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The game screen builds six tabs.
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tab)).getTabCount());
        shadowOf(activity).clickMenuItem(0);
        assertEquals(GameSearchActivity.class.getName(), started().getComponent().getClassName());
        // A tab's address and page marker are hidden (""), so its refresh fails; its page is
        // parsed here as the refresh's callback would.
        GameFragment fragment = (GameFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GameFragment).findFirst().get();
        // The fragment found is the first GameFragment in the manager; its binding is where the
        // parsed rows go.
        FragmentMovieBinding binding = fragment.binding;
        // The task runs on the test thread with a callback whose onSuccess does nothing; the page
        // "ab" yields two games, "a" and "b".
        new RefreshParseTask(new GamePageCallback(fragment) {
            public void onSuccess(int code, Object result) {
            }
        }, "ab", binding).run();
        RecyclerView rv = binding.rv;
        await(() -> rv.getChildCount() == 2);
        // The second row is game "b", so the browser screen receives "b" under the hidden extra
        // key.
        rv.getChildAt(1).performClick();
        Intent game = started();
        assertEquals(GameBrowserActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("b", game.getStringExtra(""));
    }

    @Test
    public void gameSearchParsesThePageIntoTheGrid() throws Exception {
        GameSearchActivity activity = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        // An empty address makes the input layout show its error.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(((TextInputLayout) activity.findViewById(R.id.text_input_layout1)).isErrorEnabled());
        // "/search" is not registered; the test drives the WebView's callbacks itself rather than
        // relying on what it loads.
        String page = server.url("/search").toString();
        ((EditText) activity.findViewById(R.id.text_input_edit_text1)).setText(page);
        activity.findViewById(R.id.fab).performClick();
        assertFalse(((TextInputLayout) activity.findViewById(R.id.text_input_layout1)).isErrorEnabled());
        // _webView is private, so reflection is the only way to reach the WebView whose client and
        // JavaScript callback are driven below.
        Field field = GameSearchActivity.class.getDeclaredField("_webView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(activity);
        assertEquals(page, web.getUrl());
        // Finishing the page makes the screen evaluate its JavaScript; the callback is then fed
        // the result.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // The value arrives as a JSON string literal, as evaluateJavascript delivers it; "xy"
        // gives two games, "x" and "y".
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"xy\"");
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        // The loading dialog must close once the rows are shown.
        assertFalse(AppUtils.loadingDialog.isShowing());
        rv.getChildAt(0).performClick();
        Intent game = started();
        assertEquals(GameBrowserActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("x", game.getStringExtra(""));
        // A second search's page is parsed on a worker thread, as onHtmlReceived hands it on; until
        // the main thread shows its rows, the shown rows keep their games.
        Thread worker = new Thread(new GameListRunnable(0, activity, "z"));
        // join() makes sure the worker has finished parsing "z" before the shown rows are checked.
        worker.start();
        worker.join();
        // Row 1 still opens "y", because the new rows reach the list only when the main thread
        // runs.
        rv.getChildAt(1).performClick();
        assertEquals("y", started().getStringExtra(""));
        // After the main looper runs, the list shows the single game from "z".
        await(() -> rv.getChildCount() == 1);
    }
}
