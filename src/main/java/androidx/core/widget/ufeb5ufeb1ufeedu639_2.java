package androidx.core.widget;

import com.app.main.SearchAppActivity;

/** Kind 1: SearchAppActivity's search in the configured source, run on a worker thread. */
public final class ufeb5ufeb1ufeedu639_2 implements Runnable {
    public final int kind;
    public final Object target;

    public ufeb5ufeb1ufeedu639_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SearchAppActivity.search((SearchAppActivity) target);
    }
}
