// Stand-in for a library internal (ExoPlayer's Bundleable) reached only by a library branch of BundleStateCreator.
package player;

import android.os.Bundle;

public interface BundleConvertible {
    interface Factory {
        BundleConvertible restore(Bundle bundle);
    }
}
