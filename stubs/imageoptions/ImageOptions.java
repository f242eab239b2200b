// Stand-in for Glide's RequestOptions under the name AppListAdapter uses; reset() starts over from
// the defaults.
package imageoptions;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions extends RequestOptions {
    public ImageOptions reset() {
        return new ImageOptions();
    }
}
