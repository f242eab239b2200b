// Stand-in for a library internal (ExoPlayer's player events listener) reached only by a library branch of androidx.core.view.inputmethod.MergedListener.
package events;

public final class Listeners {
    public interface OnEventsListener {
        void dispatchEvents(Object listener, EventSet events);
    }
}
