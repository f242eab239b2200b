package com.app.media.fragment;

import util.AppActivityRef;

/** MusicOneFragment's callback of a song's play address, which opens the music sheet. */
public abstract class MusicOnePlayCallback extends AppActivityRef {
    public final MusicOneFragment outer;

    public MusicOnePlayCallback(MusicOneFragment fragment) {
        super(1);
        outer = fragment;
    }
}
