/*
 * Ignores kind; run casts fragment and binding to AppListFragment and FragmentAppListBinding and
 * calls loadNextPage with null as its third argument, so a wrong type fails only when the task
 * runs.
 */
package listener;

import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.app.media.fragment.AppListFragment;

/** Kind 0: AppListFragment's next page, requested off the main thread. */
public final class LoadTask implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Object binding;

    public LoadTask(int kind, Object fragment, Object binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        AppListFragment.loadNextPage((AppListFragment) fragment, (FragmentAppListBinding) binding, null);
    }
}
