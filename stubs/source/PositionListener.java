// Stand-in for a library internal (ExoPlayer UI's position listener) reached only by a library branch of DispatchRunnable.
package source;

public interface PositionListener {
    void onPositionUpdate(long position, boolean playing, boolean live);
}
