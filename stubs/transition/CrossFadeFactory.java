// Stand-in for Glide's DrawableCrossFadeFactory under the name the files use (Glide's own
// constructor is protected).
package transition;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class CrossFadeFactory extends DrawableCrossFadeFactory {
    public CrossFadeFactory(int duration, boolean crossFade) {
        super(duration, crossFade);
    }
}
