package com.app.media.fragment;

import com.app.hmrjk.databinding.FragmentAppListBinding;

import util.AppActivityRef;

/** AppListFragment's callback of the source page; the list it posts for comes to AppListResponseHandler or PageResponseHandler. */
public abstract class AppListFragment$2 extends AppActivityRef {
    public final AppListFragment host;
    public final FragmentAppListBinding binding;

    public AppListFragment$2(AppListFragment host, FragmentAppListBinding binding) {
        super(1);
        this.host = host;
        this.binding = binding;
    }
}
