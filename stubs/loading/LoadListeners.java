// Stand-in for a library internal (SmartRefreshLayout's OnLoadMoreListener) reached only by a library branch of MultiListenerAdapter.
package loading;

public final class LoadListeners {
    public interface OnLoadMoreListener {
        void onLoadMore(refresh.ListResponseHandler handler);
    }
}
