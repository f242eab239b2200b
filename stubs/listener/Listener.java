// Stand-in for a library internal (a queued listener) reached only by a library branch of DeferredRunnable.
package listener;

public interface Listener {}
