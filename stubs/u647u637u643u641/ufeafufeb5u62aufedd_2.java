// Stand-in for a library internal (an ExoPlayer listener) reached only by a library branch of ActionDispatcher.
package u647u637u643u641;

public interface ufeafufeb5u62aufedd_2 {
    void ﺭحﺙل(ufeddu628u640u642_2 event);

    interface ufeddu628u640u642_2 {}
}
