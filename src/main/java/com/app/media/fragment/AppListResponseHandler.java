/*
 * Handles the result of an app-list request. On success it stops the pull-to-refresh spinner and
 * hides the placeholder layout so the RecyclerView shows. It then parses the JSON body into a map
 * stored on the host fragment, takes one entry of that map as a list of item maps, and appends it
 * to the fragment's running list. A UI runnable is then posted. On failure a different runnable
 * gets the binding. The owner callback supplies both the view binding and the host fragment.
 */
package com.app.media.fragment;

import android.view.View;

import com.app.main.BitmapLoadRunnable;
import com.app.main.RunnableDispatcher;
import com.app.hmrjk.databinding.FragmentAppListBinding;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.AppActivityRef;

public final class AppListResponseHandler extends AppActivityRef {

    public final AppListPageCallback owner;

    public AppListResponseHandler(AppListPageCallback ref) {
        super(1);
        this.owner = ref;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String string) {
        try {
            // Two hex digits make one byte, so an odd trailing character is dropped.
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            int i = 0;
            while (i < len) {
                int pos = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
                i++;
            }
            byte key = (byte) 79;
            bytes[0] = (byte) (bytes[0] ^ 0x53);
            // Each later byte is XORed with the already decoded previous byte and the key, so
            // decoding must run left to right.
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int responseCode, Object response) {
        String string = (String) response;
        try {
            FragmentAppListBinding binding = this.owner.binding;
            AppListFragment fRef = this.owner.host;
            binding.srl.finishRefresh(true);
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
            AppListFragment.setMap(fRef, new Gson().fromJson(string, new MapTypeTokenEleven().getType()));
            AppListFragment.setList(fRef, new Gson().fromJson(new Gson().toJson(AppListFragment.getMap(fRef).get(decodeString("275e5243"))), new AppItemsTypeToken().getType()));
            // Appends rather than replaces, so repeated successes add to the items already shown.
            AppListFragment.getListmap(fRef).addAll(AppListFragment.getList(fRef));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so the UI runnable is posted even when parsing failed.
        this.owner.host.context.runOnUiThread(new BitmapLoadRunnable(2, this, this.owner.binding));
    }

    @Override
    public final void onFailure(Exception exception) {
        this.owner.host.context.runOnUiThread(new RunnableDispatcher(1, this.owner.binding));
    }
}
