/*
 * Shows a ranked song list and starts downloads. Each ItemMusicBangListBinding row shows two map
 * values, its 1-based rank and theme colours. When a listener is set, its more button builds a
 * DownloadRequest from the owning MusicKgActivity's chosen quality, the row's rank and the search
 * box text. The request is then enqueued with a MusicDownloadCallback for that item. Separately,
 * the adapter tracks one selected position and refreshes the old and new rows when it changes.
 * Keys come from stringDecrypt with seed 2.
 */
package com.app.hmrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.main.MusicDownloadCallback;
import com.app.main.MusicKgActivity;
import com.app.main.MusicKgSearchCallback;
import com.app.main.R;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ActivityMusicKgBinding;
import com.app.hmrjk.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.DownloadRequest;
import util.UrlBuilder;
import theme.ThemeUtils;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicKgAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    /**
     * -1 means no row has been selected yet.
     */
    private int selected = -1;

    public int getSelection() {
        return selected;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        int lastSelect = selected;
        // Nothing happens if the same position is selected again. Otherwise the previous row is
        // notified first and the new one after selected moves, so both rows are redrawn.
        if (lastSelect != position) {
            notifyItemChanged(lastSelect);
            selected = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> currentItem, int currentPosition, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) _binding;
        binding.name.setText(String.valueOf(currentItem.get(stringDecrypt("", 2))));
        binding.content.setText(String.valueOf(currentItem.get(stringDecrypt("", 2))));
        // The 0-based adapter position becomes a 1-based rank; for example, position 0 shows 1.
        binding.text.setText(String.valueOf(currentPosition + 1));
        // Name and content get the same colour from ThemeUtils, looked up with the
        // colorControlHighlight attribute and R.color.Blue200.
        binding.name.setTextColor(ThemeUtils.getColor(context, androidx.appcompat.R.attr.colorControlHighlight, R.color.Blue200));
        binding.content.setTextColor(ThemeUtils.getColor(context, androidx.appcompat.R.attr.colorControlHighlight, R.color.Blue200));
        // The click handler is attached only if a listener was set before this bind. Rows already
        // bound keep what they had until they are rebound.
        if (onMoreClickListener != null) {
            binding.more.setOnClickListener(clicker -> {
                // the listener is the activity's callback, which builds and sends the request
                MusicKgSearchCallback callback = (MusicKgSearchCallback) onMoreClickListener;
                MusicKgActivity activity = callback.owner;
                UrlBuilder.init(activity.context);
                DownloadRequest request = new DownloadRequest();
                // The URL joins three decoded segments with three values: the quality string at
                // the activity's selected index, the rank captured when this row was bound, and
                // the current text of textInputEditText1.
                request.url = MusicKgSearchCallback.stringDecrypt("")
                        + MusicKgActivity.getQualities(activity)[MusicKgActivity.getSelectedIndex(activity)]
                        + MusicKgSearchCallback.stringDecrypt("") + (currentPosition + 1)
                        + MusicKgSearchCallback.stringDecrypt("")
                        + ((ActivityMusicKgBinding) activity.binding).textInputEditText1.getText();
                // MusicDownloadCallback receives the search callback and this row's map, so the
                // response can be tied back to the clicked song.
                request.build().enqueue(new MusicDownloadCallback(callback, currentItem));
            });
        }
    }

    /**
     * Stays null until setOnMoreClickListener is called. While it is null, the more buttons get no
     * click handler.
     */
    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(HashMap<String, Object> item);
    }

    /**
     * Uses the same pair decoding and XOR chain, with the first byte XORed with 0x7b and key seed
     * ^ 0x73. Seed 2 gives key 0x71. Any exception is printed and an empty string returned.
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
            final byte key = (byte) (seed ^ 0x73);
            byte prev = (byte) (bytes[0] ^ 0x7b);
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
