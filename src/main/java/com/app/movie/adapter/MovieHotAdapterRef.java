package com.app.movie.adapter;

/** Holds the adapter for its poster taps (ActionDispatcher). */
public class MovieHotAdapterRef {
    public final MovieHotAdapter outer;

    public MovieHotAdapterRef(MovieHotAdapter outer) {
        this.outer = outer;
    }
}
