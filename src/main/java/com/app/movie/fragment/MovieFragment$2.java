package com.app.movie.fragment;

import util.ResponseCallback;

/** The hot-list request of MovieFragment; the anonymous callback in it extends this one. */
public abstract class MovieFragment$2 extends ResponseCallback {
    public final MovieFragment this$0;

    public MovieFragment$2(MovieFragment this$0) {
        super(1);
        this.this$0 = this$0;
    }

    @Override
    public void onFailure(Exception e) {
        this$0.binding.srl.finishRefresh(false);
    }
}
