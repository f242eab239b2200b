/*
 * Shows one row per sniffed item: a name, a fixed content line and a formatted size taken from the
 * row's map. Each bind also starts a SniffRunnable on a new cached thread pool and gives it the
 * adapter, the row map and the binding. fetchThumbnail loads a bitmap through
 * UrlBuilder.loadBitmap on the calling thread. It then posts a BitmapLoadRunnable to the adapter's
 * Activity through runOnUiThread. showBitmap only assigns a bitmap to a row's image view.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.main.BitmapLoadRunnable;
import com.app.main.SniffRunnable;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemVideoSniffBinding;
import util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int position, HashMap<String, Object> itemData) {
        // Returning the position gives every row its own view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int viewType) {
        return ItemVideoSniffBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemVideoSniffBinding b = (ItemVideoSniffBinding) viewBinding;

        // A fresh cached pool is built for each bind, and the task receives 1 as its last
        // argument.
        Executors.newCachedThreadPool().execute(new SniffRunnable(this, itemData, b, 1));

        b.name.setText(String.valueOf(itemData.get(stringDecrypt("", 12))));
        b.content.setText(stringDecrypt("", 12));
        // The stored size is read as text, one substring is replaced, and the result is parsed as
        // a double, rounded to a long and formatted. For example, 1536.6 becomes 1537. Text that
        // is not numeric makes parseDouble throw out of onBindView.
        b.size.setText(UrlBuilder.formatSize(Math.round(Double.parseDouble(String.valueOf(itemData.get(stringDecrypt("", 12))).replace(stringDecrypt("", 12), stringDecrypt("", 12))))));
    }

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    /**
     * adapter.context is cast to Activity, so calling this with any other context type throws
     * ClassCastException.
     */
    public static void fetchThumbnail(VideoSniffAdapter adapter, HashMap itemData, ItemVideoSniffBinding b) {
        Bitmap result = UrlBuilder.loadBitmap(String.valueOf(itemData.get(stringDecrypt("", 12))));
        ((Activity) adapter.context).runOnUiThread(new BitmapLoadRunnable(1, b, result));
    }

    public static void showBitmap(ItemVideoSniffBinding itemB, Bitmap b) {
        // This touches a view, so it has to run on the UI thread, as the runOnUiThread post in
        // fetchThumbnail arranges.
        itemB.image.setImageBitmap(b);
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
            // The key byte is the argument XOR 57, cut to eight bits.
            keys[0] = (byte) (key ^ 57);
            // Only the first byte is XORed with a fixed constant. Every later byte depends on the
            // byte restored before it.
            data[0] ^= 1;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= data[i - 1] ^ keys[0];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure is printed, and the method falls through to the empty-string return.
            e.printStackTrace();
        }
        return "";
    }
}
