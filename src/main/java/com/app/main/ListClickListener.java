/*
 * Routes item clicks and tab setup for several screens, casting owner to the screen type that each
 * kind expects. Kinds 0 and 3 forward to the game and movie search handlers. Kind 2 opens a game
 * page in the browser activity, and kind 4 starts a movie search by title. Any other kind loads
 * the whole music list into the shared play queue and starts playback at the clicked row. Tab
 * configuration ignores kind and asks the search activity for the title.
 */
package com.app.main;

import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.GameFragment;
import com.app.media.fragment.GamePageCallback;
import com.app.movie.activity.MovieSearchActivity;
import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieHotCallback;
import com.app.music.activity.MusicActivity;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicListCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

import playback.PlayQueue;
import playback.PlayerConnection;
import player.PlaybackControl;

public final class ListClickListener implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, PlaybackControl.Callback {
    public final int kind;
    public final Object owner;

    @Override
    public final void onItemClick(View v, int p, Object o) {
        switch (kind) {
            case 0:
                GameSearchActivity.onGameItemClick((GameSearchActivity) owner, v, (HashMap<String, Object>) o, p);
                break;
            case 2:
                Intent intent = new Intent();
                GameFragment gameFragment = ((GamePageCallback) owner).outer;
                // The id is read from the fragment's list at position p, not from the clicked
                // entity o, so that list must follow the adapter's order.
                intent.putExtra(GamePageCallback.decryptString("7f5a43"), GamePageCallback.decryptString("62415d595e14485d055d5d040a4d5f5b1e1d564c") + ((HashMap) GameFragment.getListmap(gameFragment).get(p)).get(GamePageCallback.decryptString("7f5a43")));
                intent.setClass(gameFragment.context, GameBrowserActivity.class);
                gameFragment.startActivity(intent);
                break;
            case 3:
                MovieSearchActivity.onMovieItemClick((MovieSearchActivity) owner, v, (HashMap<String, Object>) o, p);
                break;
            case 4:
                HashMap<String, Object> movie = (HashMap<String, Object>) o;
                MovieFragment movieFragment = ((MovieHotCallback) owner).outer;
                movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra("name", String.valueOf(movie.get("title"))));
                break;
            default:
                ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
                MusicListFragment musicFragment = ((MusicListCallback) owner).outer;
                // Each song map becomes a media item holding its name, artist and rid, and missing
                // fields become the text "null". Flag 2 is
                // MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.
                for (HashMap map1 : (ArrayList<HashMap>) MusicListFragment.getMusicList(musicFragment)) {
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString("android.media.metadata.DISPLAY_TITLE", String.valueOf(map1.get("name")));
                    builder.putString("android.media.metadata.DISPLAY_SUBTITLE", String.valueOf(map1.get("artist")));
                    builder.putString("android.media.metadata.MEDIA_ID", String.valueOf(map1.get("rid")));
                    MediaMetadataCompat compat = builder.build();
                    list.add(new MediaBrowserCompat.MediaItem(compat.getDescription(), 2));
                }
                // The queue and index are set before play() is sent through the controller, so
                // playback starts from the clicked row. Index p assumes the music list has the
                // same order as the rows shown.
                PlayQueue.getInstance().items = list;
                MusicActivity.playList = MusicListFragment.getMusicList(musicFragment);
                PlayQueue.getInstance().index = p;
                PlayerConnection.getInstance().controller.getTransportControls().play();
                break;
        }
    }

    public ListClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Only the tab strategy is used here, and it casts owner to SearchActivity whatever kind
        // is.
        SearchActivity.setTabTitleSecond((SearchActivity) owner, tab, position);
    }

}
