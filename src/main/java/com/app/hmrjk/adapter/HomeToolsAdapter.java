/*
 * Shows home tool icons. All rows use one view type and ItemHomeToolsBinding. onBindView converts
 * a map value with String.valueOf and loads it through Glide into imageview1 with a 300 ms
 * cross-fade. The map key is decoded by stringDecrypt with seed 7 on every bind.
 */
package com.app.hmrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemHomeToolsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;

public class HomeToolsAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HomeToolsAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // All rows report type 0, so any inflated row view can be rebound to any item in the list.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeToolsBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> currentItem, int currentPosition, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemHomeToolsBinding binding = (ItemHomeToolsBinding) _binding;
        // A missing value becomes the string null before reaching Glide, so load always receives a
        // String here.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(String.valueOf(currentItem.get(stringDecrypt("", 7)))).dontAnimate().priority(Priority.IMMEDIATE)).into(binding.imageview1);
    }

    /**
     * Uses the same pair decoding and XOR chain, with the first byte XORed with 0x70 and key seed
     * ^ 0x17. Seed 7 gives key 0x10. Any exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String encrypted, final int seed) {
        try {
            final int len = encrypted.length() / 2;
            final char[] achar = encrypted.toCharArray();
            final byte[] bytes = new byte[len];
            // two characters per byte
            for (int i = 0; i < len; i++) {
                // pos walks the input two characters at a time. Because len rounds down, a lone
                // trailing character is ignored.
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(achar[pos]) << 4) | ("".indexOf(achar[pos + 1])));
            }

            // each byte is XORed with the previous result and the key
            final byte key = (byte) (seed ^ 0x17);
            byte prev = (byte) (bytes[0] ^ 0x70);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
