// Stand-in for a library internal (an ExoPlayer player reference) reached only by a library branch of androidx.core.view.inputmethod.MergedListener.
package player;

public class PlayerRef {
    public Object player;
}
