// Stand-in for a library internal (ExoPlayer's player event set) reached only by a library branch of androidx.core.view.inputmethod.MergedListener.
package events;

public class EventSet {}
