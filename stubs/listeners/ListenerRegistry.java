// Stand-in for a library internal (a listener registry) reached only by a library branch of AppDetailsItemListener.
package listeners;

public class ListenerRegistry {
    public void notifyListeners() {
    }
}
