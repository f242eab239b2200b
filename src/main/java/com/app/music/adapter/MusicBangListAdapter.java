/*
 * Song rows like MusicAdapter, plus a number in the text field taken from the row position, so the
 * first row shows "1".
 */
package com.app.music.adapter;

import androidx.viewbinding.ViewBinding;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** The songs of a chart, with their rank. */
public class MusicBangListAdapter extends MusicAdapter {

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        // The base class binds the name, second line and button first; only the number is added
        // here.
        super.onBindView(viewBinding, item, position, viewType, list);
        ((ItemMusicBangListBinding) viewBinding).text.setText(String.valueOf(position + 1));
    }

    public interface OnItemClickListener extends BaseAdapter.OnItemClickListener {
    }
}
