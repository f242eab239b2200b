package androidx.constraintlayout.core;

import com.app.media.fragment.ToolFragment;

import java.util.HashMap;

public class ufeafufeb5u62aufedd_2 {
    /** Puts key with the decoded value into map and returns the next key, decoded, for a chained put. */
    public static String ﻝبـق(String value, int valueKey, HashMap map, String key, String nextKey, int nextKeyKey) {
        map.put(key, ToolFragment.stringDecrypt(value, valueKey));
        return ToolFragment.stringDecrypt(nextKey, nextKeyKey);
    }
}
