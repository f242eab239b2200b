/*
 * Routes four different callback interfaces through one class, with the constructor's kind and
 * payload choosing the target object for each call. List item clicks, ListenerSet events, FLAC
 * seek conversions and accessibility commands all arrive here, and each method casts payload to
 * the type its branch needs. onItemClick and invoke switch on kind. timeUsToTargetTime and perform
 * ignore kind and cast payload directly. A payload that doesn't match the branch it reaches throws
 * ClassCastException, so each instance must be built with a kind and payload pair that agree.
 */
package com.app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.MusicOneListCallback;
import com.app.media.fragment.MusicOneResponseHandler;
import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.movie.adapter.MovieHotAdapter;
import com.app.movie.adapter.MovieHotAdapterRef;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.HashMap;

import http.HttpUtils;
import player.EventListener;
import player.PlaybackInfo;
import seeker.SeekTimestampConverter;
import util.UrlBuilder;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.Util;

/** Shared callback whose behaviour is selected by {@code kind}. */
public final class ActionDispatcher implements BaseAdapter.OnItemClickListener, ListenerSet.Event, SeekTimestampConverter, AccessibilityViewCommand {
    /**
     * Target object for the callbacks; its required type depends on kind and on which interface
     * method is invoked.
     */
    public final Object payload;
    /**
     * Selects the branch in onItemClick and invoke; the other two methods never read it.
     */
    public final int kind;

    public ActionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Called by BaseAdapter with the clicked row's view, index and map data; data is cast to
     * HashMap in every branch.
     */
    @Override
    public final void onItemClick(View view, int position, Object data) {
        Object target = payload;
        // Only kinds 0, 1 and 2 are matched here. Every other kind falls to the default branch,
        // which expects a MovieHotAdapterRef payload.
        switch (kind) {
            // Three outcomes, chosen by values read from appInfo with decrypted keys: start an
            // activity from a URI, open LanzouFolderActivity, or open AppDetailsActivity.
            case 0:
                SearchAppResultCallback callback = (SearchAppResultCallback) target;
                HashMap appInfo = (HashMap) data;
                if (String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("131e171b"))).equals(SearchAppResultCallback.decryptString("0e1f1d04")) && !String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("1419000c"))).contains(
                        SearchAppResultCallback.decryptString("867415675b09574519"))) {
                    // Starting an implicit intent can fail, for example when no activity handles
                    // the action; the exception is printed and the click does nothing.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(SearchAppResultCallback.decryptString(
                                "010b0e121902094e43031e150f1e5e4b0613190205447c1b0816"));
                        // String.valueOf turns a missing value into "null", which is then parsed
                        // as the URI.
                        intent.setData(Uri.parse(String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("15031a")))));
                        callback.owner.outer.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("1419000c"))).contains(SearchAppResultCallback.decryptString(
                        "867415675b09574519"))) {
                    Intent intent = new Intent(callback.owner.outer.context, LanzouFolderActivity.class);
                    // The URL is a decrypted prefix joined to UrlBuilder.build applied to a value
                    // from FirstActivity.config, then a separator and the item's id value.
                    intent.putExtra(SearchAppResultCallback.decryptString("15031a"), SearchAppResultCallback.decryptString(
                            "08180400") + util.UrlBuilder.build(String.valueOf(FirstActivity.config.get(SearchAppResultCallback.decryptString(
                            "89770e7c7b1c6f582f726d32"))), SearchAppResultCallback.decryptString("08180400"), SearchAppResultCallback.decryptString(
                            "4e49080646")) + SearchAppResultCallback.decryptString("4e49080646") + appInfo.get(SearchAppResultCallback.decryptString(
                            "0909")));
                    intent.putExtra(SearchAppResultCallback.decryptString("101b181e19190205"), 0);
                    callback.owner.outer.startActivity(intent);
                } else {
                    Intent intent = new Intent(callback.owner.outer.context, AppDetailsActivity.class);
                    // The first extra is a field of the item with one decrypted substring removed.
                    intent.putExtra(SearchAppResultCallback.decryptString("1419191c0d"), String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("0e0b080c3e3a0904"))).replace(SearchAppResultCallback.decryptString("4e4b151f"), ""));
                    intent.putExtra(SearchAppResultCallback.decryptString("131e171b"), String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("131e171b"))));
                    intent.putExtra(SearchAppResultCallback.decryptString("1419000c"), String.valueOf(appInfo.get(SearchAppResultCallback.decryptString("1419000c"))));
                    intent.putExtra(SearchAppResultCallback.decryptString("0900080206"), SearchAppResultCallback.decryptString(
                            "08180400074d110442000802064f5d1c0411110404454908064642000802064e420e0844") + appInfo.get(
                            SearchAppResultCallback.decryptString("090e08")));
                    // Unlike the other extras, the id here is read from
                    // SearchAppActivity.getResultList at position rather than from appInfo, so
                    // position must index the same list the adapter shows.
                    intent.putExtra(SearchAppResultCallback.decryptString("15031a"), SearchAppResultCallback.decryptString(
                            "08180400") + util.UrlBuilder.build(String.valueOf(FirstActivity.config.get(SearchAppResultCallback.decryptString(
                            "89770e7c7b1c6f582f726d32"))), SearchAppResultCallback.decryptString("08180400"), SearchAppResultCallback.decryptString(
                            "4e49080646")) + SearchAppResultCallback.decryptString("4e49080646") + ((HashMap) SearchAppActivity.getResultList(callback.owner.outer).get(
                            position)).get(SearchAppResultCallback.decryptString("0909")));
                    // The whole result list is serialized with Gson and passed along, so the
                    // details screen receives every search result, not only the clicked one.
                    intent.putExtra(SearchAppResultCallback.decryptString("0c011e03"), new com.google.gson.Gson().toJson(SearchAppActivity.getResultList(callback.owner.outer)));
                    intent.putExtra(SearchAppResultCallback.decryptString("101b181e19190205"), 0);
                    callback.owner.outer.startActivity(intent);
                }
                return;
            case 1:
                MusicOneListCallback fragmentCallback = (MusicOneListCallback) target;
                HashMap musicItem = (HashMap) data;
                // UrlBuilder is initialised with the fragment's context before build is called on
                // the next line.
                UrlBuilder.init(fragmentCallback.outer.context);
                HttpUtils httpUtils = new HttpUtils();
                // Request URL is a decoded prefix, UrlBuilder.build applied to a field of the
                // clicked music item, and a decoded suffix.
                httpUtils.url = MusicOneListCallback.decodeString(
                        "5e4e52561847521011174c504a131f5f131359404d0f480e48555b595b440e0e4e535b5c555a5b5c5d585a4c430e004a544858787f0b") + UrlBuilder.build(String.valueOf(musicItem.get(MusicOneListCallback.decodeString("7b4a54485843495f"))), MusicOneListCallback.decodeString("7b4a5448584e"), "") + MusicOneListCallback.decodeString(
                        "101c4e5256517275474753541c5e450645466a7f0b575d0002565201014e4b5e0f064e4e5206551d1e5755024c1d545056540e0e0f58515401");
                // The response is handled by MusicOneResponseHandler, which is given the same
                // fragment callback so it can reach the fragment.
                httpUtils.getCall().enqueue(new MusicOneResponseHandler(fragmentCallback));
                return;
            case 2:
                // Episode clicks are handled entirely by the activity's static method, which
                // receives the activity, the view, the episode map and its index.
                MovieDetailsActivity.onEpisodeClick((MovieDetailsActivity) target, view, (HashMap) data, position);
                return;
            // Reached by every kind other than 0, 1 and 2.
            default:
                MovieHotAdapterRef hotListener = (MovieHotAdapterRef) target;
                HashMap movie = (HashMap) data;
                MovieHotAdapter movieHotAdapter = hotListener.outer;
                // A missing title becomes the string "null" through String.valueOf and is still
                // sent as the search name.
                movieHotAdapter.context.startActivity(new Intent(movieHotAdapter.context, MovieSearchActivity.class).putExtra("name", String.valueOf(movie.get("title"))));
                return;
        }
    }

    /**
     * Run by ListenerSet once per registered listener; kind 4 is the only special case, and every
     * other kind, including 0 to 2, takes the default branch.
     */
    @Override
    public final void invoke(Object listener) {
        Object target = payload;
        switch (kind) {
            case 4:
                PlaybackInfo playerState = (PlaybackInfo) target;
                Player.Listener playerListener = (Player.Listener) listener;
                // Only the playback state from the PlaybackInfo payload is forwarded, via
                // onPlaybackStateChanged.
                playerListener.onPlaybackStateChanged(playerState.playbackState);
                return;
            default:
                ((EventListener) listener).onEvent((EventListener.Event) target);
                return;
        }
    }

    /**
     * Maps a seek time in microseconds to a sample index of the FLAC stream described by payload.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata timeline = (FlacStreamMetadata) payload;
        // The multiplication comes before the division to keep the fraction of a second. With sampleRate
        // 1000 and timeUs 2,500,000 this gives 2500, whereas dividing first would give 2000. The
        // product is a long and overflows if it exceeds Long.MAX_VALUE. The result is passed
        // together with 0 and totalSamples - 1.
        return Util.constrainValue((timeUs * timeline.sampleRate) / 1000000L, 0L, timeline.totalSamples - 1L);
    }

    /**
     * Makes the accessibility action behave like a tap on the drag handle; the result is that of
     * performClick, which is true when a click listener ran.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) payload;
        return bottomSheetDragHandleView.performClick();
    }
}
