// Stand-in for a library internal (ExoPlayer's BinarySearchSeeker.SeekTimestampConverter, protected there) reached only by a library branch of ActionDispatcher.
package seeker;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
