package ui;

import android.content.Context;

import theme.ThemeUtils;

public class ThemeUtil {
    public static int resolveThemeColor(Context context, int attr, int colorRes) {
        return ThemeUtils.getColor(context, attr, colorRes);
    }
}
