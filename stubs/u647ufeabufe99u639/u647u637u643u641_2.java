// Stand-in for a library internal (ExoPlayer's Player.Listener) reached only by a library branch of ActionDispatcher.
package u647ufeabufe99u639;

public final class u647u637u643u641_2 {
    public interface u628ufe99u630u646_2 {
        void onPlaybackStateChanged(int state);
    }
}
