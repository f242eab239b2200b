package androidx.constraintlayout.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class u628ufe99u630u646_2 {
    /** The request with a cross-fade of the given duration. */
    public static RequestBuilder ﺯﺵتﻝ(int duration, boolean crossFade, RequestBuilder request) {
        return request.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFade).build()));
    }
}
