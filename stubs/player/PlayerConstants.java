// Stand-in for a library internal (an ExoPlayer class whose static int is read) reached only by a library branch of AppDetailsItemListener.
package player;

public final class PlayerConstants {
    public static int defaultValue;
}
