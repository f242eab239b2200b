// Stand-in for a library internal (an ExoPlayer listener with one event callback) reached only by a library branch of ActionDispatcher.
package player;

public interface EventListener {
    void onEvent(Event event);

    interface Event {}
}
