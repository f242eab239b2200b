// Stand-in for a library internal (ExoPlayer's ListenerSet.Event) reached only by a library branch of ListItemActionHandler.
package dispatch;

public final class Dispatcher {
    public interface Action {
        void invoke(Object listener);
    }
}
