/*
 * Sends a click to one of four handlers by kind, casting the stored target to the type that
 * handler needs.
 */
package com.app.main;

import android.view.View;

import com.app.media.fragment.MoreFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickListener(int n, Object u) {
        this.kind = n;
        this.target = u;
    }

    @Override
    public final void onClick(View p0) {
        // Case order does not matter here, because each branch either returns or ends the switch,
        // so no case falls into another.
        switch (this.kind) {
            // Kinds outside 0 to 2 need a MoreFragment target.
            default:
                MoreFragment.onInviteClick((MoreFragment) this.target, p0);
                return;
            case 2:
                VideoParseActivity.showSpeedDrawer((VideoParseActivity) this.target, p0);
                return;
            case 1:
                SearchActivity.onSearchClick((SearchActivity) this.target, p0);
                return;
            case 0:
                DownActivity.onButtonClick((DownActivity) this.target, p0);
        }
    }
}
