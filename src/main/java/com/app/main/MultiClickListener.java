/*
 * Sends a click to one of several screen handlers by kind. The default kind toggles whether a
 * TextView masks its text as a password. The toggle keeps the cursor where it was and refreshes
 * the holder's icon to match.
 */
package com.app.main;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.app.media.fragment.LibraryFragment;
import com.app.movie.activity.PlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.app.main.PasswordToggleHolder;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;


    /**
     * Kinds 0 to 4 each need a specific target type; every other value is treated as a
     * PasswordToggleHolder.
     */
    public MultiClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.dismissDialogB((BottomSheetDialog) this.target, view);
                return;
            case 1:
                NewsActivity.onBackClick((NewsActivity) this.target, view);
                return;
            case 2:
                ShortVideoActivity.onActionClick((ShortVideoActivity) this.target, view);
                return;
            case 3:
                LibraryFragment.dispatchSearchClick((LibraryFragment) this.target, view);
                return;
            case 4:
                PlayerActivity.onToggleClick((PlayerActivity) this.target, view);
                return;
            default:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.target;
                TextView textView = passwordToggleHolder.textView;
                // A holder without a text view makes the click a no-op.
                if (textView != null) {
                    // The selection end is saved before the transformation is swapped, since
                    // swapping may reset the selection; it is restored afterwards.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.textView;
                    boolean z = false;
                    // Only a PasswordTransformationMethod counts as masked; any other
                    // transformation, or none, gets replaced by password masking.
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        z = true;
                    }
                    if (z) {
                        passwordToggleHolder.textView.setTransformationMethod(null);
                    } else {
                        passwordToggleHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when there is no selection, so only a real position
                    // is restored.
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.textView.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.refreshIcon();
                    return;
                }
                return;
        }
    }
}
