package com.app.media.fragment;

import util.AppActivityRef;

/** MusicOneFragment's callback of a song's play address, which opens the music sheet. */
public abstract class MusicOneFragment$3 extends AppActivityRef {
    public final MusicOneFragment outer;

    public MusicOneFragment$3(MusicOneFragment fragment) {
        super(1);
        outer = fragment;
    }
}
