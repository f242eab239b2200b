package com.app.music.fragment;

import util.ResponseCallback;

/** The search request of MusicListFragment; the anonymous callback in it extends this one. */
public abstract class MusicListFragment$4 extends ResponseCallback {
    public final MusicListFragment fragment;

    public MusicListFragment$4(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.show(null);
    }
}
