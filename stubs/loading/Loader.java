// Stand-in for a library internal (ExoPlayer's Loader) reached only by a library branch of DispatchRunnable.
package loading;

public class Loader {
    public void release(concurrent.Lock lock) {
    }

    public static class Task {
        public Loader loader;
    }
}
