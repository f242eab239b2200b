/*
 * Maps a click to one of seven actions by kind, casting the shared target to the type each branch
 * expects. Kinds 0 to 5 call static handlers on various screens, and any other kind switches the
 * music screen's sheet pager to its second page.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.databinding.ActivityMusicBinding;
import com.app.media.fragment.MoreFragment;
import com.app.music.activity.MusicActivity;
import com.app.music.activity.MusicSessionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * t picks the onClick branch. u stays untyped and is cast only when clicked, so a wrong
     * pairing fails at click time rather than here.
     */
    public MenuClickListener(int t, Object u) {
        this.kind = t;
        this.target = u;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Shows the pager's second page, index 1. The target must be a MusicSessionCallback whose
            // binding is an ActivityMusicBinding.
            default:
                ((ActivityMusicBinding) ((MusicSessionCallback) this.target).outer.binding).sheetViewpager.setCurrentItem(1);
                return;
            case 5:
                // Unlike the other kinds, kind 5 takes the bottom sheet dialog itself as its
                // target rather than a screen.
                MusicActivity.onSheetCloseClick((BottomSheetDialog) this.target, view);
                return;
            case 4:
                MoreFragment.onItemOneClick((MoreFragment) this.target, view);
                return;
            case 3:
                VideoParseActivity.pasteUrl((VideoParseActivity) this.target, view);
                return;
            case 2:
                SearchAppActivity.onBackClick((SearchAppActivity) this.target, view);
                return;
            case 1:
                QqBindingActivity.onNavigationClick((QqBindingActivity) this.target, view);
                return;
            case 0:
                BrowserActivity.dispatchBackClick((BrowserActivity) this.target, view);
        }
    }
}
