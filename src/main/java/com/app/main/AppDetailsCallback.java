/*
 * Handles the response for AppDetailsActivity's loader. On success it decrypts two parts of the
 * response, joins them and loads the result into the outer activity's web view. If any step
 * throws, it sends an implicit intent built from an extra of the launching intent. On failure it
 * only dismisses the shared progress dialog. decodeString turns the hex constants into the keys,
 * action and extra name used here.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import util.ResponseCallback;
import util.StringUtils;

public final class AppDetailsCallback extends ResponseCallback {
    public final AppDetailsActivity.DetailsLoader owner;

    public AppDetailsCallback(AppDetailsActivity.DetailsLoader owner) {
        super(1);
        this.owner = owner;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onSuccess(int state, Object result) {
        String resultStr = (String) result;
        try {
            AppDetailsActivity outer = owner.outer;
            // Both parts use the same second decoded argument and differ only in the first. If
            // either call throws, loadUrl is skipped and the catch block runs.
            String dataurl = StringUtils.decrypt(resultStr, decodeString("23080c4d49021e0d0b175b020218"), decodeString("7203")) + StringUtils.decrypt(resultStr, decodeString("23080c4d570e011f11125b020218"), decodeString("7203"));
            outer.binding.webview.loadUrl(dataurl);
        } catch (Exception e) {
            e.printStackTrace();
            // getStringExtra returns a String, so String.valueOf resolves to the Object overload.
            // A missing extra therefore becomes the text "null" rather than a null argument to
            // Uri.parse.
            Uri uri = Uri.parse(String.valueOf(owner.outer.getIntent().getStringExtra(decodeString("201801"))));
            Intent intent = new Intent();
            intent.setAction(decodeString("34101509021912555818050e140545501d0802191e5f6700130d"));
            intent.setData(uri);
            owner.outer.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // No fallback intent is sent here, unlike the exception path in onSuccess.
        StringUtils.progressDialog.dismiss();
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String str) {
        try {
            // Two hex characters make one byte. An odd trailing character is ignored.
            int n = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[n];
            int i;
            for (i = 0; i < n; i++) {
                int j = i * 2;
                // Only lowercase hex digits decode as intended. Any other character gives -1 from
                // indexOf, which sets extra bits in the byte.
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[j]) << 4) | "0123456789abcdef".indexOf(chars[j + 1])));
            }
            byte b = (byte) 31;
            bytes[0] = (byte) (bytes[0] ^ 0x55);
            for (i = 1; i < n; i++) {
                // Each byte is XORed with the previous, already decoded byte and with b. Decoding
                // must therefore run left to right, and one wrong input byte changes every byte
                // after it.
                bytes[i] = (byte) (bytes[i - 1] ^ (bytes[i] ^ b));
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty input gives n = 0, so bytes[0] throws ArrayIndexOutOfBoundsException and
            // the method returns "".
            return "";
        }
    }
}
