package com.app.media.fragment;

import com.app.hmrjk.databinding.FragmentAppListBinding;

import util.AppActivityRef;

/** AppListFragment's callback of the source page; the list it posts for comes to AppListResponseHandler or PageResponseHandler. */
public abstract class AppListPageCallback extends AppActivityRef {
    public final AppListFragment host;
    public final FragmentAppListBinding binding;

    public AppListPageCallback(AppListFragment host, FragmentAppListBinding binding) {
        super(1);
        this.host = host;
        this.binding = binding;
    }
}
