// Stand-in for a library internal (ExoPlayer's BinarySearchSeeker.SeekTimestampConverter) reached only by a library branch of ActionDispatcher.
package u643u630ufe8fufef1;

public final class ufeddu628u640u642_2 {
    public interface ufeb5ufeb1ufeedu639_2 {
        long ﻝبـق(long timeUs);
    }
}
