// Stand-in for a library internal (a store listener) reached only by a library branch of VideoLoadRunnable.
package store;

public interface EntryListener {}
