/*
 * Binds short-video rows: title and size text come from each item map, then substring tests on an
 * item value pick one of two display paths. One path loads a picture through Glide and hides
 * playCard. The other shows playCard and fetches a cover bitmap on a background thread. That
 * thread hands the bitmap back to the UI thread through the hosting Activity, via fetchCover and
 * showCover, and loadCover exposes the same fetch to outside callers.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemShortVideoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import util.UrlBuilder;
import util.GlideTransitions;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> arrayList) {
        super(arrayList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemShortVideoBinding binding = (ItemShortVideoBinding) viewBinding;
        // 视频名称
        binding.name.setText(String.valueOf(item.get(stringDecrypt("", 113))));
        // 视频大小
        binding.size.setText(UrlBuilder.formatSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 113))).replace(stringDecrypt("", 113), stringDecrypt("", 113))))));
        // The two checks are independent ifs, not if/else: when both match, the second branch runs
        // last, and its text and visibility win.
        if(String.valueOf(item.get(stringDecrypt("", 113))).contains(stringDecrypt("", 113))) {
            binding.content.setText(stringDecrypt("", 113));
            // INVISIBLE rather than GONE keeps the space of playCard in the layout.
            binding.playCard.setVisibility(View.INVISIBLE);
            GlideTransitions.crossFade(300, true, Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 113)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
        }
        if(String.valueOf(item.get(stringDecrypt("", 113))).contains(stringDecrypt("", 113))) {
            binding.content.setText(stringDecrypt("", 113));
            binding.playCard.setVisibility(View.VISIBLE);
            // fetchCover runs on a cached thread pool, off the binding thread, and posts its own
            // result back.
            Executors.newCachedThreadPool().execute(() -> fetchCover(item, binding));
        }
    }

    private static void showCover(ItemShortVideoBinding binding, Bitmap cover) {
        binding.image.setImageBitmap(cover);
    }

    /**
     * The context must be an Activity, since the result is posted with runOnUiThread; this makes
     * showCover change the view on the UI thread.
     */
    private void fetchCover(HashMap item, ItemShortVideoBinding binding) {
        Bitmap cover = UrlBuilder.loadBitmap(String.valueOf(item.get(stringDecrypt("", 113))));
        ((Activity) context).runOnUiThread(() -> showCover(binding, cover));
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
            byte mask = (byte) (key ^ 0x33);
            byte last = (byte) (data[0] ^ 0x43);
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


    /**
     * Runs fetchCover on the calling thread for the given adapter, so that adapter's context must
     * still be an Activity.
     */
    public static void loadCover(ShortVideoAdapter adapter, HashMap item, ItemShortVideoBinding binding) {
        adapter.fetchCover(item, binding);
    }
}
