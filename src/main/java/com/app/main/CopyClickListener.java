/*
 * Sends each click, with its view, to QqBindingActivity.onCopyClick.
 */
package com.app.main;

import android.view.View;

/** Kind 3: QqBindingActivity's copy button copies the query result. */
public final class CopyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CopyClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a QqBindingActivity for the cast; kind does not alter the path.
        QqBindingActivity.onCopyClick((QqBindingActivity) target, view);
    }
}
