// Stand-in for a library internal (ExoPlayer's player implementation helpers) reached only by a library branch of MultiTypeCallback.
package player;

public final class PlayerHelper {
    public static boolean isPlaying(PlayerState state) {
        return state.playing;
    }

    public static class MetadataHolder {
        public PlayerState owner;
    }
}
