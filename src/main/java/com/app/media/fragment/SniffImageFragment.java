/*
 * Holds the sniffed items in a list that add() can fill before or after the view exists. The list
 * is shown with the adapter returned by adapter(), a hook that the video and audio tabs override.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.hmrjk.adapter.ImageSniffAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** SearchActivity's tab of the images that SniffWebFragment's page requested. */
public class SniffImageFragment extends BaseFragment<FragmentSniffImageBinding> {
    /**
     * Public and final, so subclasses and adapters work on this single list instance.
     */
    public final ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        // adapter() runs once the binding exists, so overrides may use binding.
        binding.rv.setAdapter(adapter());
    }

    BaseAdapter<HashMap<String, Object>> adapter() {
        return new ImageSniffAdapter(list);
    }

    @Override
    public void lazyLoad() {
    }

    public void add(HashMap<String, Object> item) {
        list.add(item);
        // Before the view exists the item is only stored, and it appears once the adapter is
        // built. Afterwards only the new last row is announced. Example: a list of 2 grows to 3,
        // which notifies position 2.
        if (binding != null) binding.rv.getAdapter().notifyItemInserted(list.size() - 1);
    }
}
