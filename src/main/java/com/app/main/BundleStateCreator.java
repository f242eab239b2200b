/*
 * Rebuilds player objects from Bundles and formats float labels, with the behavior picked by the
 * int kind given at construction. restore reads kind 3 as an ad schedule, rebuilding each group
 * through AdSchedule.Group.FACTORY, and reads every other kind as a caption assembled field by
 * field on a Caption.Builder. format sends kind 0 to MusicKgActivity.formatLabel and every other
 * kind to StringUtils.formatNumber.
 */
package com.app.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import java.util.ArrayList;

import ads.AdSchedule;
import player.BundleConvertible;
import subtitle.Caption;
import com.app.main.StorageDirs;

public final class BundleStateCreator implements BundleConvertible.Factory, StorageDirs {
    /**
     * Selects the branch in both restore and format, and is fixed once the object is built.
     */
    public final int kind;

    public BundleStateCreator(int n) {
        this.kind = n;
    }

    // Kind 3 restores an ad schedule, every other kind a caption.
    @Override
    public final BundleConvertible restore(final Bundle bundle) {
        switch (this.kind) {
            case 3: {
                final AdSchedule emptySchedule = AdSchedule.EMPTY;
                // Integer.toString(n, 36) turns 1 to 4 into the keys "1" to "4", and the group
                // list is stored under "1".
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(1, 36));
                AdSchedule.Group[] array;
                // A missing list gives a zero-length group array rather than null, so the
                // AdSchedule constructor always gets an array.
                if (parcelableArrayList == null) {
                    array = new AdSchedule.Group[0];
                }
                else {
                    array = new AdSchedule.Group[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); ++i) {
                        // Each list element must be a Bundle, and its position in the list becomes
                        // its array index.
                        array[i] = (AdSchedule.Group) AdSchedule.Group.FACTORY.restore((Bundle)parcelableArrayList.get(i));
                    }
                }
                final AdSchedule.Group[] array2 = array;
                // If a key is absent, key "2" falls back to 0 and key "3" falls back to one above
                // Long.MIN_VALUE, while getInt gives 0 for a missing key "4".
                final long long1 = bundle.getLong(Integer.toString(2, 36), 0L);
                final long long2 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                final int int1 = bundle.getInt(Integer.toString(4, 36));
                return new AdSchedule(array2, long1, long2, int1);
            }
            default: {
                break;
            }
        }
        final Caption emptyCaption = Caption.EMPTY;
        final Caption.Builder builder = new Caption.Builder();
        // A caption field is copied only when its key is present or its value is non-null, so an
        // absent key leaves the builder's own default in place.
        final CharSequence charSequence = bundle.getCharSequence(Caption.keyFor(0));
        if (charSequence != null) {
            builder.text = charSequence;
        }
        final Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(Caption.keyFor(1));
        if (alignment != null) {
            builder.alignment = alignment;
        }
        final Layout.Alignment alignment2 = (Layout.Alignment)bundle.getSerializable(Caption.keyFor(2));
        if (alignment2 != null) {
            builder.secondaryAlignment = alignment2;
        }
        final Bitmap bitmap = (Bitmap)bundle.getParcelable(Caption.keyFor(3));
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        // Line and line type are read as a pair, so if either key 4 or key 5 is missing, neither
        // is set.
        if (bundle.containsKey(Caption.keyFor(4)) && bundle.containsKey(Caption.keyFor(5))) {
            final float float1 = bundle.getFloat(Caption.keyFor(4));
            final int int2 = bundle.getInt(Caption.keyFor(5));
            builder.line = float1;
            builder.lineType = int2;
        }
        if (bundle.containsKey(Caption.keyFor(6))) {
            builder.lineAnchor = bundle.getInt(Caption.keyFor(6));
        }
        if (bundle.containsKey(Caption.keyFor(7))) {
            builder.position = bundle.getFloat(Caption.keyFor(7));
        }
        if (bundle.containsKey(Caption.keyFor(8))) {
            builder.positionAnchor = bundle.getInt(Caption.keyFor(8));
        }
        // Text size (key 10) and its type (key 9) are likewise set only together.
        if (bundle.containsKey(Caption.keyFor(10)) && bundle.containsKey(Caption.keyFor(9))) {
            final float float2 = bundle.getFloat(Caption.keyFor(10));
            final int int3 = bundle.getInt(Caption.keyFor(9));
            builder.textSize = float2;
            builder.textSizeType = int3;
        }
        if (bundle.containsKey(Caption.keyFor(11))) {
            builder.size = bundle.getFloat(Caption.keyFor(11));
        }
        if (bundle.containsKey(Caption.keyFor(12))) {
            builder.bitmapHeight = bundle.getFloat(Caption.keyFor(12));
        }
        if (bundle.containsKey(Caption.keyFor(13))) {
            builder.windowColor = bundle.getInt(Caption.keyFor(13));
            builder.windowColorSet = true;
        }
        // Runs after the color step, so the color counts as set only when key 13 exists and key 14
        // holds true. If key 14 is missing, the flag is cleared but the color value stays in the
        // builder.
        if (!bundle.getBoolean(Caption.keyFor(14), false)) {
            builder.windowColorSet = false;
        }
        if (bundle.containsKey(Caption.keyFor(15))) {
            builder.verticalType = bundle.getInt(Caption.keyFor(15));
        }
        if (bundle.containsKey(Caption.keyFor(16))) {
            builder.shear = bundle.getFloat(Caption.keyFor(16));
        }
        return builder.build();
    }

    @Override
    public final String format(final float n) {
        switch (this.kind) {
            case 0: {
                return MusicKgActivity.formatLabel(n);
            }
            default: {
                return StringUtils.formatNumber((int)n);
            }
        }
    }
}
