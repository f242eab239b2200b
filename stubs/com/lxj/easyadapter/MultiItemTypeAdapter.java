// Stand-in for EasyAdapter's MultiItemTypeAdapter (com.lxj.easyadapter, not served): only the
// item-click hook that ClickHandler's library branch reaches; no adapter of this kind is used.
package com.lxj.easyadapter;

import android.view.View;

public class MultiItemTypeAdapter {
    public static void onItemViewClick(MultiItemTypeAdapter adapter, ViewHolder holder, View view) {
    }
}
