/*
 * Dispatches clicks by index to six actions, casting target differently in each case. Case 1
 * cancels FirstActivity's timer and then starts MainActivity. Any index above 4 just dismisses a
 * bottom sheet dialog.
 */
package com.app.main;

import android.content.Intent;
import android.view.View;

import com.app.hmrjk.adapter.BannerAdapter;
import com.app.media.fragment.MoreFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import banner.BannerItem;

public final class MainClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public MainClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                BrowserActivity.dispatchHideSwitch((BrowserActivity) target, view);
                break;
            case 1:
                FirstActivity outer = ((FirstActivity.InnerTask) target).outer;
                // The timer is cancelled before MainActivity is started, so it stops before the
                // next screen opens.
                FirstActivity.getTimer(outer).cancel();
                outer.startActivity(new Intent(outer.context, MainActivity.class));
                break;
            case 2:
                MusicKgActivity.onViewClicked((MusicKgActivity) target, view);
                break;
            case 3:
                // Here target is the clicked banner item itself, not a screen.
                BannerAdapter.onBannerClick((BannerItem) target, view);
                break;
            case 4:
                MoreFragment.onItemFourClick((MoreFragment) target, view);
                break;
            // Every index outside 0 to 4, including negative values, treats target as a
            // BottomSheetDialog.
            default:
                ((BottomSheetDialog) target).dismiss();
                break;
        }
    }
}
