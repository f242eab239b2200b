/*
 * Adapts one object to five callback interfaces by casting owner to whatever type each callback
 * needs, so an instance must be registered only for the interface its owner fits. Only item clicks
 * look at kind: kind 2 forwards to the audio fragment, and any other kind opens movie details
 * built from the clicked entry. Label formatting, tab titles and the player event ignore kind and
 * delegate straight to the owner's helpers.
 */
package com.app.main;

import android.content.Intent;
import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicOnePlayCallback;
import com.app.media.fragment.SniffAudioFragment;
import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.movie.fragment.MovieSearchCallback;
import com.app.music.adapter.MusicBangListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;

import common.StringUtils;
import player.PlayerEvents;
import player.PlayerState;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ItemClickDispatcher implements TabLayoutMediator.TabConfigurationStrategy, ListenerSet.Event, BaseAdapter.OnItemClickListener, MusicBangListAdapter.OnItemClickListener, LabelFormatter {
    public final int kind;
    public final Object owner;

    @Override
    public final void invoke(Object t) {
        // Reads the suppression reason from the owner's state at the moment the listener set
        // delivers the event to each listener.
        PlayerState request = (PlayerState) owner;
        PlayerEvents.PlayerListener response = (PlayerEvents.PlayerListener) t;
        response.onPlaybackSuppressionReasonChanged(request.reason);
    }

    @Override
    public final void onItemClick(View view, int position, Object entity) {
        switch (kind) {
            case 2:
                SniffAudioFragment.onAudioItemClick((SniffAudioFragment) owner, view, (HashMap<String, Object>) entity, position);
                break;
            default:
                HashMap<String, Object> movie = (HashMap<String, Object>) entity;
                MovieSearchFragment fragment = ((MovieSearchCallback) owner).outer;
                Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
                // String.valueOf turns a missing key into the text "null", so every extra is
                // non-null even when the search entry lacks that field.
                intent.putExtra("name", String.valueOf(movie.get("vod_name")));
                intent.putExtra("content", String.valueOf(movie.get("vod_content")));
                intent.putExtra("image", String.valueOf(movie.get("vod_pic")));
                intent.putExtra("remarks", String.valueOf(movie.get("vod_remarks")));
                intent.putExtra("pubdate", String.valueOf(movie.get("type_name")));
                intent.putExtra("playurl",
                        StringUtils.replace(String.valueOf(movie.get("vod_play_url")), "$$$", ""));
                fragment.startActivity(intent);
                break;
        }
    }

    @Override
    public final String getFormattedValue(float value) {
        // The cast truncates toward zero, so a slider value of 12.9 is formatted as 12.
        return MusicOneFragment.getFormattedTime(((MusicOnePlayCallback) owner).outer, (int) value);
    }

    public ItemClickDispatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        LanzouActivity.bindTabTitle((LanzouActivity) owner, tab, position);
    }
}
