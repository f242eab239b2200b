/*
 * Routes a view click to one of several screen handlers, chosen by the kind given at construction.
 * The target must be the type that the chosen branch casts to, or the click throws
 * ClassCastException. Kind 2 opens DownActivity from the short video screen with a shared-element
 * scene transition, and kinds with no case go to the VideoParseBrowserActivity close handler.
 */
package com.app.main;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int t, Object u) {
        this.kind = t;
        this.target = u;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.kind) {
            default:
                VideoParseBrowserActivity.dispatchClose((VideoParseBrowserActivity) this.target, p0);
                return;
            case 3:
                VideoParseActivity.onBackClick((VideoParseActivity) this.target, p0);
                return;
            case 2: {
                ShortVideoPostCallback callback = ((ShortVideoPostItemCallback) this.target).owner;
                // The clicked view p0 is the shared element and the decoded string is its
                // transition name, so the view on the new screen needs the same name for the
                // animation to pair them.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) callback.outer.context, p0,
                        ShortVideoPostItemCallback.decryptString("04180d1103040303181f"));
                ShortVideoActivity activity = callback.outer;
                Context context = activity.context;
                // options.toBundle hands the transition to startActivity; without it DownActivity
                // opens with no shared animation.
                activity.startActivity(new Intent(context, DownActivity.class), options.toBundle());
                return;
            }
            case 1:
                SearchActivity.onSwitchCloseClick((SearchActivity) this.target, p0);
                return;
            case 0:
                DownActivity.onViewClick((DownActivity) this.target, p0);
                return;
        }
    }
}
