/*
 * Shows a list of maps as image tiles. Every row inflates ItemImageBinding, and onBindView passes
 * one map value to Glide as the image source. The request is wrapped in a 300 ms cross-fade from
 * GlideTransitions and then loaded into binding.image. The map key is produced by stringDecrypt
 * with seed 116, so the decoding runs again on each bind.
 */
package com.app.hmrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemImageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;

public class HcWallAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HcWallAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // The view type is the row position itself, so no two positions report the same type
        // value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> currentItem, int currentPosition, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemImageBinding binding = (ItemImageBinding) _binding;
        // Glide.with uses the context field kept by BaseAdapter, and IMMEDIATE priority ranks this
        // load ahead of normal-priority requests.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(currentItem.get(stringDecrypt("", 116))).dontAnimate().priority(Priority.IMMEDIATE)).into(binding.image);
    }

    /**
     * Rebuilds text from pairs of characters. Each pair gives a high and a low four-bit value from
     * the characters' positions in a lookup string. Byte 0 is then XORed with 0x0a, and every
     * later byte with the previous output and the key. Any exception is printed, and an empty
     * string is returned in place of a result.
     */
    public static String stringDecrypt(String encrypted, final int seed) {
        try {
            final int len = encrypted.length() / 2;
            final char[] achar = encrypted.toCharArray();
            final byte[] bytes = new byte[len];
            // two characters per byte
            for (int i = 0; i < len; i++) {
                final int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(achar[pos]) << 4) | ("".indexOf(achar[pos + 1])));
            }

            // each byte is XORed with the previous result and the key
            final byte key = (byte) (seed ^ 0x3e);
            byte prev = (byte) (bytes[0] ^ 0xa);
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
