package com.app.main;

/** Kind 0: writes BuyerWelfareActivity's picture to storage, off the main thread. */
public final class SaveImageRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SaveImageRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        BuyerWelfareActivity.dispatchSaveBitmap((BuyerWelfareActivity) target);
    }
}
