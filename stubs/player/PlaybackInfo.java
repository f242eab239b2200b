// Stand-in for a library internal (ExoPlayer's PlaybackInfo, package-private there) reached only by a library branch of ActionDispatcher.
package player;

public class PlaybackInfo {
    public int playbackState;
}
