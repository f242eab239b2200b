package com.app.music.adapter;

/** Holds the adapter for its chart taps (ListItemActionHandler). */
public class PlayListAdapterRef {
    public final MusicPlayListAdapter outer;

    public PlayListAdapterRef(MusicPlayListAdapter outer) {
        this.outer = outer;
    }
}
