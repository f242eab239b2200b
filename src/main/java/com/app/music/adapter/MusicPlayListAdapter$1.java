package com.app.music.adapter;

/** Holds the adapter for its chart taps (ListItemActionHandler). */
public class MusicPlayListAdapter$1 {
    public final MusicPlayListAdapter this$0;

    public MusicPlayListAdapter$1(MusicPlayListAdapter this$0) {
        this.this$0 = this$0;
    }
}
