// Stand-in for a library internal (a listener registry) reached only by a library branch of ListItemActionHandler.
package events;

import java.util.ArrayList;

public class EventSource {
    private final ArrayList<Subscriber> subscribers = new ArrayList<>();

    public void register(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public interface Subscriber {}
}
