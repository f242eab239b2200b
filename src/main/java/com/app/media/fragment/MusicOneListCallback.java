package com.app.media.fragment;

import util.AppActivityRef;

/** MusicOneFragment's callback of the song list; a tapped song goes through ActionDispatcher kind 1. */
public abstract class MusicOneListCallback extends AppActivityRef {
    public final MusicOneFragment outer;

    public MusicOneListCallback(MusicOneFragment fragment) {
        super(1);
        outer = fragment;
    }

    public static String decodeString(String s) {
        return MusicOneFragment.stringDecrypt(s, 36);
    }
}
