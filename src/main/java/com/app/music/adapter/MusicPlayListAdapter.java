/*
 * Rows that show only a name, read from each item under a key returned by AppUtils.decryptString,
 * with the "more" button hidden. The constructor installs its own item listener, a
 * ListItemActionHandler with code 0, and gives it this adapter through PlayListAdapterRef, so
 * callers do not set one. It shares the song row layout with MusicAdapter.
 */
package com.app.music.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.main.ListItemActionHandler;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

/** Charts and play lists by name; a tap on a chart opens its songs. */
public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
        // The ref object gives the handler access to this adapter.
        setOnItemClickListener(new ListItemActionHandler(0, new PlayListAdapterRef(this)));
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
        binding.name.setText(String.valueOf(item.get(AppUtils.decryptString(""))));
        // The shared layout's "more" button is not used for these rows.
        binding.more.setVisibility(View.GONE);
    }
}
