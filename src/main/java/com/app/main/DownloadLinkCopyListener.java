/*
 * Holds the activity, dialog and address from BrowserActivity's download dialog, and on a click
 * passes all three with the view to dispatchCopyToClipboard.
 */
package com.app.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Kind 0: the copy button of BrowserActivity's download dialog copies the download address. */
public final class DownloadLinkCopyListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final AlertDialog dialog;
    public final String url;
    public final int kind;

    public DownloadLinkCopyListener(BrowserActivity activity, AlertDialog dialog, String url, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Which dialog is affected and which address is copied are fixed when the listener is
        // built, not read at click time.
        BrowserActivity.dispatchCopyToClipboard(activity, dialog, url, view);
    }
}
