package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

public class ThemeUtils {
    /** The colour of a theme attribute, else the colour resource. */
    public static int getColor(Context context, int attr, int colorRes) {
        return MaterialColors.getColor(context, attr, ContextCompat.getColor(context, colorRes));
    }
}
