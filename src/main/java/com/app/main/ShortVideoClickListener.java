/*
 * Handles two kinds of click. Kind 0 closes RandomBeautiesActivity, and any other kind opens
 * DownActivity from the short video screen with the clicked view as a shared-element transition.
 */
package com.app.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShortVideoClickListener(int t, Object u) {
        this.kind = t;
        this.target = u;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            default: {
                // For nonzero kinds the target must be a ShortVideoCallback, and the screen is
                // reached through its callback's outer activity.
                ShortVideoGetCallback callback = ((ShortVideoCallback) this.target).activity;
                // The decoded transition name must match the shared view's name on DownActivity
                // for the animation to pair them.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) callback.outer.context, p0,
                        ShortVideoCallback.decodeString("3a14011d0f080f0f1413"));
                ShortVideoActivity activity = callback.outer;
                Context context = activity.context;
                activity.startActivity(new Intent(context, DownActivity.class), options.toBundle());
                return;
            }
            case 0:
                RandomBeautiesActivity.finishActivity((RandomBeautiesActivity) this.target, p0);
                return;
        }
    }
}
