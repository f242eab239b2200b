/*
 * Binds music rows from item maps as a title, a list value shown as bracketed text, and an image
 * loaded through Glide. Every map key comes from stringDecrypt with key 76. The view type equals
 * the position, and every row uses ItemMusicTwoBinding.
 */
package com.app.hmrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import util.GlideTransitions;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;
        // 音乐名称
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 76))));
        // Round-trips the value through Gson: it is serialized to JSON and parsed back as
        // ArrayList<String>. Any list-shaped value, whatever its original list class, therefore
        // becomes a plain list of strings.
        ArrayList<String> list = (ArrayList<String>) new Gson().fromJson(new Gson().toJson(item.get(stringDecrypt("", 76))), new TypeToken<ArrayList<String>>() {}.getType());
        // Arrays.toString renders the list with brackets and comma-space separators, so a list of
        // pop and rock shows as [pop, rock].
        binding.content.setText(Arrays.toString(list.toArray(new String[0])));
        // Loads the image URL at its original size (SIZE_ORIGINAL for both sides), centre-cropped,
        // with IMMEDIATE priority. The request is wrapped by GlideTransitions.crossFade before the
        // target view is set.
        GlideTransitions.crossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 76)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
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
            // Key 76 is 0x4c, so the mask is 0x4c ^ 4 = 0x48, while the first byte is instead
            // XORed with 0x4b.
            byte mask = (byte) (key ^ 4);
            byte last = (byte) (data[0] ^ 0x4b);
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
