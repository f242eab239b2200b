/*
 * Same list and add() as the image tab, shown as a vertical list through a video adapter.
 */
package com.app.media.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hmrjk.adapter.VideoSniffAdapter;
import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

/** SearchActivity's tab of the videos that SniffWebFragment's page requested. */
public class SniffVideoFragment extends SniffImageFragment {
    @Override
    BaseAdapter<HashMap<String, Object>> adapter() {
        // Sets the layout manager before the adapter is attached by the base class.
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        return new VideoSniffAdapter(list);
    }
}
