/*
 * Bundles several callback roles in one object and picks the behavior by the integer type set at
 * construction: player event delivery, adapter item clicks, pull-to-refresh and a float-to-text
 * formatter. Each method casts the stored target to the class its branch expects, so an instance
 * only makes sense for the methods and types that match its target. For type 1, the item-click
 * path reads fields of the clicked item's map to decide whether to open a folder screen, an action
 * intent or an app details screen.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.AppListFragment;
import com.app.media.fragment.HcWallFragment;
import com.app.media.fragment.SniffAudioFragment;
import com.app.music.activity.MusicActivity;
import com.app.music.fragment.PlayListsCallback;

import java.util.HashMap;

import com.app.main.StorageDirs;

import common.FormatHelper;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MultiTypeCallback implements 
        ListenerSet.Event,
        BaseAdapter.OnItemClickListener,
        StorageDirs,
        OnRefreshListener,
        FormatHelper.TextFormatter {
    public final Object target;
    public final int type;

    @Override
    public final void invoke(Object obj) {
        // Type 5 tells the given listener whether the player state is playing; every other type
        // sends the metadata held by the holder's owner. obj is the listener being notified.
        switch (this.type) {
            case 5:
                player.PlayerState state = (player.PlayerState) this.target;
                ((player.PlayerEvents.PlayerListener) obj).onIsPlayingChanged(player.PlayerHelper.isPlaying(state));
                return;
            default:
                player.PlayerHelper.MetadataHolder holder = (player.PlayerHelper.MetadataHolder) this.target;
                ((player.PlayerEvents.PlayerListener) obj).onMediaMetadataChanged(holder.owner.metadata);
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        // Type 1 handles app list items. Every other type treats target as a PlayListsCallback.
        switch (this.type) {
            case 1:
                com.app.media.fragment.AppListResponseHandler appListResponse = (com.app.media.fragment.AppListResponseHandler) this.target;
                HashMap<String, Object> hashMap = (HashMap<String, Object>) obj;
                // getClass is called only for its side effect: a null target throws here before
                // any map lookup.
                appListResponse.getClass();
                // Fields are read through String.valueOf, so a missing key compares as the text
                // null instead of throwing.
                if (String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("20555c50"))).equals(com.app.media.fragment.AppListResponseHandler.decodeString("3d54564f"))) {
                    // Within this branch, a match on the second field opens the folder screen;
                    // otherwise an action intent is built from the item's link value.
                    if (String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("27524b47"))).contains(com.app.media.fragment.AppListResponseHandler.decodeString("b53f5e2c10421c0e52"))) {
                        Intent intent2 = new Intent(appListResponse.owner.host.requireContext(), LanzouFolderActivity.class);
                        // The folder address is rebuilt from the host fragment's URL: a fixed
                        // prefix, the text TextUtil.between finds between that prefix and a
                        // marker, the marker again, and then the item's own value.
                        intent2.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("264851"), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b") + net.TextUtil.between(AppListFragment.getUrl(appListResponse.owner.host), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b"), com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d"))+ com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d")+ hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("3a42")));
                        // The host's current position is passed as an extra so the folder screen
                        // receives it.
                        intent2.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("235053555252494e"), AppListFragment.getPosition(appListResponse.owner.host));
                        appListResponse.owner.host.startActivity(intent2);
                        return;
                    }
                    // Starting the intent can fail, for example when no activity can handle it;
                    // the exception is printed and the click ends.
                    try {
                        appListResponse.owner.host.startActivity(new Intent().setAction(com.app.media.fragment.AppListResponseHandler.decodeString("32404559524942050848555e445515004d5852494e0f3750435d")).setData(Uri.parse(String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("264851"))))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else if (String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("27524b47"))).contains(com.app.media.fragment.AppListResponseHandler.decodeString("b53f5e2c10421c0e52"))) {
                    Intent intent3 = new Intent(appListResponse.owner.host.requireContext(), LanzouFolderActivity.class);
                    intent3.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("264851"), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b") + net.TextUtil.between(AppListFragment.getUrl(appListResponse.owner.host), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b"), com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d"))+ com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d")+ hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("3a42")));
                    intent3.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("235053555252494e"), AppListFragment.getPosition(appListResponse.owner.host));
                    appListResponse.owner.host.startActivity(intent3);
                    return;
                } else {
                    // Any remaining item opens the details screen, with several of its fields
                    // copied as string extras.
                    Intent intent4 = new Intent(appListResponse.owner.host.requireContext(), AppDetailsActivity.class);
                    // A fixed piece of text is removed from this field before it is passed on.
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("2752525746"), String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("3d4043477571424f"))).replace(com.app.media.fragment.AppListResponseHandler.decodeString("7d005e54"), ""));
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("20555c50"), String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("20555c50"))));
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("27524b47"), String.valueOf(hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("27524b47"))));
                    // This extra is a fixed prefix followed by the item's value; a missing value
                    // appends the text null through string concatenation.
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("3a4b43494d"), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b4c065a4f094b43494d0416574f5a5a4f4f0e02434d0d094b43494d050945430f") + hashMap.get(com.app.media.fragment.AppListResponseHandler.decodeString("3a4543")));
                    // This value comes from the list the adapter shows, at position i.
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("264851"), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b") + net.TextUtil.between(AppListFragment.getUrl(appListResponse.owner.host), com.app.media.fragment.AppListResponseHandler.decodeString("3b534f4b"), com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d"))+ com.app.media.fragment.AppListResponseHandler.decodeString("7d02434d0d")+ ((HashMap) AppListFragment.getListmap(appListResponse.owner.host).get(i)).get(com.app.media.fragment.AppListResponseHandler.decodeString("3a42")));
                    // The host's whole list is serialized to JSON so the details screen gets it as
                    // one string extra.
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("3f4a5548"), new Gson().toJson(AppListFragment.getList(appListResponse.owner.host)));
                    intent4.putExtra(com.app.media.fragment.AppListResponseHandler.decodeString("235053555252494e"), AppListFragment.getPosition(appListResponse.owner.host));
                    appListResponse.owner.host.startActivity(intent4);
                    return;
                }
            default:
                PlayListsCallback callback = (PlayListsCallback) this.target;
                HashMap hashMap2 = (HashMap) obj;
                // Position 0 is left out. Only later items switch the music activity's pager to
                // its first page and open the playlist whose id the item carries, as a string.
                if (i != 0) {
                    Fragment fragment = callback.host;
                    ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) fragment.requireActivity()).musicListFragment.openPlayList(String.valueOf(hashMap2.get("id")));
                    return;
                }
                // For position 0 only getClass runs, which throws when the callback is null and
                // otherwise has no effect.
                callback.getClass();
                return;
        }
    }

    public MultiTypeCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        // Type 0 refreshes the folder activity and any other type reloads the wall fragment;
        // either way the refresh layout is passed to the handler.
        switch (this.type) {
            case 0:
                LanzouFolderActivity.onRefreshData((LanzouFolderActivity) this.target, smartRefreshLayout);
                return;
            default:
                HcWallFragment.reload((HcWallFragment) this.target, smartRefreshLayout);
                return;
        }
    }

    @Override
    public final String format(float f) {
        return SniffAudioFragment.format((SniffAudioFragment) this.target, f);
    }
}
