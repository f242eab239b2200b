/*
 * Shows the search results of one source for a title in a three-column grid. The request url is
 * the source address with the title appended directly. On success the callback builds a
 * MovieHotAdapter keyed by "vod_name" and "vod_pic", replaces its poster handler and ends the
 * refresh. MovieSearchCallback ends the refresh as failed on error.
 */
package com.app.movie.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.main.ItemClickDispatcher;
import com.app.main.ListClickListener;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.app.movie.adapter.MovieHotAdapter;

import http.HttpUtils;
import util.AppUtils;

/** The results of one source (a movies_api address) for a title. */
public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private final String url;
    private final String name;

    public MovieSearchFragment(String url, String name) {
        this.url = url;
        this.name = name;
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
        // Plain concatenation with no separator and no URL encoding, so spaces or reserved
        // characters in the name go into the url unchanged.
        request.url = url + name;
        request.getCall().enqueue(results(this));
    }

    private static MovieSearchCallback results(MovieSearchFragment fragment) {
        return new MovieSearchCallback(fragment) {
            @Override
            public void onSuccess(int code, Object result) {
                MovieHotAdapter adapter = new MovieHotAdapter(AppUtils.rows(result), "vod_name", "vod_pic");
                adapter.setOnItemClickListener(new ItemClickDispatcher(0, this));
                // Replaces the poster handler the adapter built in its constructor; it is set
                // before setAdapter, so every bound poster uses this one.
                adapter.onPosterClick = new ListClickListener(3, outer.context);
                outer.binding.rv.setAdapter(adapter);
                outer.binding.srl.finishRefresh(true);
            }
        };
    }
}
