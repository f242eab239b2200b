// Stand-in for a library internal (SmartRefreshLayout's RefreshLayout) reached only by a library branch of MultiListenerAdapter.
package refresh;

public interface ListResponseHandler extends com.scwang.smart.refresh.layout.api.RefreshLayout {}
