/*
 * Shows each map as a row of ItemMusicOneBinding. One map value is set as the song text. Another
 * is read as milliseconds, rounded, wrapped in a Date and formatted by a SimpleDateFormat pattern
 * into the singer view. Map keys and the date pattern all come from stringDecrypt with seed 115 at
 * bind time.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every position reports a distinct view type equal to its index.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> currentItem, int currentPosition, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemMusicOneBinding binding = (ItemMusicOneBinding) _binding;
        binding.song.setText(String.valueOf(currentItem.get(stringDecrypt("", 115))));
        // The value passes through String.valueOf and Double.parseDouble, so it may be stored as a
        // Number or as a numeric string. For example, 1.5E12 rounds to the long 1500000000000
        // before becoming a Date. A missing key yields the text null, and parseDouble throws
        // NumberFormatException on it.
        Date date = new Date(Math.round(Double.parseDouble(String.valueOf(currentItem.get(stringDecrypt("", 115))))));
        // A new formatter is created on each bind, using the device's default locale and time
        // zone.
        DateFormat df = new SimpleDateFormat(stringDecrypt("", 115));
        binding.singer.setText(df.format(date));
    }

    /**
     * Decodes character pairs into bytes and runs an XOR chain. The first byte is XORed with 8,
     * and later bytes with the previous output and the key seed ^ 0x5a. Seed 115 (0x73) gives key
     * 0x29. Exceptions are printed and an empty string is returned.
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
            final byte key = (byte) (seed ^ 0x5a);
            byte prev = (byte) (bytes[0] ^ 8);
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
