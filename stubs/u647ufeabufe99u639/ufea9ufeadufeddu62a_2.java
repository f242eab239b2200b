// Stand-in for a library internal (ExoPlayer's PlaybackInfo) reached only by a library branch of ActionDispatcher.
package u647ufeabufe99u639;

public class ufea9ufeadufeddu62a_2 {
    public int ثيغه;
}
