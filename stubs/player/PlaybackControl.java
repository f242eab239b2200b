// Stand-in for a library internal (a media-session callback type) reached only by a library branch of ListClickListener.
package player;

public final class PlaybackControl {
    public interface Callback {}
}
