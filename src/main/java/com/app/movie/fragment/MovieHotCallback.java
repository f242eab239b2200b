package com.app.movie.fragment;

import util.ResponseCallback;

/** The hot-list request of MovieFragment; the anonymous callback in it extends this one. */
public abstract class MovieHotCallback extends ResponseCallback {
    public final MovieFragment outer;

    public MovieHotCallback(MovieFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public void onFailure(Exception e) {
        outer.binding.srl.finishRefresh(false);
    }
}
