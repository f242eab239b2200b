package util;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/** Kind 0 (WebFragment's icon card): clears Glide's picture cache, the disk part on this worker thread. */
public final class ClearGlideCacheTask implements Runnable {
    public final int kind;
    public final FragmentActivity context;

    public ClearGlideCacheTask(int kind, FragmentActivity context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Glide.get(context).clearDiskCache();
        context.runOnUiThread(() -> Glide.get(context).clearMemory());
    }
}
