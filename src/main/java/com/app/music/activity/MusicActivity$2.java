package com.app.music.activity;

import android.support.v4.media.session.MediaSessionCompat;

/** The music session's callback: the anonymous player in MusicActivity extends it. */
public abstract class MusicActivity$2 extends MediaSessionCompat.Callback {
    public final MusicActivity this$0;

    public MusicActivity$2(MusicActivity this$0) {
        this.this$0 = this$0;
    }
}
