package com.app.main;

import util.ResponseCallback;

/** ShortVideoActivity's callback of the GET api; each address of its answer is resolved by DeferredRunnable. */
public abstract class ShortVideoGetCallback extends ResponseCallback {
    public final ShortVideoActivity outer;

    public ShortVideoGetCallback(ShortVideoActivity activity) {
        super(1);
        outer = activity;
    }

    public static String stringDecrypt(String s) {
        return ShortVideoActivity.stringDecrypt(s, 113);
    }
}
