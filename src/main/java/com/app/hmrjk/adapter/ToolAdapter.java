/*
 * Binds home tool tiles from item maps that hold a name, a description, a ready Drawable icon and
 * a two-colour background string. The background is a diagonal gradient built from the two colours
 * parsed out of that one string.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ToolAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneToolBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHomeOneToolBinding binding = (ItemHomeOneToolBinding) viewBinding;
        // 工具名称
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        // 工具内容
        binding.content.setText(String.valueOf(item.get(stringDecrypt("", 91))));
        // 工具图标
        binding.icon.setImageDrawable((Drawable) item.get(stringDecrypt("", 91)));
        // 工具背景
        binding.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.parseColor(String.valueOf(item.get(stringDecrypt("", 91))).split(stringDecrypt("", 91))[0]), Color.parseColor(String.valueOf(item.get(stringDecrypt("", 91))).split(stringDecrypt("", 91))[1])}));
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
                // A character absent from the lookup string gives indexOf -1, which after the OR
                // yields the byte 0xff.
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Key 91 is 0x5b, so the mask is 0x5b ^ 0x55 = 0x0e, while the first byte uses 0x3f.
            byte mask = (byte) (key ^ 0x55);
            byte last = (byte) (data[0] ^ 0x3f);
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
