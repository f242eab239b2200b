/*
 * Shows sticker images: the URL for each item is a prefix joined to an item value, and the target
 * width and height also come from the map. The Glide request is centre-cropped, given IMMEDIATE
 * priority and wrapped by GlideTransitions.crossFade. All keys come from stringDecrypt with key
 * 68.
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

public class StickerAdapter extends BaseAdapter<HashMap<String, Object>> {

    public StickerAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemImageBinding binding = (ItemImageBinding) viewBinding;
        // 贴纸图片
        GlideTransitions.crossFade(300, true, Glide.with(context).load(stringDecrypt("", 68) + (item.get(stringDecrypt("", 68)))).centerCrop().override((int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 68))))), (int) Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 68)))))).priority(Priority.IMMEDIATE)).into(binding.image);
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            // Each pair of characters encodes one byte
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 68 is 0x44, giving a mask of 0x44 ^ 0x64 = 0x20, while the first byte uses 0xc.
            byte mask = (byte) (key ^ 0x64);
            byte last = (byte) (data[0] ^ 0xc);
            data[0] = last;
            // Every byte is chained with the previously decoded one
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ data[i] ^ mask);
                data[i] = last;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
