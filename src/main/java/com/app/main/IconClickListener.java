/*
 * Forwards every click, with its view, to BuyerWelfareActivity.dispatchLoadImage.
 */
package com.app.main;

import android.view.View;

/** Kind 1: BuyerWelfareActivity's reload button fetches another picture. */
public final class IconClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IconClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target has to be a BuyerWelfareActivity for the cast; kind does not change the call.
        BuyerWelfareActivity.dispatchLoadImage((BuyerWelfareActivity) target, view);
    }
}
