// Stand-in for a library internal (ExoPlayer's VideoSize) reached only by a library branch of androidx.core.view.inputmethod.ufeddu628u640u642_2.
package video;

public class VideoSize {}
