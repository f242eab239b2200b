package com.app.main;

import util.ResponseCallback;
import util.AppUtils;

/** AtlasActivity's callback of the atlas api's GET answer; each image is resolved by UrlTaskRunnable. */
public abstract class AtlasGetCallback extends ResponseCallback {
    public final AtlasActivity outer;

    public AtlasGetCallback(AtlasActivity activity) {
        super(1);
        outer = activity;
    }

    public static String decryptString(String s) {
        return AppUtils.decryptString(s);
    }
}
