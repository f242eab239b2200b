// Stand-in for a library internal (ExoPlayer's Cue) reached only by a library branch of BundleStateCreator.
package subtitle;

import android.graphics.Bitmap;
import android.text.Layout;

import player.BundleConvertible;

public class Caption implements BundleConvertible {
    public static final Caption EMPTY = new Caption();

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    public static class Builder {
        public CharSequence text;
        public Layout.Alignment alignment, secondaryAlignment;
        public Bitmap bitmap;
        public float line, position, textSize, size, bitmapHeight, shear;
        public int lineType, lineAnchor, positionAnchor, textSizeType, windowColor, verticalType;
        public boolean windowColorSet;

        /**
         * Ignores every field set on the builder and returns a new empty Caption, unlike
         * ExoPlayer's Cue.Builder, which builds a Cue from those fields.
         */
        public Caption build() {
            return new Caption();
        }
    }
}
