/*
 * Response callback for an atlas request: a success posts a kind-0 ListUpdateRunnable carrying the
 * stored url and the String[] result to the outer activity's UI thread, and an error is ignored.
 * It also holds a static decoder that turns a hex string into UTF-8 text.
 */
package com.app.main;

import util.ResponseCallback;

public final class AtlasDownloadCallback extends ResponseCallback {
    public final AtlasGetCallback owner;
    public final String url;

    public AtlasDownloadCallback(AtlasGetCallback listener, String str) {
        super(0);
        this.owner = listener;
        this.url = str;
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        // obj must be a String[]; runOnUiThread makes the list update run on the main thread.
        this.owner.outer.runOnUiThread(new ListUpdateRunnable(this, this.url, (String[]) obj, 0));
    }

    // 解码混淆的十六进制字符串
    public static String decodeString(String str) {
        try {
            // Two hex digits make one byte, e.g. "4f" gives 4 << 4 | 15 = 79; an odd trailing
            // character is dropped, and an empty string makes bArr[0] throw, which the catch turns
            // into "".
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(toCharArray[i * 2]) << 4) | "0123456789abcdef".indexOf(toCharArray[(i * 2) + 1])) & 255);
            }
            bArr[0] = (byte) (93 ^ bArr[0]);
            for (int i2 = 1; i2 < length; i2++) {
                // bArr[i2 - 1] was already decoded on the previous pass, so each byte is XORed
                // with its decoded predecessor and 35, and the loop must run front to back.
                bArr[i2] = (byte) (bArr[i2] ^ bArr[i2 - 1] ^ 35);
            }
            return new String(bArr, "UTF-8");
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
