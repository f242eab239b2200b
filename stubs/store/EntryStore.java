// Stand-in for a library internal (a key-value store) reached only by a library branch of VideoLoadRunnable.
package store;

import java.util.HashMap;

public class EntryStore {
    private final HashMap<Object, Object> entries = new HashMap<>();

    public void put(Object key, Object value, EntryListener listener) {
        entries.put(key, value);
    }

    public static class Entry {
        public Object key, value;
    }
}
