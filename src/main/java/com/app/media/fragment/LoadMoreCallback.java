/*
 * Handles the JSON reply for a follow-up page of a MirrorAppListFragment tab. On the UI thread it
 * ends the load-more, parses the body into map1, takes one field as listmap1, appends it to
 * listmap and tells the adapter only the new range changed. A failure goes to the owner's onError
 * on the UI thread, which in loadNextPage rolls the page counter back.
 */
package com.app.media.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.AppActivityRef;

/** Next page of MirrorAppListFragment's source: its items are appended to the shown list. */
public final class LoadMoreCallback extends AppActivityRef {
    public final AppListHelper.PageRequest owner;

    public LoadMoreCallback(AppListHelper.PageRequest owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        MirrorAppListFragment fragment = owner.outer;
        fragment.context.runOnUiThread(() -> {
            fragment.binding.srl.finishLoadMore(true);
            try {
                MirrorAppListFragment.setMap1(fragment, new Gson().fromJson((String) response, new MapTypeTokenTwelve().getType()));
                MirrorAppListFragment.setListmap1(fragment, new Gson().fromJson(new Gson().toJson(MirrorAppListFragment.getMap1(fragment).get(AppListResponseHandler.decodeString("275e5243"))), new ListMapTypeTokenFour().getType()));
                MirrorAppListFragment.getListmap(fragment).addAll(MirrorAppListFragment.getListmap1(fragment));
                RecyclerView.Adapter adapter = fragment.binding.rv.getAdapter();
                // Start is the old size: with 30 rows and a page of 10, listmap becomes 40 and
                // rows 30 to 39 are inserted.
                adapter.notifyItemRangeInserted(MirrorAppListFragment.getListmap(fragment).size() - MirrorAppListFragment.getListmap1(fragment).size(), MirrorAppListFragment.getListmap1(fragment).size());
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public final void onFailure(Exception e) {
        MirrorAppListFragment fragment = owner.outer;
        fragment.context.runOnUiThread(() -> owner.onError(e));
    }
}
