/*
 * Routes a view click to one of five static handlers, chosen by the integer type given at
 * construction; the stored target is cast to the class that handler expects and passed on with the
 * clicked view.
 */
package com.app.main;

import android.view.View;

import com.app.media.fragment.MoreFragment;
import com.app.movie.activity.MovieActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ButtonClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 pick fixed handlers, and any other value, negatives included, falls to the
        // movie search handler, so the target must then be a MovieActivity.
        switch (this.type) {
            case 0:
                AppDetailsActivity.handleShowOptions((AppDetailsActivity) this.target, view);
                return;
            case 1:
                LanzouFolderActivity.onBackClick((LanzouFolderActivity) this.target, view);
                return;
            case 2:
                QqBindingActivity.onQueryClick((QqBindingActivity) this.target, view);
                return;
            case 3:
                MoreFragment.onItemTwoClick((MoreFragment) this.target, view);
                return;
            default:
                MovieActivity.onSearchClick((MovieActivity) this.target, view);
                return;
        }
    }
}
