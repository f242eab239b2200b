// Stand-in for a library internal (ExoPlayer's ListenerSet.Event) reached only by a library branch of the merged listener classes.
package listener;

public interface ItemClickListener {
    void invoke(Object listener);
}
