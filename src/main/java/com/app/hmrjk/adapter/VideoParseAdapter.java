/*
 * Fills each row of a single-layout list with a caption and an image, both taken from the row's
 * string-keyed map. BaseAdapter receives the row list and the layout's binding class. onBindView
 * casts the binding it gets back and sets the text, then starts a Glide load into the image view.
 * The map key is produced by stringDecrypt on every bind rather than stored once.
 */
package com.app.hmrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemImageOneBinding;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;

public class VideoParseAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Every row reports type 0, so all rows share one layout and any holder can be reused for any
     * position.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemImageOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemImageOneBinding b = (ItemImageOneBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        b.title.setText(String.valueOf(itemData.get(stringDecrypt("", 39))));
        // The request is center-cropped at immediate priority and passed through
        // GlideTransitions.crossFade with 300 and true before into() attaches it to the row's
        // image view.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(String.valueOf(itemData.get(stringDecrypt("", 39)))).centerCrop().priority(Priority.IMMEDIATE)).into(b.image);
    }

    public VideoParseAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex string and undoes a running XOR with the given key.
    public static String stringDecrypt(String encrypt, int key) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored by the
            // integer division.
            int encryptLen = encrypt.length() / 2;
            char[] letters = encrypt.toCharArray();
            byte[] data = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                // The high nibble is the first character's position in the lookup alphabet and the
                // low nibble is the second's.
                data[i] = (byte) ((("".indexOf(letters[i * 2])) << 4) | "".indexOf(letters[i * 2 + 1]));
            }
            byte[] keys = new byte[1];
            // The per-call key byte is the argument XOR 124, cut to eight bits.
            keys[0] = (byte) (key ^ 124);
            data[0] ^= 119;
            for (int i = 1; i < data.length; i++) {
                // Each byte is XORed with the already restored byte before it and the key byte, so
                // decoding has to run left to right.
                data[i] ^= data[i - 1] ^ keys[0];
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
