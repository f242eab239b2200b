// Stand-in for a library internal (ExoPlayer rtsp's message channel; rtsp is not a dependency) reached only by a library branch of SniffRunnable.
package com.google.android.exoplayer2.source.rtsp;

import java.io.OutputStream;

public final class RtspMessageChannel {
    public boolean closed;
    public Object messageListener;

    public static final class Sender {
        public OutputStream outputStream;
        public RtspMessageChannel this$0;
    }
}
