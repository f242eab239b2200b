/*
 * Robolectric tests for the music screens: search through the option and edit dialogs, a chart's
 * songs and the play queue a tap builds, play lists, a song that pauses and plays to its end, and
 * the music tabs of SearchActivity. Each test sets its own dispatcher, if any, before starting the
 * server, and addresses on that server stand in for search words, chart ids and play-list ids.
 * await() runs the main looper until a list shows the expected rows. Song playback relies on
 * ShadowMediaPlayer being told the song's length, and looper time is then advanced to pause it and
 * play it out.
 */
package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.main.MusicKgActivity;
import com.app.main.R;
import com.app.main.SearchActivity;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.PlayListsCallback;
import com.google.android.material.slider.Slider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import playback.PlayQueue;

/**
 * Search through the option and edit sheets, then a chart: its songs, the play queue a tap builds
 * and a song's "more". The music addresses are hidden strings ("" at run time), so the search words
 * and the chart's id are the server's addresses here.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchChartAndQueue() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with "/search" get one song; every other path, such as the
                // chart's, gets two songs with rids "3" and "4".
                return new MockResponse().setBody(request.getPath().startsWith("/search")
                        ? "{\"\":[{\"\":\"Song A\",\"MUSICRID\":\"MUSIC_1\"}]}"
                        : "{\"\":[{\"name\":\"Song C\",\"artist\":\"Singer C\",\"rid\":\"3\"},{\"name\":\"Song D\",\"artist\":\"Singer D\",\"rid\":\"4\"}]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The songs list belongs to the activity's own list fragment; search results and chart
        // songs both land there.
        RecyclerView songs = music.musicListFragment.binding.rv;

        // The search button opens an option sheet; its search item opens the edit dialog that
        // takes the words.
        music.getBinding().search.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText(server.url("/search").toString());
        edit.findViewById(R.id.confirm).performClick();
        // One row, from the single song in the search answer.
        await(songs, 1);
        assertEquals("Song A", text(songs, 0, R.id.name));

        // The chart page (in the bottom sheet) shows a chart as its response would: a tap opens
        // the chart's songs, numbered, on the first page.
        HashMap<String, Object> chart = new HashMap<>();
        // The chart's sourceid is the server address, so opening it requests a path that gets the
        // two-song answer.
        chart.put("sourceid", server.url("/bang").toString());
        ArrayList<HashMap<String, Object>> charts = new ArrayList<>();
        charts.add(chart);
        RecyclerView chartList = null;
        // The chart list is the list of whichever fragment is not the songs fragment; if there are
        // several, the last one wins.
        for (Fragment page : music.getSupportFragmentManager().getFragments()) {
            if (page != music.musicListFragment) {
                chartList = ((MusicListFragment) page).binding.rv;
            }
        }
        // Setting the adapter directly shows the chart as if its list had been loaded.
        chartList.setAdapter(new MusicPlayListAdapter(charts));
        await(chartList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(songs, 2);
        // Rows are numbered from 1, so the second song shows "2".
        assertEquals("2", text(songs, 1, R.id.text));
        assertEquals("Song D", text(songs, 1, R.id.name));
        assertEquals("Singer D", text(songs, 1, R.id.content));

        // A tap queues the list from that song (the session's transport controls reach no
        // player under Robolectric).
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the second song queues the whole list with index 1 as the current item.
        assertEquals(1, PlayQueue.getInstance().index);
        assertEquals("Song D", PlayQueue.getInstance().items.get(1).getDescription().getTitle().toString());
        // The activity's play list holds both songs of the chart.
        assertEquals(2, MusicActivity.playList.size());

        // "More" on the first song starts a chooser whose wrapped intent carries its rid, "3", as
        // data.
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        Intent open = shadowOf(music).getNextStartedActivity();
        assertEquals("3", ((Intent) open.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    /** The play-list page's address is hidden (""): its response is handed over as the request would. */
    @Test
    public void playListsOpenTheirSongs() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same one-song answer.
                return new MockResponse().setBody("{\"\":[{\"name\":\"Song E\",\"artist\":\"Singer E\",\"rid\":\"5\"}]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        music.getBinding().search.performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The option sheet's close button dismisses it.
        options.findViewById(R.id.close).performClick();
        assertFalse(options.isShowing());
        music.getBinding().search.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Cancel dismisses the edit dialog without searching.
        edit.findViewById(R.id.cancel).performClick();
        assertFalse(edit.isShowing());

        // The list button moves the bottom sheet's pager to page 1; idling lets the page's
        // fragment be created.
        music.getBinding().list.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 sheet = music.getBinding().sheetViewpager;
        assertEquals(1, sheet.getCurrentItem());
        // ViewPager2's fragment adapter tags each page's fragment as "f" plus its item id, which
        // is how the page is found.
        MusicListFragment page = (MusicListFragment) music.getSupportFragmentManager().findFragmentByTag("f" + sheet.getAdapter().getItemId(1));
        // Two play lists: "head" and one whose id is the server address of "/list".
        new PlayListsCallback(page).done(200, "{\"\":[{\"id\":\"head\"},{\"id\":\"" + server.url("/list") + "\"}]}");
        RecyclerView lists = await(page.binding.rv, 2);
        // Opening the second list requests "/list" and shows its single song in the songs
        // fragment.
        lists.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView songs = await(music.musicListFragment.binding.rv, 1);
        assertEquals("Song E", text(songs, 0, R.id.name));
        assertEquals("/list", server.takeRequest().getPath());
    }

    @Test
    public void kgSongPausesAndPlaysToTheEnd() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The one result's address uses port 1, where nothing listens; the song is played
                // through the shadow player instead.
                return new MockResponse().setBody("{\"\":[{\"\":\"http://127.0.0.1:1/a.mp3\"}]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MusicKgActivity kg = Robolectric.buildActivity(MusicKgActivity.class).setup().get();
        EditText edit = kg.findViewById(R.id.text_input_edit_text1);
        edit.setText(server.url("/kg").toString());
        // The search runs from the keyboard's search action rather than from a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = await(kg.findViewById(R.id.rv), 1);
        // "More" asks at a hidden address (quality, row and keyword after ""): it fails and the loading dialog closes.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        // Polls up to 100 times, idling the looper and sleeping 20 ms each time, until the loading
        // dialog closes.
        for (int i = 0; i < 100 && util.AppUtils.dialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(util.AppUtils.dialog.isShowing());
        // Only the search reached this server; the request for "more" did not.
        assertEquals(1, server.getRequestCount());

        // MediaInfo gives the song a 65000 ms length and no preparation delay, so it is ready at
        // once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/a.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        // The bottom bar opens the progress sheet; a second of looper time lets playback start.
        kg.findViewById(R.id.bottom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sheet = MusicKgActivity.getProgressDialog(kg);
        assertTrue(((Slider) sheet.findViewById(R.id.seekbar)).hasLabelFormatter());
        ProgressBar progress = kg.findViewById(R.id.progress_bar);
        // The first play tap pauses, so five more seconds of looper time leave the progress
        // unchanged.
        kg.findViewById(R.id.play).performClick();
        int paused = progress.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, progress.getProgress());
        kg.findViewById(R.id.play).performClick();
        // 70 seconds run past the 65-second length: the song completes, the sheet closes and the
        // progress goes back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(sheet.isShowing());
        assertNull(MusicKgActivity.getProgressDialog(kg));
        assertEquals(0, progress.getProgress());
    }

    /** SearchActivity's music tabs: both lists are asked at hidden addresses ("0" + keyword, ""); the refresh ends failed. */
    @Test
    public void searchMusicTabsEndOnTheirHiddenAddresses() throws Exception {
        // No dispatcher is set, and the test expects no request to reach the server at all.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText(server.url("/k").toString());
        ((RecyclerView) search.findViewById(R.id.switch_rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewPager2 pager = search.findViewById(R.id.viewpager);
        for (Fragment tab : new Fragment[]{search.musicOneFragment, search.musicTwoFragment}) {
            // From any page other than 4 the pager moves to 4, and on the next pass to 5, so each
            // tab is shown in turn.
            pager.setCurrentItem(pager.getCurrentItem() == 4 ? 5 : 4, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            SmartRefreshLayout srl = tab.getView().findViewById(R.id.srl);
            // After five seconds each tab's refresh has ended, back in the None state.
            assertEquals(RefreshState.None, srl.getState());
            // No adapter means no rows were ever shown.
            assertNull(((RecyclerView) tab.getView().findViewById(R.id.rv)).getAdapter());
        }
        assertEquals(0, server.getRequestCount());
    }

    private static RecyclerView await(RecyclerView rv, int rows) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The count must match, and the last row must be bound, before callers click or read
            // rows.
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.findViewHolderForAdapterPosition(rows - 1) != null) {
                return rv;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no list of " + rows);
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Throws a NullPointerException if that row is not laid out.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
