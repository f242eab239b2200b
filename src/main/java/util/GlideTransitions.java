/*
 * Adds a drawable cross-fade lasting duration milliseconds to a Glide request; crossFade decides
 * whether the old image fades out while the new one fades in.
 */
package util;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideTransitions {
    /** The request with a cross-fade of the given duration. */
    public static RequestBuilder crossFade(int duration, boolean crossFade, RequestBuilder request) {
        return request.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade).build()));
    }
}
