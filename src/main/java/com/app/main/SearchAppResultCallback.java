/*
 * Handles the JSON reply of an app search. It parses the response into a map, takes the value
 * under a decoded key as a list, and appends that list to the activity's result list. It then
 * posts SearchAppListRunnable to the UI thread. A failed request instead dismisses the dialog on
 * the UI thread through DismissDialogRunnable.
 */
package com.app.main;

import base.ResponseCallback;
import base.StringUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

public final class SearchAppResultCallback extends ResponseCallback {
    public final SearchAppPageCallback owner;

    public SearchAppResultCallback(SearchAppPageCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onResponse(int code, Object result) {
        String response = (String) result;
        SearchAppActivity activity = owner.outer;
        try {
            // Dismisses the loading dialog first, so it closes even if the parsing below fails.
            StringUtils.loadingDialog.dismiss();
            SearchAppActivity.setParams(activity, new Gson().fromJson(response, new HashMapTypeToken().getType()));
            // The value is written back to JSON and parsed again so that Gson converts it to the
            // list type of ArrayListTypeToken. A missing key yields a null list, and addAll then
            // throws a NullPointerException, which is caught below.
            SearchAppActivity.setFileList(activity, new Gson().fromJson(new Gson().toJson(SearchAppActivity.getParams(activity).get(SearchAppResultCallback.decodeString("14151908"))), new ArrayListTypeToken().getType()));
            SearchAppActivity.getResultList(activity).addAll(SearchAppActivity.getFileList(activity));
        }
        catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after the try whether or not parsing worked, so the list refresh is posted in both
        // cases.
        activity.runOnUiThread(new SearchAppListRunnable(this));
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeString(final String str) {
        try {
            final int n = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[n];
            for (int i = 0; i < n; ++i) {
                // Each pair of hex digits becomes one byte, high digit first. For example, "4f"
                // gives 4*16+15 = 79. With odd-length input, the last character is ignored.
                array[i] = (byte)("0123456789abcdef".indexOf(charArray[i * 2]) << 4 | "0123456789abcdef".indexOf(charArray[i * 2 + 1]));
            }
            array[0] = (byte)(96 ^ array[0]);
            for (int j = 1; j < n; ++j) {
                // Uses array[j - 1] after that byte has already been decoded, so each byte depends
                // on the decoded one before it and the loop must run left to right.
                array[j] = (byte)(array[j] ^ array[j - 1] ^ 0x4);
            }
            return new String(array, "UTF-8");
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Any exception is logged and turns into an empty result, so callers never receive
            // null.
            return "";
        }
    }

    public static String decryptString(String str) {
        // Returns exactly what decodeString returns.
        return decodeString(str);
    }

    @Override
    public final void onError(Exception exception) {
        this.owner.outer.runOnUiThread(new DismissDialogRunnable());
    }
}
