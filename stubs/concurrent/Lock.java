// Stand-in for a library internal (a loader lock) reached only by a library branch of DispatchRunnable.
package concurrent;

public class Lock {}
