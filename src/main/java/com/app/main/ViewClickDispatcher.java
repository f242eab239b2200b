/*
 * Forwards every click to TaskActivity.dispatchBackClick, whatever kind holds.
 */
package com.app.main;

import android.view.View;

/** Kind 1: TaskActivity's back button. */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a TaskActivity, or the cast throws ClassCastException.
        TaskActivity.dispatchBackClick((TaskActivity) target, view);
    }
}
