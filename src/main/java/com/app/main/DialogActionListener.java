/*
 * Routes a dialog button click to one of two static handlers, passing the activity, the dialog and
 * the view. Index 0 goes to AppDetailsActivity. Every other index goes to RandomBeautiesActivity,
 * and each handler casts the activity, which throws if the type does not match.
 */
package com.app.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.hmrjk.base.BaseActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final AlertDialog dialog;
    public final int index;

    public DialogActionListener(BaseActivity activity, AlertDialog dialog, int index) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AppDetailsActivity.handleOpenLink((AppDetailsActivity) activity, dialog, view);
                break;
            default:
                RandomBeautiesActivity.startDownload((RandomBeautiesActivity) activity, dialog, view);
                break;
        }
    }
}
