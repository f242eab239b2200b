// Stand-in for Glide's DrawableTransitionOptions under the name the files use.
package transitions;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class FadeTransition {
    public static DrawableTransitionOptions withFactory(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}
