/*
 * Holds the fragment and its view binding as Object and casts them by kind when a load-more fires:
 * kind 0 passes the layout cast to SmartRefreshLayout to AppListFragment.runLoadTask, every other
 * kind passes it uncast to MusicOneFragment.dispatchLoadMore.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.hmrjk.databinding.FragmentMusicOneBinding;
import com.app.media.fragment.AppListFragment;
import com.app.media.fragment.MusicOneFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** Pull for the next page, chosen by kind: 0 AppListFragment (through its LoadTask), any other MusicOneFragment. */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final int kind;
    public final Object fragment;
    public final Object binding;

    public LoadMoreListener(int kind, Object fragment, Object binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A kind that does not match the fragment and binding types throws ClassCastException when
        // the user pulls, not at construction.
        switch (kind) {
            case 0:
                // This cast requires the listener to be registered on a SmartRefreshLayout.
                AppListFragment.runLoadTask((AppListFragment) fragment, (FragmentAppListBinding) binding, (SmartRefreshLayout) refreshLayout);
                return;
            default:
                MusicOneFragment.dispatchLoadMore((MusicOneFragment) fragment, (FragmentMusicOneBinding) binding, refreshLayout);
                return;
        }
    }
}
