// Stand-in for Glide's DrawableCrossFadeFactory under another name the files use.
package animation;

public class FadeFactory extends transition.CrossFadeFactory {
    public FadeFactory(int duration, boolean crossFade) {
        super(duration, crossFade);
    }
}
