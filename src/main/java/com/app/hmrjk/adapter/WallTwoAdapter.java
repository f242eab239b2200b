/*
 * Shows one full-size wallpaper image per row in a second item layout. The image address is a map
 * value joined with a decoded suffix and is loaded by Glide with fit-center scaling. BaseAdapter
 * gets the row list and the binding class, and onBindView casts the binding back to start the
 * load. Each key and suffix is decoded by stringDecrypt at bind time.
 */
package com.app.hmrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemWallTwoBinding;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;


public class WallTwoAdapter extends com.app.hmrjk.base.BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        // Every position reports its own view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemWallTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemWallTwoBinding b = (ItemWallTwoBinding) viewBinding;

        // A missing map value becomes the text "null" through string concatenation. SIZE_ORIGINAL
        // loads at source size, fitCenter keeps the whole image inside the view, and crossFade
        // receives 300 and true.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(itemData.get(stringDecrypt("", 16)) + stringDecrypt("", 16)).fitCenter().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(b.image);
    }

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> _data) {
        // The row list is handed to BaseAdapter unchanged.
        super(_data);
    }

    // Decodes a hex string and undoes a running XOR with the given key.
    public static String stringDecrypt(String encrypt, int key) {
        try {
            // One output byte comes from each pair of characters, so an odd final character is
            // dropped.
            int encryptLen = encrypt.length() / 2;
            char[] letters = encrypt.toCharArray();
            byte[] data = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                data[i] = (byte) ((("".indexOf(letters[i * 2])) << 4) | "".indexOf(letters[i * 2 + 1]));
            }
            byte[] keys = new byte[1];
            // The key byte is the argument XOR 20, cut to eight bits.
            keys[0] = (byte) (key ^ 20);
            data[0] ^= 31;
            for (int i = 1; i < data.length; i++) {
                // Each byte is XORed with the restored byte before it and the key byte, so
                // decoding runs in order.
                data[i] ^= data[i - 1] ^ keys[0];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding failure is printed, and the method then returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
