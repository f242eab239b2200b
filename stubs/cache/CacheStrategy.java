// Stand-in for Glide's DiskCacheStrategy under the name NewsActivity uses; PRESET is Glide's default.
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CacheStrategy {
    public static final DiskCacheStrategy PRESET = DiskCacheStrategy.AUTOMATIC;
}
