package com.app.music.fragment;

import util.ResponseCallback;

/** The search request of MusicListFragment; the anonymous callback in it extends this one. */
public abstract class MusicSearchCallback extends ResponseCallback {
    public final MusicListFragment fragment;

    public MusicSearchCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.show(null);
    }
}
