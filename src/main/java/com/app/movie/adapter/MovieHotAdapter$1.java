package com.app.movie.adapter;

/** Holds the adapter for its poster taps (ActionDispatcher). */
public class MovieHotAdapter$1 {
    public final MovieHotAdapter this$0;

    public MovieHotAdapter$1(MovieHotAdapter this$0) {
        this.this$0 = this$0;
    }
}
