package com.app.media.fragment;

import util.RequestCallback;

/** MusicTwoFragment's callback of the song list; a tapped song goes through MusicItemClickListener. */
public abstract class MusicTwoListCallback extends RequestCallback {
    public final MusicTwoFragment outer;

    public MusicTwoListCallback(MusicTwoFragment fragment) {
        super(1);
        outer = fragment;
    }
}
