package com.app.main;

import utils.ResponseCallback;

/** LanzouFolderActivity's callback of the folder page on refresh; the listing goes to FolderLoadCallback. */
public abstract class LanzouFolderResponse extends ResponseCallback {
    public final LanzouFolderActivity activity;

    public LanzouFolderResponse(LanzouFolderActivity activity) {
        super(1);
        this.activity = activity;
    }
}
