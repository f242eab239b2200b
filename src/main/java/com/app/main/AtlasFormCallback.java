package com.app.main;

import util.ResponseCallback;
import util.AppUtils;

/** AtlasActivity's callback of the atlas api's form answer; each image is resolved by a LoadTask. */
public abstract class AtlasFormCallback extends ResponseCallback {
    public final AtlasActivity outer;

    public AtlasFormCallback(AtlasActivity activity) {
        super(1);
        outer = activity;
    }

    public static String decryptText(String s) {
        return AppUtils.decryptString(s);
    }
}
