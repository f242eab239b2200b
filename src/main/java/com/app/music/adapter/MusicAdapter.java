/*
 * Song rows that show a name and a second line read from each item map, with keys chosen by how
 * the adapter was set up. Calling setOnMusicClickListener switches to search mode: both texts then
 * come from keys returned by AppUtils.decryptString, and row taps pass the item map to the
 * listener. The "more" button appears only once setListener has supplied a listener, and it hands
 * the row's item to that listener.
 */
package com.app.music.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

/** Songs: name and artist; search results keep their own (hidden) keys. */
public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    private Listener listener;
    /**
     * Set only by setOnMusicClickListener and never cleared. If it is set after rows are bound,
     * those rows keep the "name" and "artist" text until they are bound again.
     */
    private boolean search;

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /** A tap on a search result. */
    public void setOnMusicClickListener(OnMusicClickListener l) {
        search = true;
        // Adapts the three-argument item listener into one that receives only the item.
        setOnItemClickListener((view, position, item) -> l.onMusicClick(item));
    }

    /** The row's "more" button. */
    public void setListener(Listener l) {
        listener = l;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicBangListBinding binding = (ItemMusicBangListBinding) viewBinding;
        binding.name.setText(String.valueOf(item.get(search ? AppUtils.decryptString("") : "name")));
        binding.content.setText(String.valueOf(item.get(search ? AppUtils.decryptString("") : "artist")));
        // Checked on every bind, so rows bound before setListener keep the button hidden until
        // they are bound again.
        binding.more.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // The listener is read when the tap happens; the button is hidden whenever the listener
        // was null at bind time.
        binding.more.setOnClickListener(view -> listener.onResultSelected(item));
    }

    public interface OnMusicClickListener {
        void onMusicClick(HashMap item);
    }

    public interface Listener {
        void onResultSelected(HashMap item);
    }
}
