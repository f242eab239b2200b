/*
 * Passes every click, with its view, to BuyerWelfareActivity.dispatchCloseClick.
 */
package com.app.main;

import android.view.View;

/** Kind 0: BuyerWelfareActivity's toolbar navigation closes the screen. */
public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires target to be a BuyerWelfareActivity; the stored kind does not change
        // the call.
        BuyerWelfareActivity.dispatchCloseClick((BuyerWelfareActivity) target, view);
    }
}
