package com.app.main;

import android.app.Dialog;

/** Closes the shared loading dialog after a failed app search. */
public final class DismissDialogRunnable implements Runnable {
    @Override
    public final void run() {
        Dialog dialog = util.AppUtils.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
