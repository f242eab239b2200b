// Stand-in for Glide's DownsampleStrategy.OPTION under the name TaskActivity uses.
package decode;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class DecodeOptions {
    public static final Option<DownsampleStrategy> STRATEGY = DownsampleStrategy.OPTION;
}
