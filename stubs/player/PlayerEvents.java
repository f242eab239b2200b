// Stand-in for a library internal (ExoPlayer's player listeners) reached only by a library branch of the merged listener classes.
package player;

public final class PlayerEvents {
    public interface Listener {
        void onPlayerError(Object error);
    }

    public interface PlayerListener {
        void onPlaybackSuppressionReasonChanged(int reason);

        void onPlayerStateChanged(Object playWhenReady, Object state);

        void onPlaybackParametersChanged(Object parameters);

        void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata);

        void onIsPlayingChanged(boolean playing);

        void onMediaMetadataChanged(Object metadata);

        void onEvents(Object player, Snapshot events);

        void onTracksChanged(Object tracks);

        void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize size);
    }

    public static final class Snapshot {
        public Snapshot(events.EventSet events) {
        }
    }
}
