// Stand-in for a library internal (ExoPlayer's ListenerSet.Event) reached only by a library branch of ActionDispatcher.
package u62cu62au628u642;

public final class ufeb5u628u647ufea9_2 {
    public interface ufeddu628u640u642_2 {
        void invoke(Object listener);
    }
}
