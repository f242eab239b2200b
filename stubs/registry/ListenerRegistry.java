// Stand-in for a library internal (a listener registry) reached only by a library branch of BrowserEventRouter.
package registry;

public class ListenerRegistry {
    public void dispatch() {
    }
}
