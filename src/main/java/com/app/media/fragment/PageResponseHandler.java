/*
 * Handles a next-page response for AppListFragment. On the UI thread it stops the load-more
 * footer, parses the JSON into a map and pulls one entry out as the page's items. It then appends
 * those items to the fragment's shown list and tells the adapter about the inserted range only.
 * Failures are handed to the owning AppListPageCallback, also on the UI thread.
 */
package com.app.media.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.AppActivityRef;

/** Next page of AppListFragment's source: its items are appended to the shown list. */
public final class PageResponseHandler extends AppActivityRef {
    /**
     * Supplies both the host fragment and the binding whose refresh layout and list are updated.
     */
    public final AppListPageCallback owner;

    public PageResponseHandler(AppListPageCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        AppListFragment fragment = owner.host;
        fragment.context.runOnUiThread(() -> {
            // Stops the footer before parsing, so the spinner ends even when the body fails to
            // parse.
            owner.binding.srl.finishLoadMore(true);
            try {
                AppListFragment.setMap1(fragment, new Gson().fromJson((String) response, new MapTypeTokenEleven().getType()));
                // The entry is serialised back to JSON and parsed again so that Gson builds it as
                // the item list type rather than a generic value.
                AppListFragment.setListmap1(fragment, new Gson().fromJson(new Gson().toJson(AppListFragment.getMap1(fragment).get(AppListResponseHandler.decodeString("275e5243"))), new AppItemsTypeToken().getType()));
                AppListFragment.getListmap(fragment).addAll(AppListFragment.getListmap1(fragment));
                RecyclerView.Adapter adapter = owner.binding.rv.getAdapter();
                // Example: 20 rows are shown and the page has 10, so the list becomes 30 and the
                // insert starts at 30-10 = 20 with a count of 10.
                adapter.notifyItemRangeInserted(AppListFragment.getListmap(fragment).size() - AppListFragment.getListmap1(fragment).size(), AppListFragment.getListmap1(fragment).size());
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public final void onFailure(Exception e) {
        owner.host.context.runOnUiThread(() -> owner.onFailure(e));
    }
}
