// Stand-in for a library internal (ExoPlayer's and SmartRefreshLayout's listener types) reached only by a library branch of androidx.core.view.inputmethod.MergedListener.
package events;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class Listeners {
    // SmartRefreshLayout's OnRefreshListener, taking the layout as a SmartRefreshLayout.
    public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);

        @Override
        default void onRefresh(RefreshLayout layout) {
            onRefresh((SmartRefreshLayout) layout);
        }
    }

    public interface OnEventsListener {
        void dispatchEvents(Object listener, EventSet events);
    }
}
