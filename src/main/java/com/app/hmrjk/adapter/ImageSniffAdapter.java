/*
 * Lists images with details. Each ItemImageSniffBinding row gets a map value loaded as a drawable
 * at its source size with a 300 ms cross-fade. It also gets a name from the map, a fixed decoded
 * label in content, and a size line. The size comes from a map value with one decoded substring
 * replaced by another; it is parsed, rounded and passed to UrlBuilder.format. All keys and
 * literals come from stringDecrypt with seed 112.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemImageSniffBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

import util.UrlBuilder;
import util.GlideTransitions;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ImageSniffAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> currentItem, int currentPosition, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemImageSniffBinding binding = (ItemImageSniffBinding) _binding;
        // asDrawable makes Glide deliver a Drawable, so the image view receives whatever Drawable
        // type Glide decodes for the source.
        GlideTransitions.crossFade(300, true, Glide.with(this.context).asDrawable().load(String.valueOf(currentItem.get(stringDecrypt("", 112)))).dontAnimate().override(Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
        binding.name.setText(String.valueOf(currentItem.get(stringDecrypt("", 112))));
        binding.content.setText(stringDecrypt("", 112));
        // Reading inside out: take the map value as text, swap the decoded substring, parse to
        // double, round to long, then format. For example, a parsed 2048.6 becomes 2049. Text that
        // is still not numeric after the replace throws NumberFormatException.
        binding.size.setText(UrlBuilder.format(Math.round(Double.parseDouble(String.valueOf(currentItem.get(stringDecrypt("", 112))).replace(stringDecrypt("", 112), stringDecrypt("", 112))))));
    }

    /**
     * Uses the same pair decoding and XOR chain, with the first byte XORed with 0x74 and key seed
     * ^ 0x69. Seed 112 (0x70) gives key 0x19. Exceptions are printed and an empty string returned.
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
            final byte key = (byte) (seed ^ 0x69);
            byte prev = (byte) (bytes[0] ^ 0x74);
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
