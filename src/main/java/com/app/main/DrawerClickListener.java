/*
 * Forwards a click inside a drawer popup to one of two static speed-selection handlers. The popup
 * and the five text views captured at construction are passed along so the handler can act on them
 * together.
 */
package com.app.main;

import android.view.View;
import android.widget.TextView;

import com.app.movie.activity.PlayerActivity;
import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener implements View.OnClickListener {
    public final TextView countView;
    public final TextView sizeView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;
    public final int type;
    public final DrawerPopupView popup;

    /**
     * The five text views are stored in argument order and handed to the handler in that same
     * order. Type comes last in the argument list but decides the branch.
     */
    public DrawerClickListener(DrawerPopupView popup, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, int type) {
    this.type = type;
        this.popup = popup;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.timeView = textView3;
        this.sizeView = textView4;
        this.countView = textView5;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VideoParseActivity.CustomDrawerPopupView.selectSlowSpeed((VideoParseActivity.CustomDrawerPopupView)this.popup, this.titleView, this.subtitleView, this.timeView, this.sizeView, this.countView, view);
                return;
            // Any type other than 0 expects a PlayerActivity.SpeedDrawer popup, or the cast fails.
            default:
                PlayerActivity.SpeedDrawer.selectSpeed((PlayerActivity.SpeedDrawer)this.popup, this.titleView, this.subtitleView, this.timeView, this.sizeView, this.countView, view);
                return;
        }
    }
}
