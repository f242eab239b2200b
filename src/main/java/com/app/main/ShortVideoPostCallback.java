package com.app.main;

import util.ResponseCallback;

/** ShortVideoActivity's callback of the POST api; each address of its answer is resolved by DispatchRunnable. */
public abstract class ShortVideoPostCallback extends ResponseCallback {
    public final ShortVideoActivity outer;

    public ShortVideoPostCallback(ShortVideoActivity activity) {
        super(1);
        outer = activity;
    }

    public static String stringDecrypt(String s) {
        return ShortVideoActivity.stringDecrypt(s, 113);
    }
}
