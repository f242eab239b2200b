// Stand-in for Glide's DrawableTransitionOptions under the name the files use.
package drawabletransition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class TransitionFactories {
    public static DrawableTransitionOptions with(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}
