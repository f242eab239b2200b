/*
 * One list page of the music screen, chosen by mode: 0 shows songs and loads only on demand, 1
 * loads charts, 2 loads play lists. Every load goes through request, which starts the refresh
 * animation and enqueues an HTTP call. The callback passes an adapter to show. For charts and
 * songs, a failure passes null through MusicListCallback, so the refresh ends as failed. search,
 * openPlayList and openChart append the words or id to an address and replace musicList with the
 * loaded songs, which getMusicList exposes.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.ListClickListener;
import com.app.main.MusicTabListener;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentPlaylistBinding;
import com.app.music.adapter.MusicAdapter;
import com.app.music.adapter.MusicBangListAdapter;
import com.app.music.adapter.MusicPlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpUtils;
import util.ResponseCallback;
import util.AppUtils;

/** A list of the music screen: 0 songs (search, chart or play list), 1 charts, 2 play lists. */
public class MusicListFragment extends BaseFragment<FragmentPlaylistBinding> {
    private final int mode;
    /**
     * Replaced rather than changed in place by search results and opened lists; each adapter is
     * built on the list object current at that time.
     */
    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();

    public MusicListFragment(int mode) {
        this.mode = mode;
    }

    public static ArrayList getMusicList(MusicListFragment fragment) {
        return fragment.musicList;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity activity) {
        // Mode 0 has no fixed address to reload, so pull-to-refresh is enabled only for the charts
        // and play list pages.
        binding.srl.setEnableRefresh(mode != 0);
        binding.srl.setOnRefreshListener(layout -> lazyLoad());
    }

    @Override
    public void lazyLoad() {
        // Mode 0 skips the initial load; its page stays empty until a search runs or a list is
        // opened.
        if (mode != 0) {
            // Mode 1 uses charts, which shows a MusicPlayListAdapter; mode 2 uses
            // PlayListsCallback.
            request(AppUtils.decryptString(""), mode == 1 ? charts(this) : new PlayListsCallback(this));
        }
    }

    public void search(String keyword) {
        // The keyword is appended without URL encoding.
        request(AppUtils.decryptString("") + keyword, results(this));
    }

    /** The songs of a play list. */
    public void openPlayList(String id) {
        request(AppUtils.decryptString("") + id, songs(this, false));
    }

    /** The songs of a chart, numbered. */
    public void openChart(String id) {
        request(AppUtils.decryptString("") + id, songs(this, true));
    }

    private static ResponseCallback charts(MusicListFragment fragment) {
        return new MusicListCallback(fragment) {
            @Override
            public void onSuccess(int code, Object result) {
                outer.show(new MusicPlayListAdapter(AppUtils.rows(result)));
            }
        };
    }

    private static ResponseCallback results(MusicListFragment fragment) {
        return new MusicSearchCallback(fragment) {
            @Override
            public void onSuccess(int code, Object result) {
                // Stored before the adapter is made, so getMusicList returns the same list the
                // adapter shows.
                this.fragment.musicList = AppUtils.rows(result);
                MusicAdapter adapter = new MusicAdapter(this.fragment.musicList);
                // Setting this listener also puts the adapter into search mode, so rows read the
                // search keys.
                adapter.setOnMusicClickListener(new androidx.core.view.inputmethod.MergedListener(0, this));
                this.fragment.show(adapter);
            }
        };
    }

    private static ResponseCallback songs(MusicListFragment fragment, boolean chart) {
        return new MusicListCallback(fragment) {
            @Override
            public void onSuccess(int code, Object result) {
                outer.musicList = AppUtils.rows(result);
                // Charts get numbered rows and play lists plain ones. Both get a row listener and
                // a "more" listener, so the more button is shown.
                MusicAdapter adapter = chart ? new MusicBangListAdapter(outer.musicList) : new MusicAdapter(outer.musicList);
                adapter.setOnItemClickListener(new ListClickListener(1, this));
                adapter.setListener(new MusicTabListener(this));
                outer.show(adapter);
            }
        };
    }

    private void request(String url, ResponseCallback callback) {
        // Shows the refresh indicator without firing the refresh listener, so lazyLoad is not
        // triggered again.
        binding.srl.autoRefreshAnimationOnly();
        HttpUtils request = new HttpUtils();
        request.url = url;
        request.getCall().enqueue(callback);
    }

    /** Shows a loaded list, or ends the refresh as failed for null. */
    void show(RecyclerView.Adapter<?> adapter) {
        // Ends the refresh that request started, as successful with an adapter or failed with
        // null; a null adapter leaves the previous list on screen.
        binding.srl.finishRefresh(adapter != null);
        if (adapter != null) {
            binding.rv.setAdapter(adapter);
        }
    }
}
