// Stand-in for a library internal (an ExoPlayer class whose static int is read) reached only by a library branch of ActionDispatcher.
package u647ufeabufe99u639;

public final class ufeb5u643u640ufec5_2 {
    public static int شتﺡـ;
}
