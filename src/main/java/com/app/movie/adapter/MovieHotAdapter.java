/*
 * Grid adapter for poster items held as maps. Each row shows the value under nameKey as text and
 * loads the value under imageKey with Glide, center-cropped. Callers supply the keys, so the same
 * adapter shows hot lists ("title") and search results ("vod_name", "vod_pic"). Poster taps go
 * through the public onPosterClick field, which callers may replace.
 */
package com.app.movie.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.main.ActionDispatcher;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ItemZbhzOneBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/** Posters with their names, read under the given keys; a poster tap searches the title. */
public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    private final String nameKey;
    private final String imageKey;
    /**
     * Public and non-final so a caller can swap it after construction, as MovieSearchFragment
     * does. The tap lambda reads the field when the tap happens, so a swap also affects rows that
     * are already bound.
     */
    public BaseAdapter.OnItemClickListener onPosterClick = new ActionDispatcher(3, new MovieHotAdapterRef(this));

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> data, String nameKey, String imageKey) {
        super(data);
        this.nameKey = nameKey;
        this.imageKey = imageKey;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemZbhzOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemZbhzOneBinding binding = (ItemZbhzOneBinding) viewBinding;
        // The position label of the shared item layout is not used in this list.
        binding.position.setVisibility(View.GONE);
        // A missing key shows the text "null", because String.valueOf turns null into that string.
        binding.text.setText(String.valueOf(item.get(nameKey)));
        Glide.with(context).load(String.valueOf(item.get(imageKey))).centerCrop().into(binding.image);
        binding.image.setOnClickListener(view -> onPosterClick.onItemClick(view, position, item));
    }
}
