/*
 * Forwards a click to BuyerWelfareActivity.dispatchSaveClick; kind is stored but onClick does not
 * read it.
 */
package com.app.main;

import android.view.View;

/** Kind 0: BuyerWelfareActivity's save button stores the shown picture. */
public final class SaveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SaveClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a BuyerWelfareActivity, otherwise the cast throws ClassCastException.
        BuyerWelfareActivity.dispatchSaveClick((BuyerWelfareActivity) target, view);
    }
}
