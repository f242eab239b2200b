package com.app.main;

import utils.ResponseCallback;

/** LanzouFolderActivity's callback of the folder page for load-more; the next page goes to LanzouFolderLoadCallback. */
public abstract class LanzouFolderMoreResponse extends ResponseCallback {
    public final LanzouFolderActivity outer;

    public LanzouFolderMoreResponse(LanzouFolderActivity activity) {
        super(1);
        outer = activity;
    }
}
