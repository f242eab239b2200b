package com.app.movie.fragment;

import util.ResponseCallback;

/** The search request of MovieSearchFragment; the anonymous callback in it extends this one. */
public abstract class MovieSearchFragment$2 extends ResponseCallback {
    public final MovieSearchFragment this$0;

    public MovieSearchFragment$2(MovieSearchFragment this$0) {
        super(1);
        this.this$0 = this$0;
    }

    @Override
    public void onFailure(Exception e) {
        this$0.binding.srl.finishRefresh(false);
    }
}
