/*
 * Holds the fragment and its binding as Object and casts them by kind on a pull: kind 0 calls
 * AppListFragment.invokeLoadList with the binding only, every other kind passes the layout cast to
 * SmartRefreshLayout to MusicOneFragment.dispatchRefresh.
 */
package listener;

import androidx.annotation.NonNull;

import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.hmrjk.databinding.FragmentMusicOneBinding;
import com.app.media.fragment.AppListFragment;
import com.app.media.fragment.MusicOneFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh, chosen by kind: 0 AppListFragment loads its first page, any other MusicOneFragment. */
public final class RefreshListener implements OnRefreshListener {
    public final int kind;
    public final Object fragment;
    public final Object binding;

    public RefreshListener(int kind, Object fragment, Object binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A kind that does not match the fragment and binding types throws ClassCastException at
        // the first pull, not at construction.
        switch (kind) {
            case 0:
                // The refresh layout is not passed on for kind 0.
                AppListFragment.invokeLoadList((AppListFragment) fragment, (FragmentAppListBinding) binding);
                return;
            default:
                MusicOneFragment.dispatchRefresh((MusicOneFragment) fragment, (FragmentMusicOneBinding) binding, (SmartRefreshLayout) refreshLayout);
                return;
        }
    }
}
