/*
 * Handles the JSON reply for the first page of a MirrorAppListFragment tab. onSuccess parses the
 * body into the fragment's map, takes one field of it as the fragment's list, and appends that to
 * listmap, which loadFirstPage has already filled with the top entries and folders. Then, on the
 * UI thread, it ends the refresh, shows the RecyclerView and binds a new AppListAdapter over
 * listmap. onFailure posts RunnableDispatcher kind 1 with the fragment's binding to the UI thread.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.main.ListItemActionHandler;
import com.app.main.RunnableDispatcher;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.AppActivityRef;

/**
 * First page of MirrorAppListFragment's source: its items follow the pinned entries and folders in the
 * shown list, whose taps ListItemActionHandler kind 1 handles.
 */
public final class AppListHelper extends AppActivityRef {
    public final PageRequest owner;

    public AppListHelper(PageRequest owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        MirrorAppListFragment fragment = owner.outer;
        // Parsing runs on the callback's thread, and only the view work below is posted to the UI
        // thread.
        try {
            MirrorAppListFragment.setMap(fragment, new Gson().fromJson((String) response, new MapTypeTokenTen().getType()));
            MirrorAppListFragment.setList(fragment, new Gson().fromJson(new Gson().toJson(MirrorAppListFragment.getMap(fragment).get(AppListResponseHandler.decodeString("275e5243"))), new ListMapTypeTokenThree().getType()));
            MirrorAppListFragment.getListmap(fragment).addAll(MirrorAppListFragment.getList(fragment));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        fragment.context.runOnUiThread(() -> {
            FragmentAppListBinding binding = fragment.binding;
            binding.srl.finishRefresh(true);
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            // A fresh adapter on every first page; later pages reuse it through
            // notifyItemRangeInserted in LoadMoreCallback.
            BaseAdapter adapter = new AppListAdapter(MirrorAppListFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new ListItemActionHandler(1, this));
            binding.rv.setAdapter(adapter);
        });
    }

    @Override
    public final void onFailure(Exception e) {
        owner.outer.context.runOnUiThread(new RunnableDispatcher(1, owner.outer.binding));
    }

    /**
     * Reuses MirrorAppListFragment's decoder with key 105.
     */
    public static String decString(String s) {
        return MirrorAppListFragment.stringDecrypt(s, 105);
    }

    /** MirrorAppListFragment's callback of its source page, which posts the list request. */
    public abstract static class PageRequest extends AppActivityRef {
        /**
         * The fragment whose fields the callbacks read and write through its static accessors.
         */
        public final MirrorAppListFragment outer;

        public PageRequest(MirrorAppListFragment fragment) {
            super(1);
            outer = fragment;
        }
    }
}
