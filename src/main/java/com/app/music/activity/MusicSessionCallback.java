package com.app.music.activity;

import android.support.v4.media.session.MediaSessionCompat;

/** The music session's callback: the anonymous player in MusicActivity extends it. */
public abstract class MusicSessionCallback extends MediaSessionCompat.Callback {
    public final MusicActivity outer;

    public MusicSessionCallback(MusicActivity outer) {
        this.outer = outer;
    }
}
