/*
 * Forwards a tap on a tool in the list to ToolFragment.dispatchItemClick, passing the fragment,
 * view, item map and position.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.ToolFragment;

import java.util.HashMap;

/** Kind 1: a tap on a tool of ToolFragment opens that tool's screen. */
public final class ToolItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ToolItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // owner must be a ToolFragment and item a HashMap, or the casts throw; kind is not read.
        ToolFragment.dispatchItemClick((ToolFragment) owner, view, (HashMap) item, position);
    }
}
