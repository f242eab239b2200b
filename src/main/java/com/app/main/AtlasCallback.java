/*
 * Receives a String array from a request and posts it, together with key, to a SniffRunnable on
 * the outer AtlasActivity's UI thread. Failures are ignored. decodeString uses the same XOR chain
 * as the other callbacks but with its own constants.
 */
package com.app.main;

import util.ResponseCallback;

public final class AtlasCallback extends ResponseCallback {
    public final String key;
    public final AtlasActivity.LoadTask activity;

    public AtlasCallback(AtlasActivity.LoadTask activity, String key) {
        super(0);
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onSuccess(int i, Object result) {
        // The cast assumes the request delivers a String array and throws otherwise.
        String[] imgs = (String[]) result;
        // Posting through runOnUiThread lets the runnable touch views whichever thread calls
        // onSuccess.
        activity.outer.runOnUiThread(new SniffRunnable(this, key, imgs, 0));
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
            // With these constants, strings encoded for another class's decodeString do not decode
            // correctly here.
            byte b = (byte) 38;
            bytes[0] = (byte) (bytes[0] ^ 0x79);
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
     * Nothing is shown or retried when the request fails.
     */
    @Override
    public final void onFailure(Exception e) {

    }
}
