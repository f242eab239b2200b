package com.app.music.fragment;

import util.ResponseCallback;

/** A list request of MusicListFragment; the anonymous callbacks in it extend this one. */
public abstract class MusicListCallback extends ResponseCallback {
    public final MusicListFragment outer;

    public MusicListCallback(MusicListFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onFailure(Exception e) {
        outer.show(null);
    }
}
