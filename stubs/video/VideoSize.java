// Stand-in for a library internal (ExoPlayer's VideoSize) reached only by a library branch of androidx.core.view.inputmethod.MergedListener.
package video;

public class VideoSize {}
