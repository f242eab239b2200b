// Stand-in for a Glide DownsampleStrategy under the name TaskActivity uses: Glide's default one.
package decode;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class DecodeStrategy extends DownsampleStrategy {
    @Override
    public float getScaleFactor(int w, int h, int reqW, int reqH) {
        return DEFAULT.getScaleFactor(w, h, reqW, reqH);
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int w, int h, int reqW, int reqH) {
        return DEFAULT.getSampleSizeRounding(w, h, reqW, reqH);
    }
}
