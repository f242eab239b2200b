/*
 * Lists the images of one entry of FirstActivity.atlas_api, chosen by position through the toolbar
 * menu. load clears listmap, shows the shared loading dialog and sends the entry's request. Each
 * http(s) address in the answer is resolved on a thread of its own, and the resolving callbacks
 * add rows through AtlasAdapter. The floating button gets a new download listener on every
 * successful answer. position survives reloads, so a later load uses the last menu choice.
 */
package com.app.main;

import static util.AppUtils.decryptString;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.app.hmrjk.adapter.ShortVideoAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityAtlasBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import download.DownloadRequest;
import http.FormRequest;
import http.HttpRequest;
import util.StringUtils;

/**
 * An image set from one of FirstActivity.atlas_api: the api answers with image addresses, each is
 * resolved and listed, and the button downloads them all. As on ShortVideoActivity, the api's
 * method picks a GET (AtlasGetCallback) or a form request (AtlasFormCallback).
 */
public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
    /**
     * Passed to AtlasAdapter at start and emptied by every load.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private AtlasAdapter adapter;
    /**
     * Index into FirstActivity.atlas_api: 0 at start, then set by the source menu.
     */
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        adapter = new AtlasAdapter(listmap);
        binding.rv.setAdapter(adapter);
        // The first load uses entry 0.
        load(this);
    }

    // The callbacks are made in a static context: they reach the screen through outer.
    private static void load(AtlasActivity activity) {
        // An index past the list returns before anything is cleared or requested; with an empty
        // atlas_api, position 0 already returns, so no loading dialog appears.
        if (activity.position >= FirstActivity.atlas_api.size()) return;
        HashMap<String, Object> api = FirstActivity.atlas_api.get(activity.position);
        // The old rows are cleared and redrawn before the request, so the previous source's images
        // are gone while the new answer is awaited.
        activity.listmap.clear();
        activity.adapter.notifyDataSetChanged();
        StringUtils.showLoading(activity);
        // A value of the entry picks the request type: a match sends a GET HttpRequest, anything
        // else a FormRequest, and both take their address from the same entry.
        if (String.valueOf(api.get(decryptString(""))).equals(decryptString(""))) {
            HttpRequest request = new HttpRequest();
            request.url = String.valueOf(api.get(decryptString("")));
            request.execute().enqueue(new AtlasGetCallback(activity) {
                @Override
                public void onResponse(int code, Object result) {
                    // The dialog closes before parsing, so it also closes when the answer holds no
                    // address.
                    StringUtils.loadingDialog.dismiss();
                    // Each address starts its own thread with UrlTaskRunnable kind 0; an answer
                    // with 20 addresses starts 20 threads at once.
                    for (String url : addresses((String) result)) new Thread(new UrlTaskRunnable(this, url, 0)).start();
                    // The listener is replaced on each answer, so the button works on the latest
                    // load's results.
                    outer.binding.fab.setOnClickListener(new ActionClickListener(0, new DownloadHandler(outer)));
                }

                @Override
                public void onError(Exception e) {
                    // On failure only the dialog closes; the list stays empty from the earlier
                    // clear.
                    StringUtils.loadingDialog.dismiss();
                }
            });
        } else {
            FormRequest request = new FormRequest();
            request.url = String.valueOf(api.get(decryptString("")));
            request.submit().enqueue(new AtlasFormCallback(activity) {
                @Override
                public void onResponse(int code, Object result) {
                    StringUtils.loadingDialog.dismiss();
                    // The form path resolves each address with a LoadTask, again one thread per
                    // address.
                    for (String url : addresses((String) result)) new Thread(new LoadTask(outer, url)).start();
                    // The button's listener gets this callback, through which the activity is
                    // reachable as outer.
                    outer.binding.fab.setOnClickListener(new ActionClickListener2(0, this));
                }

                @Override
                public void onError(Exception e) {
                    StringUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    /** Every http(s) address in the api's answer. */
    private static ArrayList<String> addresses(String text) {
        ArrayList<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("https?://[^\\s\"'<>,\\\\]+").matcher(text);
        while (m.find()) found.add(m.group());
        return found;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.source).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Names follow atlas_api order, so the dialog's which index is also the entry index.
            String[] names = new String[FirstActivity.atlas_api.size()];
            for (int i = 0; i < names.length; i++) names[i] = String.valueOf(FirstActivity.atlas_api.get(i).get(decryptString("")));
            new MaterialAlertDialogBuilder(context).setItems(names, (dialog, which) -> {
                // The choice is stored before reloading, so load reads the new entry.
                position = which;
                load(this);
            }).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors let callbacks outside this class reach the list and adapter.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(AtlasActivity activity) {
        return activity.listmap;
    }

    public static AtlasAdapter getShortVideoAdapter(AtlasActivity activity) {
        return activity.adapter;
    }

    /** The list's adapter; the callbacks add each resolved image. */
    public static final class AtlasAdapter extends ShortVideoAdapter {
        AtlasAdapter(ArrayList<HashMap<String, Object>> list) {
            super(list);
        }

        public void addData(HashMap<String, Object> item) {
            // Only the new last row is notified, so rows already drawn are not rebound.
            data.add(item);
            notifyItemInserted(data.size() - 1);
        }
    }

    /** Resolves one image address of a form answer through AtlasCallback. */
    public static final class LoadTask implements Runnable {
        public final AtlasActivity outer;
        private final String url;

        LoadTask(AtlasActivity outer, String url) {
            this.outer = outer;
            this.url = url;
        }

        @Override
        public void run() {
            // The thread only builds and enqueues the request; the answer goes to AtlasCallback
            // with this task and the address.
            DownloadRequest request = new DownloadRequest();
            request.url = url;
            request.getCall().enqueue(new AtlasCallback(this, url));
        }
    }

    /** The batch download of a GET answer's images (ActionClickListener kind 0). */
    public static final class DownloadHandler {
        public final AtlasActivity outer;

        DownloadHandler(AtlasActivity outer) {
            this.outer = outer;
        }

        /**
         * Passes straight through to AppUtils.decryptString.
         */
        public static String decryptText(String s) {
            return decryptString(s);
        }
    }
}
