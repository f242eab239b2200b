/*
 * Click handler that forwards the click and its view to one of eight static handlers chosen by
 * kind, casting target to the class that owns that handler. Kinds 0 to 6 each name an activity or
 * fragment, and any other value passes target to MusicActivity.onDismissClick as a
 * BottomSheetDialog. A target whose type does not match its kind throws ClassCastException only
 * when clicked.
 */
package com.app.main;

import android.view.View;

import com.app.media.fragment.MoreFragment;
import com.app.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// kind 选择具体的点击处理
public final class MenuClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AaaActivity.handleBackClick((AaaActivity) target, view);
                return;
            case 1:
                DownActivity.onBackClick((DownActivity) target, view);
                return;
            case 2:
                MainActivity.copyConfigText((MainActivity) target, view);
                return;
            case 3:
                SearchActivity.onSwitchClick((SearchActivity) target, view);
                return;
            case 4:
                VideoParseActivity.showProportionDrawer((VideoParseActivity) target, view);
                return;
            case 5:
                VideoParseBrowserActivity.dispatchHideTip((VideoParseBrowserActivity) target, view);
                return;
            case 6:
                MoreFragment.onDownloadClick((MoreFragment) target, view);
                return;
            default:
                // Unlike the other branches, the target here is the dialog itself rather than an
                // activity or fragment.
                MusicActivity.onDismissClick((BottomSheetDialog) target, view);
                return;
        }
    }
}
