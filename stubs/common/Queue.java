// Stand-in for a library internal (a queue listener type) reached only by a library branch of BrowserEventRouter.
package common;

public final class Queue {
    public interface Listener {
        void bindFragment(handler.ListResponseHandler handler);
    }
}
