/*
 * Fills each row with an image and two HTML-formatted text fields, all read from the row's map.
 * BaseAdapter receives the binding class. onBindView casts the binding, starts a Glide load into
 * the image and renders the name and content through HtmlCompat. Map keys come from stringDecrypt
 * on every bind.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        // Each position is its own view type, so every row gets a distinct type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemImageVxatBinding b = (ItemImageVxatBinding) viewBinding;

        // Target.SIZE_ORIGINAL asks Glide to decode at the source's own dimensions before
        // centerCrop fits the result to the view. The request is also wrapped by crossFade with
        // 300 and true.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(String.valueOf(itemData.get(stringDecrypt("", 14)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(b.image);
        // Compact mode renders tags in the value as styled text. A missing key would show as
        // "null".
        b.name.setText(HtmlCompat.fromHtml(String.valueOf(itemData.get(stringDecrypt("", 14))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        b.content.setText(HtmlCompat.fromHtml(String.valueOf(itemData.get(stringDecrypt("", 14))), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    public VxatAppAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    // Decodes a hex string and undoes a running XOR with the given key.
    public static String stringDecrypt(String encrypt, int key) {
        try {
            int encryptLen = encrypt.length() / 2;
            char[] letters = encrypt.toCharArray();
            byte[] data = new byte[encryptLen];
            for (int i = 0; i < encryptLen; i++) {
                data[i] = (byte) ((("".indexOf(letters[i * 2])) << 4) | "".indexOf(letters[i * 2 + 1]));
            }
            byte[] keys = new byte[1];
            // The key byte is the argument XOR 82, cut to eight bits.
            keys[0] = (byte) (key ^ 82);
            data[0] ^= 103;
            for (int i = 1; i < data.length; i++) {
                // Each byte is restored using the previous restored byte, so the order of the loop
                // matters.
                data[i] ^= data[i - 1] ^ keys[0];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any decoding exception is printed, and an empty string is returned instead.
            e.printStackTrace();
        }
        return "";
    }
}
