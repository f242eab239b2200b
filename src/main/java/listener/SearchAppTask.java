package listener;

import com.app.main.SearchAppActivity;

/** Kind 1: SearchAppActivity's search in the configured source, run on a worker thread. */
public final class SearchAppTask implements Runnable {
    public final int kind;
    public final Object target;

    public SearchAppTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SearchAppActivity.search((SearchAppActivity) target);
    }
}
