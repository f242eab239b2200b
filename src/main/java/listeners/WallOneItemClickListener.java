package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.hmrjk.adapter.WallOneAdapter;
import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

/** Kind 1: a tap on a picture of WallFragment (one column per picture) opens it, at the address the adapter loads it from. */
public final class WallOneItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public WallOneItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap item = (HashMap) data;
        // No app for pictures only logs, like the app's other links.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.get(WallOneAdapter.stringDecrypt("", 0)) + WallOneAdapter.stringDecrypt("", 0))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
