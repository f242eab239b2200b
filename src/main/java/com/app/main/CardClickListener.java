/*
 * Forwards every click, with its view, to BrowserActivity.dispatchShowSwitch.
 */
package com.app.main;

import android.view.View;

/** Kind 0: BrowserActivity's icon card shows the switch list. */
public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a BrowserActivity, or the cast throws ClassCastException; kind is not
        // checked here.
        BrowserActivity.dispatchShowSwitch((BrowserActivity) target, view);
    }
}
