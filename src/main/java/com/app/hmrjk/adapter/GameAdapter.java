/*
 * Shows a list of map-backed items. Each row hides its position label, loads an image with a
 * GlideTransitions cross-fade, and sets a caption. Both the image and the caption are read from
 * the item map under keys produced by stringDecrypt, and all rows share one layout.
 */
package com.app.hmrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemZbhzOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import util.GlideTransitions;

public class GameAdapter extends BaseAdapter<HashMap<String, Object>> {


    public GameAdapter(ArrayList<HashMap<String, Object>> datas) {
        super(datas);
    }

    /**
     * String.valueOf turns a missing map entry into the text "null" instead of throwing. The image
     * is centre-cropped, requested at original size and loaded with immediate priority.
     */
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> stringObjectHashMap, int i, int i1, ArrayList<HashMap<String, Object>> arrayList) {
        ItemZbhzOneBinding binding = (ItemZbhzOneBinding) viewBinding;
        binding.position.setVisibility(View.GONE);
        GlideTransitions.crossFade(300, true,
                Glide.with(context)
                        .load(String.valueOf(stringObjectHashMap.get(stringDecrypt("", 95))))
                        .centerCrop()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.text.setText(String.valueOf(stringObjectHashMap.get(stringDecrypt("", 95))));
    }

    /**
     * Uses the same pairing and chained-XOR scheme as DownAdapter.stringDecrypt but with its own
     * two constants, so the same input gives a different result. Any failure is logged and the
     * default returned.
     */
    public static String stringDecrypt(String str, int keyNum) {
        String defValue = "";
        try {
            int len = str.length();
            len /= 2;
            char[] arr = str.toCharArray();
            byte[] buff = new byte[len];
            for (int i = 0; i < len; i++) {
                int a = ("".indexOf(arr[2 * i]) << 4) | "".indexOf(arr[2 * i + 1]);
                buff[i] = (byte) a;
            }
            byte key = (byte) (0x3c ^ keyNum);
            byte v0 = (byte) (0x40 ^ buff[0]);
            buff[0] = v0;
            for (int i = 1; i < len; i++) {
                v0 = (byte) (v0 ^ buff[i] ^ key);
                buff[i] = v0;
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Every row uses the same single layout.
     */
    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemZbhzOneBinding.class;
    }
}
