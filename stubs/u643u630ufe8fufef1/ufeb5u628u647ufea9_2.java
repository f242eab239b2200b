// Stand-in for a library internal (ExoPlayer's FlacStreamMetadata) reached only by a library branch of ActionDispatcher.
package u643u630ufe8fufef1;

public class ufeb5u628u647ufea9_2 {
    public int ثيغه;
    public long غﻝزث;
}
