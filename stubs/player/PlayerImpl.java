// Stand-in for a library internal (an ExoPlayer class whose static int is read) reached only by a library branch of MultiListenerAdapter.
package player;

public final class PlayerImpl {
    public static int sequence;
}
