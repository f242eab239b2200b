/*
 * Bridges two callbacks into static calls: tab setup asks SearchActivity to title each tab by its
 * position, and a selected search result opens the song through StringUtils.openSong. The song is
 * opened with the owning fragment's context and the MusicActivity root view.
 */
package com.app.main;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicAdapter;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicListCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import util.StringUtils;

/**
 * One instance serves several callbacks, and owner's type depends on which one is used:
 * SearchActivity for tab titles, MusicListCallback for selected results.
 */
public final class MusicTabListener implements TabLayoutMediator.TabConfigurationStrategy, MusicAdapter.Listener {
    public final Object owner;

    public MusicTabListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchActivity.setTabTitleThird((SearchActivity) owner, tab, position);
    }

    @Override
    public final void onResultSelected(HashMap hashMap) {
        MusicListFragment musicListFragment = ((MusicListCallback) owner).outer;
        // The song id is the map's "rid" value through String.valueOf, so a missing key becomes
        // "null"; requireActivity throws IllegalStateException when the fragment is detached, and
        // the cast requires a MusicActivity host.
        StringUtils.openSong(musicListFragment.context, String.valueOf(hashMap.get("rid")), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }
}
