/*
 * Loads one hot list from a fixed url into a three-column grid. lazyLoad sends the request, and
 * pull-to-refresh calls it again. On success the callback builds a MovieHotAdapter keyed by
 * "title" and ends the refresh as successful. MovieHotCallback ends it as failed on error.
 * Load-more is off, so each load replaces the whole list.
 */
package com.app.movie.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.main.ListClickListener;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.app.movie.adapter.MovieHotAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpUtils;
import util.AppUtils;

/** One hot list of the movie screen; a tap searches the title. */
public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
    private final String url;

    public MovieFragment(String url) {
        this.url = url;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        binding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshListener(layout -> lazyLoad());
    }

    @Override
    public void lazyLoad() {
        HttpUtils request = new HttpUtils();
        request.url = url;
        // The request runs asynchronously; the callback holds this fragment and uses its binding
        // when the response arrives.
        request.getCall().enqueue(hotList(this));
    }

    private static MovieHotCallback hotList(MovieFragment fragment) {
        return new MovieHotCallback(fragment) {
            @Override
            public void onSuccess(int code, Object result) {
                // Each response gets a new adapter that replaces the previous one instead of
                // appending to it.
                MovieHotAdapter adapter = new MovieHotAdapter(AppUtils.rows(result), "title", AppUtils.decryptString(""));
                adapter.setOnItemClickListener(new ListClickListener(4, this));
                outer.binding.rv.setAdapter(adapter);
                outer.binding.srl.finishRefresh(true);
            }
        };
    }
}
