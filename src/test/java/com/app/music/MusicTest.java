package com.app.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.R;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.fragment.MusicListFragment;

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
                return new MockResponse().setBody(request.getPath().startsWith("/search")
                        ? "{\"\":[{\"\":\"Song A\",\"MUSICRID\":\"MUSIC_1\"}]}"
                        : "{\"\":[{\"name\":\"Song C\",\"artist\":\"Singer C\",\"rid\":\"3\"},{\"name\":\"Song D\",\"artist\":\"Singer D\",\"rid\":\"4\"}]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView songs = music.musicListFragment.binding.rv;

        music.getBinding().search.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText(server.url("/search").toString());
        edit.findViewById(R.id.confirm).performClick();
        await(songs, 1);
        assertEquals("Song A", text(songs, 0, R.id.name));

        // The chart page (in the bottom sheet) shows a chart as its response would: a tap opens
        // the chart's songs, numbered, on the first page.
        HashMap<String, Object> chart = new HashMap<>();
        chart.put("sourceid", server.url("/bang").toString());
        ArrayList<HashMap<String, Object>> charts = new ArrayList<>();
        charts.add(chart);
        RecyclerView chartList = null;
        for (Fragment page : music.getSupportFragmentManager().getFragments()) {
            if (page != music.musicListFragment) {
                chartList = ((MusicListFragment) page).binding.rv;
            }
        }
        chartList.setAdapter(new MusicPlayListAdapter(charts));
        await(chartList, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(songs, 2);
        assertEquals("2", text(songs, 1, R.id.text));
        assertEquals("Song D", text(songs, 1, R.id.name));
        assertEquals("Singer D", text(songs, 1, R.id.content));

        // A tap queues the list from that song (the session's transport controls reach no
        // player under Robolectric).
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, PlayQueue.getInstance().index);
        assertEquals("Song D", PlayQueue.getInstance().items.get(1).getDescription().getTitle().toString());
        assertEquals(2, MusicActivity.playList.size());

        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();
        Intent open = shadowOf(music).getNextStartedActivity();
        assertEquals("3", ((Intent) open.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    private static RecyclerView await(RecyclerView rv, int rows) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.findViewHolderForAdapterPosition(rows - 1) != null) {
                return rv;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no list of " + rows);
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
