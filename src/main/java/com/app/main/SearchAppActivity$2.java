package com.app.main;

/** SearchAppActivity's callback of the configured search page; the results go to SearchAppResultCallback. */
public abstract class SearchAppActivity$2 extends AppActivityRef.ResponseCallback {
    public final SearchAppActivity outer;

    public SearchAppActivity$2(SearchAppActivity activity) {
        super(1);
        outer = activity;
    }
}
