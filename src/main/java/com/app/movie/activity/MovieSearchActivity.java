/*
 * Builds a tabbed search screen from the text in the input box. Each search creates one
 * MovieSearchFragment for every entry of FirstActivity.movies_api, passing a value read from that
 * entry and the text, and installs a new ViewPager2 adapter. Tab titles are read from the same
 * list by position, so tabs and fragments stay in the same order. A non-empty "name" intent extra
 * fills the box and searches at once; the search button, the keyboard action and onMovieItemClick
 * also start a search.
 */
package com.app.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.main.ActionClickListener;
import com.app.main.FirstActivity;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMovieSearchBinding;
import com.app.movie.fragment.MovieSearchFragment;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

/** Searches the "name" extra, or what is typed, in every FirstActivity.movies_api source, one tab each. */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {
    /**
     * Kept so that the previous mediator can be detached before the next search attaches a new
     * one.
     */
    private TabLayoutMediator mediator;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(view -> finish());
        binding.search.setOnClickListener(new ActionClickListener(3, this));
        // Any editor action starts a search, not only the search key; returning true consumes the
        // event.
        binding.input.setOnEditorActionListener((view, action, event) -> {
            search();
            return true;
        });
        // A missing or empty extra leaves the pager empty until the user searches.
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            binding.input.setText(name);
            search();
        }
    }

    private void search() {
        String name = binding.input.getText().toString();
        // Every search builds new fragments, so earlier results are dropped rather than reused; an
        // empty text is still searched.
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (HashMap<String, Object> api : FirstActivity.movies_api) {
            fragments.add(new MovieSearchFragment(String.valueOf(api.get(AppUtils.decryptString(""))), name));
        }
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Null on the first search; afterwards the old mediator is unhooked so only one mediator
        // drives the tabs.
        if (mediator != null) {
            mediator.detach();
        }
        // The tab at position i is titled from movies_api entry i, the same order in which the
        // loop above created the fragments.
        mediator = new TabLayoutMediator(binding.tabs, binding.viewPager, (tab, position) -> tab.setText(String.valueOf(FirstActivity.movies_api.get(position).get(AppUtils.decryptString("")))));
        mediator.attach();
    }

    public static void onSearchClick(MovieSearchActivity activity, View view) {
        activity.search();
    }

    /** A result's poster: searches its exact name in every source. */
    public static void onMovieItemClick(MovieSearchActivity activity, View view, HashMap<String, Object> item, int position) {
        // Replaces the box text with the item's "vod_name" value, then reruns the whole search
        // across all sources.
        activity.binding.input.setText(String.valueOf(item.get("vod_name")));
        activity.search();
    }
}
