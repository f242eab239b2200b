// Stand-in for a library internal (ExoPlayer's Util.constrainValue) reached only by a library branch of ActionDispatcher.
package u62cu62au628u642;

public final class u640u634ufea5u639_2 {
    public static long غﻝزث(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
