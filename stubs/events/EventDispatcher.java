// Stand-in for a library internal (ExoPlayer's ListenerSet.Event) reached only by a library branch of AppDetailsItemListener.
package events;

public final class EventDispatcher {
    public interface Event {
        void invoke(Object listener);
    }
}
