// Stand-in for a library internal (ExoPlayer's Player) reached only by a library branch of DispatchRunnable.
package media;

public interface Player {
    long getCurrentPosition();

    boolean isPlaying();

    final class Position {
        public Position(long positionMs) {
        }
    }
}
