// Stand-in for Glide's DiskCacheStrategy under the name AppListAdapter uses.
package diskcache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageConstants {
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
}
