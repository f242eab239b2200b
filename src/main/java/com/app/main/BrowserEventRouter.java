/*
 * Serves three callback interfaces from one object: item clicks go to BrowserActivity with extra
 * as the String[] argument, load-more events go to a fragment's loadMore chosen by kind, and
 * ListenerSet events call dispatch on the ListenerRegistry they receive. Only onLoadMore reads
 * kind, so target and extra must match the types cast by whichever callback the instance is
 * registered for.
 */
package com.app.main;

import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.FragmentMusicTwoBinding;
import com.app.hmrjk.databinding.FragmentWallBinding;
import com.app.media.fragment.HlxSqAppFragment;
import com.app.media.fragment.StickerFragment;

import java.util.HashMap;

import registry.ListenerRegistry;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.google.android.exoplayer2.util.ListenerSet;

// 多个回调接口共用一个类，kind 决定 bindFragment 分派到哪个 Fragment
public final class BrowserEventRouter implements BaseAdapter.OnItemClickListener, ListenerSet.Event, OnLoadMoreListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public BrowserEventRouter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        // kind is not checked here: target and extra are always cast to BrowserActivity and
        // String[], and obj is the clicked row's HashMap.
        BrowserActivity.dispatchSwitchItem((BrowserActivity) target, (String[]) extra, view, (HashMap) obj, position);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 1:
                HlxSqAppFragment.loadMore((HlxSqAppFragment) this.target, (FragmentMusicTwoBinding) this.extra, refreshLayout);
                return;
            // Every kind except 1 reaches StickerFragment, with extra cast to FragmentWallBinding.
            default:
                StickerFragment.loadMore((StickerFragment) this.target, (FragmentWallBinding) this.extra, refreshLayout);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((ListenerRegistry) obj).dispatch();
    }
}
