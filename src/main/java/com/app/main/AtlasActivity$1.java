package com.app.main;

import util.ResponseCallback;
import util.UrlBuilder;

/** AtlasActivity's callback of the atlas api's GET answer; each image is resolved by UrlTaskRunnable. */
public abstract class AtlasActivity$1 extends ResponseCallback {
    public final AtlasActivity this$0;

    public AtlasActivity$1(AtlasActivity activity) {
        super(1);
        this$0 = activity;
    }

    public static String decryptString(String s) {
        return UrlBuilder.decryptString(s);
    }
}
