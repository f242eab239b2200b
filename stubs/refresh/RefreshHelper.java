// Stand-in for SmartRefreshLayout's OnRefreshListener under the name MultiTypeCallback uses, taking
// the layout as a SmartRefreshLayout.
package refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshHelper {
    public interface RefreshListener extends OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);

        @Override
        default void onRefresh(RefreshLayout layout) {
            onRefresh((SmartRefreshLayout) layout);
        }
    }
}
