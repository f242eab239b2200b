// Stand-in for a library internal (ExoPlayer's ListenerSet.Event) reached only by a library branch of the merged listener classes.
package events;

public interface ListenerEvent {
    void invoke(Object listener);
}
