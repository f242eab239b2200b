/*
 * Receives a String array from a request and posts it, together with key, to a VideoLoadRunnable
 * on the UI thread of the activity behind ShortVideoGetCallback's outer context. Failures are
 * ignored. decodeString repeats the XOR chain used elsewhere with its own constants.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;

import util.ResponseCallback;

public final class ShortVideoCallback extends ResponseCallback {
    public final String key;
    public final ShortVideoGetCallback activity;

    public ShortVideoCallback(ShortVideoGetCallback activity, String key) {
        super(0);
        this.activity = activity;
        this.key = key;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(int i, Object result) {
        // The outer context is cast to Activity to reach runOnUiThread. This throws if that
        // context is not an Activity, and also if result is not a String array.
        String[] parts = (String[]) result;
        ((Activity) activity.outer.context).runOnUiThread(new VideoLoadRunnable(this, parts, key, 0));
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String str) {
        try {
            int n = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[n];
            int i;
            for (i = 0; i < n; i++) {
                int j = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[j]) << 4) | "0123456789abcdef".indexOf(chars[j + 1])));
            }
            // These constants differ from the other callbacks', so each class can decode only
            // strings encoded for it.
            byte b = (byte) 18;
            bytes[0] = (byte) (bytes[0] ^ 0x4e);
            for (i = 1; i < n; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ (bytes[i] ^ b));
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A failed request shows nothing and leaves the screen in its previous state.
     */
    @Override
    public final void onFailure(Exception e) {

    }
}
