package ufe8eu635u630ufedd;

import android.content.Context;

import theme.ThemeUtils;

public class ufeddu628u640u642_2 {
    public static int ﺯﺵتﻝ(Context context, int attr, int colorRes) {
        return ThemeUtils.getColor(context, attr, colorRes);
    }
}
