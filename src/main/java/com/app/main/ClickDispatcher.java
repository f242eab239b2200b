/*
 * Routes a view click to one of several handlers, chosen by the integer type set at construction,
 * and casts the stored target to the type each handler needs. Types above 4 clear an input field
 * instead of calling a handler.
 */
package com.app.main;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.app.media.fragment.MoreFragment;
import com.app.movie.activity.MovieActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppDetailsActivity.handleBack((AppDetailsActivity) this.target, view);
                return;
            case 1:
                LanzouFolderActivity.onDialogDismiss((BottomSheetDialog) this.target, view);
                return;
            case 2:
                VideoParseActivity.onParseClick((VideoParseActivity) this.target, view);
                return;
            case 3:
                MoreFragment.onClearCacheClick((MoreFragment) this.target, view);
                return;
            case 4:
                MovieActivity.onPlayClick((MovieActivity) this.target, view);
                return;
            // Any type outside 0 to 4 expects an input.InputHelper target. Its text is cleared and
            // onClear runs only when the helper's input field exists, so a null field makes the
            // click do nothing.
            default:
                input.InputHelper helper = (input.InputHelper) this.target;
                EditText editText = helper.input;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    helper.onClear();
                    return;
                }
                return;
        }
    }

    public ClickDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
