package com.app.main;

/** SearchAppActivity's callback of the configured search page; the results go to SearchAppResultCallback. */
public abstract class SearchAppPageCallback extends AppActivityRef.ResponseCallback {
    public final SearchAppActivity outer;

    public SearchAppPageCallback(SearchAppActivity activity) {
        super(1);
        outer = activity;
    }
}
