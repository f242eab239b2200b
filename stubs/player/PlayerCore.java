// Stand-in for a library internal (an ExoPlayer class whose static int is read) reached only by a library branch of ItemClickDispatcher.
package player;

public final class PlayerCore {
    public static int level;
}
