/*
 * Implements several unrelated callback interfaces in one class and forwards each callback to a
 * target object given at construction. Only onConfigureTab and invoke read the int type to choose
 * among targets. The other methods ignore type and cast target to one fixed class, so each use
 * must pair the interface with a target of the matching class or a ClassCastException follows.
 * Committed input content goes to a view, list clicks start an activity chosen from the clicked
 * row's fields, and music clicks open a track by its stripped id.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.main.AppDetailsActivity;
import com.app.main.FolderLoadCallback;
import com.app.main.LanzouFolderActivity;
import com.app.main.SearchActivity;
import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.MirrorAppListFragment;
import com.app.media.fragment.LibraryFragment;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicAdapter;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicSearchCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import events.EventSet;
import events.Listeners;

import com.google.gson.Gson;



import player.PlayerEvents;
import player.PlayerState;
import player.PlayerRef;

import util.UrlBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class MergedListener implements
    InputConnectionCompat.OnCommitContentListener,
    TabLayoutMediator.TabConfigurationStrategy,
    MusicAdapter.OnMusicClickListener,
    OnRefreshListener,
    BaseAdapter.OnItemClickListener,
    ListenerSet.Event,
    Listeners.OnEventsListener {

    // Selects which of the target's callbacks a shared method dispatches to.
    public final int type;
    /**
     * Stored as given and cast anew on each callback, with no check of its class.
     */
    public final Object target;

    public MergedListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Wraps the content URI and description in a one-item ClipData tagged SOURCE_INPUT_METHOD,
     * adds link URI and extras, and offers it to the target view. Returns true only when
     * performReceiveContent returns null, meaning nothing was left unconsumed.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        return ViewCompat.performReceiveContent((View) target, new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Type 1 pairs with a SearchActivity target.
        switch (type) {
            case 1:
                SearchActivity.setTabTitleFirst((SearchActivity) target, tab, position);
                break;
            // Every value other than 1 lands here, so target must then be a LibraryFragment.
            default:
                LibraryFragment.dispatchTabConfig((LibraryFragment) target, tab, position);
                break;
        }
    }

    /**
     * Ignores type, so target must always be a MirrorAppListFragment here.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MirrorAppListFragment.onRefreshRequested((MirrorAppListFragment) target, refreshLayout);
    }

    /**
     * Item must be the clicked row's HashMap, and reads go through String.valueOf, so a missing
     * key yields the text "null" instead of throwing. One of three activities is started, chosen
     * by two fields of the row.
     */
    @Override
    public void onItemClick(View contentView, int position, Object item) {
        FolderLoadCallback cb = (FolderLoadCallback) target;
        String string = FolderLoadCallback.decodeString("1b29202c");
        HashMap map = (HashMap) item;

        // Order matters: this test requires the second field to lack the marker, so rows
        // containing it reach the folder branch even when the first field matches.
        if (String.valueOf(map.get(string)).equals(FolderLoadCallback.decodeString("06282a33"))
                && !String.valueOf(map.get(FolderLoadCallback.decodeString("1c2e373b")))
                .contains(FolderLoadCallback.decodeString("8e4322506c3e60722e"))) {
            // An implicit intent can throw when no app handles it, so the failure is logged
            // instead of crashing the click.
            try {
                Intent intent = new Intent();
                intent.setAction(FolderLoadCallback.decodeString("093c39252e353e79743429223829697c31242e3532734b2c3f21"));
                intent.setData(Uri.parse(String.valueOf(map.get(FolderLoadCallback.decodeString("1d342d")))));
                cb.owner.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (String.valueOf(map.get(FolderLoadCallback.decodeString("1c2e373b")))
                .contains(FolderLoadCallback.decodeString("8e4322506c3e60722e"))) {
            Intent intent = new Intent(cb.owner.activity.context, LanzouFolderActivity.class);
            // Joins a fixed prefix, the launching intent's string extra passed through
            // UrlBuilder.replaceText, a separator, and this row's own value.
            intent.putExtra(FolderLoadCallback.decodeString("1d342d"),
                    FolderLoadCallback.decodeString("002f3337")
                            + UrlBuilder.replaceText(
                            cb.owner.activity.getIntent().getStringExtra(FolderLoadCallback.decodeString("1d342d")),
                            FolderLoadCallback.decodeString("002f3337"),
                            FolderLoadCallback.decodeString("467e3f3171"))
                            + FolderLoadCallback.decodeString("467e3f3171")
                            + map.get(FolderLoadCallback.decodeString("013e")));
            // Forwards an int extra from the launching intent, defaulting to 0 when absent.
            intent.putExtra(FolderLoadCallback.decodeString("182c2f292e2e3532"),
                    cb.owner.activity.getIntent().getIntExtra(FolderLoadCallback.decodeString("182c2f292e2e3532"), 0));
            cb.owner.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(cb.owner.activity.context, AppDetailsActivity.class);
            // String.replace removes every occurrence of the fixed substring, not just the first.
            intent.putExtra(FolderLoadCallback.decodeString("1c2e2e2b3a"),
                    String.valueOf(map.get(FolderLoadCallback.decodeString("063c3f3b090d3e33")))
                            .replace(FolderLoadCallback.decodeString("467c2228"), ""));
            intent.putExtra(FolderLoadCallback.decodeString("1b29202c"),
                    String.valueOf(map.get(FolderLoadCallback.decodeString("1b29202c"))));
            intent.putExtra(FolderLoadCallback.decodeString("1c2e373b"),
                    String.valueOf(map.get(FolderLoadCallback.decodeString("1c2e373b"))));
            intent.putExtra(FolderLoadCallback.decodeString("01373f3531"),
                    FolderLoadCallback.decodeString("002f3337307a263375373f3531786a2b3326263333727e3f317175373f35317975393f73")
                            + map.get(FolderLoadCallback.decodeString("01393f")));
            // Unlike the folder branch, the trailing value comes from
            // LanzouFolderActivity.getListmap at position rather than from item, so position must
            // index that list.
            intent.putExtra(FolderLoadCallback.decodeString("1d342d"),
                    FolderLoadCallback.decodeString("002f3337")
                            + UrlBuilder.replaceText(
                            cb.owner.activity.getIntent().getStringExtra(FolderLoadCallback.decodeString("1d342d")),
                            FolderLoadCallback.decodeString("002f3337"),
                            FolderLoadCallback.decodeString("467e3f3171"))
                            + FolderLoadCallback.decodeString("467e3f3171")
                            + ((HashMap) LanzouFolderActivity.getListmap(cb.owner.activity).get(position))
                                    .get(FolderLoadCallback.decodeString("013e")));
            // The whole list is serialized with Gson so the details screen receives it as one
            // string extra.
            intent.putExtra(FolderLoadCallback.decodeString("04362934"),
                    new Gson().toJson(LanzouFolderActivity.getList(cb.owner.activity)));
            intent.putExtra(FolderLoadCallback.decodeString("182c2f292e2e3532"),
                    cb.owner.activity.getIntent().getIntExtra(FolderLoadCallback.decodeString("182c2f292e2e3532"), 0));
            cb.owner.activity.startActivity(intent);
        }
    }

    @Override
    public void dispatchEvents(Object listener, EventSet events) {
        // Target must be a PlayerRef, and the raw EventSet is wrapped in a Snapshot before
        // reaching the listener.
        PlayerEvents.PlayerListener player = (PlayerEvents.PlayerListener) listener;
        PlayerRef playerRef = (PlayerRef) target;
        player.onEvents(playerRef.player, new PlayerEvents.Snapshot(events));
    }

    @Override
    public void invoke(Object p1) {
        // Type 2 reports track changes from a PlayerState target, and every other type reports a
        // VideoSize target.
        switch (type) {
            case 2:
                PlayerState tracksInfo = (PlayerState) target;
                PlayerEvents.PlayerListener listener2 = (PlayerEvents.PlayerListener) p1;
                listener2.onTracksChanged(tracksInfo.trackState.tracks);
                break;
            default:
                VideoSize videoSize = (VideoSize) target;
                ((PlayerEvents.PlayerListener) p1).onVideoSizeChanged(videoSize);
                break;
        }
    }

    @Override
    public void onMusicClick(HashMap item) {
        com.app.music.fragment.MusicSearchCallback outer = (com.app.music.fragment.MusicSearchCallback) target;
        MusicListFragment fragment = outer.fragment;
        // Passes "MUSIC_" and "" to replaceText so the id without that prefix reaches openMusic,
        // and a missing MUSICRID becomes "null".
        String id = UrlBuilder.replaceText(String.valueOf(item.get("MUSICRID")), "MUSIC_", "");
        FragmentActivity activity = fragment.context;
        // requireActivity throws IllegalStateException if the fragment is detached, and the cast
        // requires the host to be a MusicActivity.
        View root = ((MusicActivity) fragment.requireActivity()).getBinding().getRoot();
        UrlBuilder.openMusic(activity, id, root);
    }
}
