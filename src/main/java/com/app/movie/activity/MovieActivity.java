/*
 * Shows one tab per FirstActivity.movies entry, each a MovieFragment built from a string taken
 * from that entry. Tab titles are read from the same list by position. The search button opens
 * MovieSearchActivity, and the play button sends the clipboard text to PlayerActivity.
 */
package com.app.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.main.ButtonClickListener;
import com.app.main.ClickDispatcher;
import com.app.main.FirstActivity;
import com.app.main.MultiListenerAdapter;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMovieBinding;
import com.app.movie.fragment.MovieFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

/** Movies: one tab per FirstActivity.movies entry with its hot list; search, and play a copied link. */
public class MovieActivity extends BaseActivity<ActivityMovieBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Pages follow the order of movies, so page i belongs to entry i.
        for (HashMap<String, Object> movie : FirstActivity.movies) {
            fragments.add(new MovieFragment(String.valueOf(movie.get(AppUtils.decryptString("")))));
        }
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Tab titles come from a MultiListenerAdapter built with a number and this activity.
        new TabLayoutMediator(binding.tabs, binding.viewPager, new MultiListenerAdapter(0, this)).attach();
        binding.search.setOnClickListener(new ButtonClickListener(4, this));
        binding.play.setOnClickListener(new ClickDispatcher(4, this));
    }

    public static void configureTab(MovieActivity activity, TabLayout.Tab tab, int position) {
        // position indexes FirstActivity.movies directly. The pager has one page per entry, built
        // in initActivity, so the index stays in range while that list is unchanged.
        tab.setText(String.valueOf(FirstActivity.movies.get(position).get(AppUtils.decryptString(""))));
    }

    public static void onSearchClick(MovieActivity activity, View view) {
        activity.startActivity(new Intent(activity, MovieSearchActivity.class));
    }

    /** Plays the link on the clipboard. */
    public static void onPlayClick(MovieActivity activity, View view) {
        // An empty clipboard becomes the text "null" through String.valueOf. The same text serves
        // as both the address and the player title.
        String url = String.valueOf(AppUtils.getClipboardText(activity));
        activity.startActivity(new Intent(activity, PlayerActivity.class).putExtra("url", url).putExtra("name", url));
    }
}
