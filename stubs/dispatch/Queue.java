// Stand-in for a library internal (a listener queue) reached only by a library branch of DeferredRunnable.
package dispatch;

import java.util.ArrayList;

public class Queue {
    private final ArrayList<listener.Listener> listeners = new ArrayList<>();

    public void remove(listener.Listener listener) {
        listeners.remove(listener);
    }

    public static class Entry {
        public Queue queue;
    }
}
