package com.app.music.fragment;

import util.ResponseCallback;

/** A list request of MusicListFragment; the anonymous callbacks in it extend this one. */
public abstract class MusicListFragment$1 extends ResponseCallback {
    public final MusicListFragment this$0;

    public MusicListFragment$1(MusicListFragment this$0) {
        super(1);
        this.this$0 = this$0;
    }

    @Override
    public void onFailure(Exception e) {
        this$0.show(null);
    }
}
