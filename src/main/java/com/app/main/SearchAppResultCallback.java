package com.app.main;

import java.util.ArrayList;
import java.util.HashMap;

import base.ResponseCallback;
import base.StringUtils;
import json.JsonFormatException;
import json.JsonSerializer;

public final class SearchAppResultCallback extends ResponseCallback {
    public final SearchAppPageCallback owner;

    public SearchAppResultCallback(SearchAppPageCallback responseCallback2) {
        super(1);
        this.owner = responseCallback2;
    }

    @Override
    public final void onResponse(int p0, Object object) {
        String response = (String) object;
        SearchAppPageCallback searchAppPageCallback = this.owner;
        // A malformed body or a missing key is only logged, and the list refresh below still runs.
        try {
            StringUtils.loadingDialog.dismiss();
            Object object2 = new JsonSerializer().parse(response, new HashMapTypeToken().type);
            SearchAppActivity.setParams(searchAppPageCallback.outer, (HashMap) object2);
            // The extracted value is stringified and parsed again so that it comes back as a list
            // of the captured element type.
            object2 = new JsonSerializer().parse(new JsonSerializer().stringify(SearchAppActivity.getParams(searchAppPageCallback.outer).get(SearchAppResultCallback.decodeString("14151908"))), new ArrayListTypeToken().type);
            SearchAppActivity.setFileList(searchAppPageCallback.outer, (ArrayList) object2);
            // Each page is appended, so the full list grows with every response.
            SearchAppActivity.getResultList(searchAppPageCallback.outer).addAll(SearchAppActivity.getFileList(searchAppPageCallback.outer));
        }
        catch (JsonFormatException | NullPointerException throwable) {
            throwable.printStackTrace();
        }
        // Views may only be touched on the UI thread, so the refresh is posted there.
        this.owner.outer.runOnUiThread(new SearchAppListRunnable(this));
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeString(final String str) {
        try {
            // Two hex digits make one byte, and an odd trailing character is dropped. Empty input
            // fails at the first byte and returns an empty string.
            final int n = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[n];
            for (int i = 0; i < n; ++i) {
                // Only lowercase hex digits are recognised. Others give wrong bytes, not an error.
                array[i] = (byte)("0123456789abcdef".indexOf(charArray[i * 2]) << 4 | "0123456789abcdef".indexOf(charArray[i * 2 + 1]));
            }
            // Later bytes depend on the already decoded previous byte, so decoding must run left
            // to right.
            array[0] = (byte)(96 ^ array[0]);
            for (int j = 1; j < n; ++j) {
                array[j] = (byte)(array[j] ^ array[j - 1] ^ 0x4);
            }
            return new String(array, "UTF-8");
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String decryptString(String str) {
        return decodeString(str);
    }

    @Override
    public final void onError(Exception exception2) {
        // On error only the dialog is closed, and the stored response state is left unchanged.
        this.owner.outer.runOnUiThread(new DismissDialogRunnable());
    }
}
