// Stand-in for Glide's DrawableCrossFadeFactory under the name FirstActivity uses, Transforms.CornerTransform.
package com.app.main;

public final class Transforms {
    public static class CornerTransform extends transition.CrossFadeFactory {
        public CornerTransform(int duration, boolean crossFade) {
            super(duration, crossFade);
        }
    }
}
