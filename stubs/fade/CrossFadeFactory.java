// Stand-in for Glide's DrawableCrossFadeFactory under another name the files use.
package fade;

public class CrossFadeFactory extends transition.CrossFadeFactory {
    public CrossFadeFactory(int duration, boolean crossFade) {
        super(duration, crossFade);
    }
}
