/*
 * Turns a successful response into AppUtils.rows, wraps them in a MusicPlayListAdapter whose item
 * clicks go to a MultiTypeCallback of kind 0 holding this callback, and gives it to the host; a
 * failure gives null.
 */
package com.app.music.fragment;

import androidx.fragment.app.Fragment;

import com.app.main.MultiTypeCallback;
import com.app.music.adapter.MusicPlayListAdapter;

import util.ResponseCallback;
import util.AppUtils;

/** Fills the play-list page; a tap on a play list opens its songs. */
public class PlayListsCallback extends ResponseCallback {
    /**
     * Typed as Fragment but cast to MusicListFragment in both results, so another host throws
     * ClassCastException.
     */
    public final Fragment host;

    public PlayListsCallback(Fragment host) {
        super(1);
        this.host = host;
    }

    @Override
    public void onSuccess(int code, Object result) {
        MusicPlayListAdapter adapter = new MusicPlayListAdapter(AppUtils.rows(result));
        adapter.setOnItemClickListener(new MultiTypeCallback(0, this));
        ((MusicListFragment) host).show(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        ((MusicListFragment) host).show(null);
    }
}
