/*
 * One class serves three listener roles, and host means something different in each. As a
 * ListenerSet event, it forwards either playback parameters or metadata to each player listener,
 * chosen by index. As a tab strategy, it hands tab setup to MovieActivity, and as a load-more
 * listener, it hands paging to LanzouFolderActivity. Only invoke reads index.
 */
package com.app.main;

import com.app.movie.activity.MovieActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import player.PlayerEvents;
import player.PlayerState;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MultiListenerAdapter implements ListenerSet.Event, TabLayoutMediator.TabConfigurationStrategy, OnLoadMoreListener {
    public final Object host;
    public final int index;

    public MultiListenerAdapter(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void invoke(Object o) {
        // Index 2 expects host to be a PlayerState. Every other index expects a Metadata.
        switch (index) {
            case 2:
                PlayerState playerState = (PlayerState) host;
                PlayerEvents.PlayerListener listener = (PlayerEvents.PlayerListener) o;
                // This passes the parameters held in the state object at the moment each listener
                // is invoked.
                listener.onPlaybackParametersChanged(playerState.playbackParameters);
                break;
            default:
                Metadata metadata = (Metadata) host;
                ((PlayerEvents.PlayerListener) o).onMetadata(metadata);
                break;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Here host must be a MovieActivity, whatever index was given.
        MovieActivity.configureTab((MovieActivity) host, tab, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout handler) {
        // Here host must be a LanzouFolderActivity, whatever index was given.
        LanzouFolderActivity.onLoadMoreData((LanzouFolderActivity) host, handler);
    }
}
