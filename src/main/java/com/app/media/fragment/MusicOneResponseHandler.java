/*
 * Handles a response for the first music list. The JSON body is parsed into a map, then two nested
 * entries are taken in turn. Each one is re-serialized to JSON and parsed again as a map, and the
 * innermost map goes to the owning fragment to start playback. Parse errors, a missing entry or a
 * failed request dismiss the shared progress dialog.
 */
package com.app.media.fragment;

import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.AppActivityRef;
import util.DialogUtil;

public final class MusicOneResponseHandler extends AppActivityRef {

    public final MusicOneListCallback owner;

    public MusicOneResponseHandler(MusicOneListCallback owner) {
        super(1);
        this.owner = owner;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String string) {
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            int i = 0;
            while (i < len) {
                int pos = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
                i++;
            }
            byte key = (byte) 3;
            bytes[0] = (byte) (bytes[0] ^ 107);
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
            HashMap map = new Gson().fromJson(string, new MapTypeTokenTwo().getType());
            // Round-tripping a nested value through toJson turns Gson's generic object back into a
            // HashMap. A missing key yields a null map, and the next get then throws a
            // NullPointerException, which is caught below.
            map = new Gson().fromJson(new Gson().toJson(map.get(decodeString("0f061616"))), new MapTypeTokenThree().getType());
            map = new Gson().fromJson(new Gson().toJson(map.get(decodeString("181f020a0d040b0a"))), new MapTypeTokenNine().getType());
            MusicOneFragment.dispatchPlayMusic(this.owner.outer, map);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // On success this handler leaves the progress dialog open.
            DialogUtil.progressDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        DialogUtil.progressDialog.dismiss();
    }
}
