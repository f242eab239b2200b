// Stand-in for a library internal (an ExoPlayer rtsp interface) reached only by a library branch of MusicTabListener.
package com.google.android.exoplayer2.source.rtsp;

public final class ufeafufeb5u62aufedd_2 {
    public interface ufeddu628u640u642_2 {}
}
