package com.app.movie.fragment;

import util.ResponseCallback;

/** The search request of MovieSearchFragment; the anonymous callback in it extends this one. */
public abstract class MovieSearchCallback extends ResponseCallback {
    public final MovieSearchFragment outer;

    public MovieSearchCallback(MovieSearchFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onFailure(Exception e) {
        outer.binding.srl.finishRefresh(false);
    }
}
