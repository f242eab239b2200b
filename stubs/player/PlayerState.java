// Stand-in for a library internal (ExoPlayer's playback info) reached only by a library branch of the merged listener classes.
package player;

public class PlayerState {
    public Object error, code, extra, playbackParameters, metadata;
    public int reason;
    public boolean playing;
    public TrackState trackState;

    public static class TrackState {
        public Object tracks;
    }
}
