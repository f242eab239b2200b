// Stand-in for a library internal (ExoPlayer's Metadata) reached only by a library branch of MultiListenerAdapter.
package metadata;

public class MetadataBundle {}
