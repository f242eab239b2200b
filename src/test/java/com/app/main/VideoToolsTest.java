/*
 * Robolectric tests for the random-video and short-video screens. Each test sets FirstActivity's
 * static config before building the activity, then drives it through menu items, buttons and
 * dialog buttons, and asserts on dialog text, started intents, the Aria task list and full-screen
 * state. idle() advances the main looper's clock so delayed posts run, and press() wraps a dialog
 * button click in idle calls. Only the short-video test starts the server, and it serves queued
 * bodies in arrival order.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** Jobs of the random-video and short-video screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void idle() {
        // idleFor moves the looper clock forward 100 ms and runs every task due in that window,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks a button of the open dialog once its show listener has set the buttons' listeners. */
    private static void press(int which) {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void randomVideoDialogStartsTheDownload() {
        // The dialog's message is read from config under the hidden key, so it shows "Save".
        FirstActivity.config = new HashMap<>(Map.of("", Map.of("", "Save")));
        // The storage permission's name is hidden too: granting "" is granting it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class).setup().get();
        // Gives the failed video request's callback time to run on the main thread.
        idle();
        // The random video's address is hidden (""), so its request fails and the loading closes.
        assertFalse(util.AppUtils.loadDialog.isShowing());
        // Menu item 1 opens the save dialog whose text comes from config.
        shadowOf(activity).clickMenuItem(1);
        assertEquals("Save", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The snackbar shows; its action's label is hidden (""), so Snackbar sets no action.
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        // With no video loaded, opening its link starts nothing.
        shadowOf(activity).clickMenuItem(1);
        // The neutral button is the one that opens the video's link; with nothing loaded, no
        // activity is started.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With nothing else open, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortVideoPlaysTheFoundVideoDownloadsItAndLeavesFullScreen() throws Exception {
        FirstActivity.shortvideo_api = new ArrayList<>();
        // The api list needs at least one entry for the search to go ahead; its single entry maps
        // the hidden key to "".
        FirstActivity.shortvideo_api.add(new HashMap<>(Map.of("", "")));
        FirstActivity.config = new HashMap<>(Map.of("", Map.of("", "Found")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // Two bodies are queued; the default dispatcher hands them out in request order, whatever
        // the path.
        for (int i = 0; i < 2; i++) server.enqueue(new MockResponse().setBody("x"));
        // The queue is filled before start so that the first request already finds a body.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String video = server.url("/v.mp4").toString();
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        TextInputLayout field = activity.findViewById(R.id.text_input_layout1);
        // Searching with an empty field raises the input's error.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(field.isErrorEnabled());
        util.AppUtils.copyText(activity, video);
        // The end icon pastes the clipboard, filled just above, into the field and clears the
        // error.
        activity.findViewById(R.id.text_input_end_icon).performClick();
        assertEquals(video, field.getEditText().getText().toString());
        assertFalse(field.isErrorEnabled());

        // Each address of the api's answer is resolved on a thread, as getVideoUrl starts it; the
        // GET side plays only an address whose final URL holds ShortVideoCallback's marker.
        new DeferredRunnable(0, new ShortVideoGetCallback(activity) {}, video).run();
        // The GET runnable ran on this thread, so its request has reached the server; takeRequest
        // confirms it asked for the video's path.
        assertEquals("/v.mp4", server.takeRequest().getPath());
        new DispatchRunnable(0, new ShortVideoPostCallback(activity) {}, video).run();
        View linear = activity.findViewById(R.id.linear);
        // The screen shows the player's layout asynchronously; this polls up to 100 times, idling
        // the looper and sleeping 20 ms each time.
        for (int i = 0; i < 100 && linear.getVisibility() != View.VISIBLE; i++) {
            idle();
            Thread.sleep(20);
        }
        // mUrl is a private field of BaseVideoView; reading it shows which address the player was
        // given.
        java.lang.reflect.Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(video, url.get(activity.findViewById(R.id.videoview)));
        // button1 opens the download list screen.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(".DownActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        activity.findViewById(R.id.button2).performClick();
        assertEquals("Found", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming adds an Aria download task whose URL is the video's address.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Aria.download(activity).getTaskList().stream().anyMatch(task -> video.equals(task.getUrl())));
        assertNotNull(activity.findViewById(R.id.snackbar_text));
        activity.findViewById(R.id.button2).performClick();
        // The negative button opens the video's address in another app, carried as the intent's
        // data.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(video, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.fullscreen).performClick();
        BaseVideoView<?> player = activity.findViewById(R.id.videoview);
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen; the second finishes the screen.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortVideoWithoutSourcesIgnoresTheSearch() {
        // With an empty api list, a search must change nothing; the screen stays open.
        FirstActivity.shortvideo_api = new ArrayList<>();
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.text_input_edit_text)).setText("http://127.0.0.1:1/v");
        activity.findViewById(R.id.fab).performClick();
        assertFalse(activity.isFinishing());
    }
}
