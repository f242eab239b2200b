/*
 * One end-to-end Robolectric test of the movie screens: hot list, search, details with episodes,
 * and the player with its speed drawer. A dispatcher answers every path starting with "/hot" with
 * a two-title list, and every other path with one search result. Its play string holds two sources
 * split by "$$$", each a "#"-separated list of "name$address" episodes. The test builds each
 * screen from the intent the previous one started, and await() polls the main looper until a list
 * has the expected number of rows laid out.
 */
package com.app.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.FirstActivity;
import com.app.main.R;
import com.app.movie.activity.MovieActivity;
import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.movie.activity.PlayerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import util.AppUtils;

/** Hot list -> search in every source -> details with episodes -> player with its speed drawer. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void hotListSearchDetailsAndPlay() throws Exception {
        // The second source, "Ep1$…1.mp4#Ep2$…2.mp4", is the one whose two episodes the details
        // screen lists below.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The list keys and the config keys are hidden strings: "" at run time.
                return new MockResponse().setBody(request.getPath().startsWith("/hot")
                        ? "{\"\":[{\"title\":\"Film A\"},{\"title\":\"Film B\"}]}"
                        : "{\"\":[{\"vod_name\":\"Film A\",\"vod_remarks\":\"HD\",\"type_name\":\"Drama\",\"vod_content\":\"A story.\","
                        + "\"vod_play_url\":\"Ep1$http://127.0.0.1/x.m3u8$$$Ep1$http://127.0.0.1/1.mp4#Ep2$http://127.0.0.1/2.mp4\"}]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Each config list holds one entry whose hidden key maps to the address; the api address
        // ends in "wd=" so that the keyword is appended to it.
        FirstActivity.movies = list(server.url("/hot").toString());
        FirstActivity.movies_api = list(server.url("/api?wd=").toString());

        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // Two rows, one for each of "Film A" and "Film B" in the hot answer.
        RecyclerView hot = await(movies, 2);
        assertEquals("Film A", text(hot, 0, R.id.text));
        // Tapping a hot title starts the search screen with that title as its "name" extra.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent search = shadowOf(movies).getNextStartedActivity();
        assertEquals("Film A", search.getStringExtra("name"));
        // The tab's title is read under a hidden key (""), as is the address.
        assertEquals(FirstActivity.movies.get(0).get(""), ((TabLayout) movies.findViewById(R.id.tabs)).getTabAt(0).getText());
        movies.findViewById(R.id.search).performClick();
        assertEquals(MovieSearchActivity.class.getName(), shadowOf(movies).getNextStartedActivity().getComponent().getClassName());
        // The play button reads the clipboard and passes its text on as the player's "url" extra.
        AppUtils.copyText(movies, "http://127.0.0.1/c.mp4");
        movies.findViewById(R.id.play).performClick();
        assertEquals("http://127.0.0.1/c.mp4", shadowOf(movies).getNextStartedActivity().getStringExtra("url"));

        // The search screen is built from the intent the hot list started, so it searches for
        // "Film A".
        MovieSearchActivity searching = Robolectric.buildActivity(MovieSearchActivity.class, search).setup().get();
        // takeRequest returns requests in the order they arrived; the first is the hot list's.
        assertTrue(server.takeRequest().getPath().startsWith("/hot"));
        RecyclerView results = await(searching, 1);
        // The space in "Film A" is sent encoded as %20 after the api prefix.
        assertEquals("/api?wd=Film%20A", server.takeRequest().getPath());
        ((TextView) searching.findViewById(R.id.input)).setText("Film");
        searching.findViewById(R.id.search).performClick();
        results = await(searching, 1);
        assertEquals("/api?wd=Film", server.takeRequest().getPath());
        // Tapping a result's image puts its name into the input and searches again, hence the next
        // wait.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        assertEquals("Film A", ((TextView) searching.findViewById(R.id.input)).getText().toString());
        results = await(searching, 1);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(searching).getNextStartedActivity();
        // The result's vod_remarks reaches the details screen as "remarks".
        assertEquals("HD", details.getStringExtra("remarks"));

        MovieDetailsActivity film = Robolectric.buildActivity(MovieDetailsActivity.class, details).setup().get();
        // The pubdate view shows the result's type_name.
        assertEquals("Drama", ((TextView) film.findViewById(R.id.pubdate)).getText().toString());
        // Two episodes, Ep1 and Ep2, from the source after "$$$".
        RecyclerView episodes = await(film, 2);
        assertEquals("Ep2", text(episodes, 1, R.id.name));
        // Tapping an episode opens a dialog; its neutral button starts a chooser whose wrapped
        // intent carries the episode's address as data.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent open = shadowOf(film).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://127.0.0.1/2.mp4", open.getDataString());
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts the player with the episode's address as "url".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent play = shadowOf(film).getNextStartedActivity();
        assertEquals("http://127.0.0.1/2.mp4", play.getStringExtra("url"));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The player's title joins the film's name and the episode's name with a space.
        assertEquals("Film A Ep2", ((TextView) player.findViewById(R.id.title)).getText().toString());
        player.findViewById(R.id.speed).performClick();
        Dialog drawer = ShadowDialog.getLatestDialog();
        // The drawer's content holds one wrapper whose first child is the row of speed labels.
        ViewGroup speeds = (ViewGroup) ((ViewGroup) ((ViewGroup) drawer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The fourth label is "1.5x"; tapping it sets the speed button's text and closes the
        // drawer.
        assertEquals("1.5x", ((TextView) speeds.getChildAt(3)).getText().toString());
        speeds.getChildAt(3).performClick();
        assertEquals("1.5x", ((TextView) player.findViewById(R.id.speed)).getText().toString());
        assertFalse(drawer.isShowing());
        player.findViewById(R.id.toggle).performClick();
        // The back button finishes the player.
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Builds the single-entry list shape the config fields hold, keyed by the hidden key "".
     */
    private static ArrayList<HashMap<String, Object>> list(String url) {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("", url);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(entry);
        return list;
    }

    /** Waits (running the main thread) until the screen's list shows the given number of rows. */
    private static RecyclerView await(Activity activity, int rows) throws InterruptedException {
        // Up to 250 rounds with 20 ms sleeps, which leaves worker threads about five seconds.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rv = activity.findViewById(R.id.rv);
            // The row count must match, and the last row must have a bound view holder, so that
            // callers can click and read every row.
            if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.findViewHolderForAdapterPosition(rows - 1) != null) {
                return rv;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no list of " + rows);
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws a NullPointerException if the row at that position is not laid out.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
