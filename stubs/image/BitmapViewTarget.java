// Stand-in for Glide's BitmapImageViewTarget under the name the files use: the loaded bitmap goes
// to onBitmapLoaded.
package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public abstract class BitmapViewTarget extends BitmapImageViewTarget {
    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
