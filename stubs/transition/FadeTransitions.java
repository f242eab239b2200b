// Stand-in for Glide's DrawableTransitionOptions under the name the files use.
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class FadeTransitions {
    public static DrawableTransitionOptions crossFade(TransitionFactory<Drawable> factory) {
        return DrawableTransitionOptions.with(factory);
    }
}
