/*
 * Handles the response to a folder listing request through the activity reached from its
 * LanzouFolderResponse owner. On success it parses the JSON body into a map, pulls one entry out
 * as a list of maps, appends that list to the activity's accumulated list and installs a new
 * adapter over it. On failure it only ends the refresh as unsuccessful.
 */
package com.app.main;

import com.app.hmrjk.adapter.AppListAdapter;
import com.app.hmrjk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import net.ResponseCallback;

public final class FolderLoadCallback extends ResponseCallback {
    public final LanzouFolderResponse owner;

    public FolderLoadCallback(LanzouFolderResponse owner) {
        super(1);
        this.owner = owner;
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String decodeString(String str) {
        try {
            // Two hex characters form one byte, so an odd trailing character is ignored. An empty
            // input makes bytes[0] out of range below, and the catch turns that into an empty
            // result.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(charArray[i * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i * 2) + 1]));
            }
            byte xorKey = 0x33;
            bytes[0] = (byte)(bytes[0] ^ 0x68);
            for (int i = 1; i < length; i++) {
                // bytes[i - 1] already holds the decoded previous byte, so each byte depends on
                // all the bytes before it.
                bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ xorKey);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String str = (String) result;
        try {
            LanzouFolderActivity activity = owner.activity;
            // The refresh is reported as successful before parsing, so it stays successful even if
            // parsing then throws.
            activity.binding.srl.finishRefresh(true);
            LanzouFolderActivity.setMap(activity, (HashMap) new Gson().fromJson(str, new MapTypeToken().getType()));
            LanzouFolderActivity.setList(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(LanzouFolderActivity.getMap(activity).get(decodeString("1c222e3f"))), new ListMapTypeTokenAlt().getType()));
            LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getList(activity));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // These lines run even when parsing failed, so the adapter then shows whatever the
        // accumulated list already held.
        BaseAdapter adapter = new AppListAdapter(LanzouFolderActivity.getListmap(owner.activity));
        adapter.setOnItemClickListener(new androidx.core.view.inputmethod.MergedListener(0, this));
        owner.activity.binding.rv.setAdapter(adapter);
    }

    @Override
    public final void onFailure(Exception exc) {
        this.owner.activity.binding.srl.finishRefresh(false);
    }
}
