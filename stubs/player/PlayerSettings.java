// Stand-in for a library internal (an ExoPlayer class whose static int is read) reached only by a library branch of ListItemActionHandler.
package player;

public final class PlayerSettings {
    public static int mode;
}
