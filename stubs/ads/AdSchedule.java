// Stand-in for a library internal (ExoPlayer's AdPlaybackState) reached only by a library branch of BundleStateCreator.
package ads;

import player.BundleConvertible;

public class AdSchedule implements BundleConvertible {
    public static final AdSchedule EMPTY = new AdSchedule(new Group[0], 0, -9223372036854775807L, 0);

    public AdSchedule(Group[] groups, long startUs, long durationUs, int removed) {
    }

    public static class Group implements BundleConvertible {
        public static final BundleConvertible.Factory FACTORY = bundle -> new Group();
    }
}
