// Stand-in for a library internal (ExoPlayer UI's position updater) reached only by a library branch of DispatchRunnable.
package source;

public class PlayerUpdate {
    public Object positionTarget, positionAnimator, listener;
    public long position;
    public boolean isLive, isSeeking, isScheduled;
    public int delayMs;

    public void schedule() {
        isScheduled = true;
    }
}
