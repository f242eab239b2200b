package com.app.main;

import util.ResponseCallback;
import util.UrlBuilder;

/** AtlasActivity's callback of the atlas api's form answer; each image is resolved by a LoadTask. */
public abstract class AtlasActivity$3 extends ResponseCallback {
    public final AtlasActivity this$0;

    public AtlasActivity$3(AtlasActivity activity) {
        super(1);
        this$0 = activity;
    }

    public static String decryptText(String s) {
        return UrlBuilder.decryptString(s);
    }
}
