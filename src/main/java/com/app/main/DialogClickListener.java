/*
 * Dispatches a view click by the integer type given at construction and casts the stored target to
 * the object each branch needs. Most branches call a static handler, while type 1 opens the
 * download screen and unknown types dismiss an AlertDialog.
 */
package com.app.main;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.media.fragment.LibraryFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity.dismissDialogA((BottomSheetDialog) this.target, view);
                return;
            case 1:
                // For type 1, target is a MusicDownloadCallback. The activity of its owner opens the
                // download screen.
                MusicKgSearchCallback callback = ((MusicDownloadCallback) this.target).owner;
                // The intent is built from the owner's context but started through the owner
                // itself.
                callback.owner.startActivity(new Intent(callback.owner.context, DownActivity.class));
                return;
            case 2:
                ShortVideoActivity.onBackClick((ShortVideoActivity) this.target, view);
                return;
            case 3:
                TaskActivity.dispatchOpenUri((TaskActivity) this.target, view);
                return;
            case 4:
                LibraryFragment.dispatchIconCardClick((LibraryFragment) this.target, view);
                return;
            // Every type outside 0 to 4 lands here, so the target must be an AlertDialog or the
            // cast throws.
            default:
                ((AlertDialog) this.target).dismiss();
                return;
        }
    }

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
