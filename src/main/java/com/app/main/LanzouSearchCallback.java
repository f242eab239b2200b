/*
 * Parses the search answer on the calling thread, then rebuilds the result list on the UI thread.
 * The answer is read as a map, and one of its entries is re-serialized and read again as a list of
 * maps stored through setResultList. A parse failure only logs, so the adapter shows whatever
 * getResultList already holds. The loading dialog closes after success and after error.
 */
package com.app.main;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

import base.ResponseCallback;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

/**
 * Result of an app search in the Lanzou source chosen in SearchAppActivity: the hits replace the
 * result list, and a tap goes through SearchResultClickListener with the source's index.
 */
public final class LanzouSearchCallback extends ResponseCallback {
    public final SourcePageCallback callback;

    public LanzouSearchCallback(SourcePageCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final void onResponse(int code, Object result) {
        SearchAppActivity activity = callback.outer;
        try {
            // Gson returns null for an empty answer, so the get on the next line then throws
            // NullPointerException, which is caught below.
            HashMap map = new Gson().fromJson((String) result, new HashMapTypeToken().getType());
            // Writing the entry back to JSON and parsing it again turns Gson's generic nested
            // objects into ArrayList<HashMap<String, Object>>.
            SearchAppActivity.setResultList(activity, new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new ArrayListTypeToken().getType()));
        } catch (JsonSyntaxException | NullPointerException e) {
            // Only logs: the UI update below runs anyway, with the previous results.
            e.printStackTrace();
        }
        // Adapters and dialogs must be touched on the main thread, while this callback may run
        // elsewhere.
        activity.runOnUiThread(() -> {
            new DismissDialogRunnable().run();
            BaseAdapter adapter = new AppListAdapter(SearchAppActivity.getResultList(activity));
            // The click listener gets the source index, so a tap is resolved against the source
            // that was searched.
            adapter.setOnItemClickListener(new SearchResultClickListener(this, callback.position));
            activity.binding.rv.setAdapter(adapter);
        });
    }

    @Override
    public final void onError(Exception e) {
        // On failure only the dialog closes; the list keeps its earlier adapter.
        callback.outer.runOnUiThread(new DismissDialogRunnable());
    }

    public static String decryptString(String s) {
        // Every key here is decoded with the fixed value 118.
        return SearchAppActivity.stringDecrypt(s, 118);
    }

    /** SearchAppActivity's callback of the chosen source's page, with that source's index. */
    public abstract static class SourcePageCallback extends AppActivityRef.ResponseCallback {
        public final SearchAppActivity outer;
        public final int position;

        public SourcePageCallback(SearchAppActivity activity, int position) {
            // Kind 1 is passed to AppActivityRef.ResponseCallback.
            super(1);
            outer = activity;
            this.position = position;
        }
    }
}
