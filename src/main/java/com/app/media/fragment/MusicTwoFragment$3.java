package com.app.media.fragment;

import util.RequestCallback;

/** MusicTwoFragment's callback of the song list; a tapped song goes through MusicItemClickListener. */
public abstract class MusicTwoFragment$3 extends RequestCallback {
    public final MusicTwoFragment outer;

    public MusicTwoFragment$3(MusicTwoFragment fragment) {
        super(1);
        outer = fragment;
    }
}
