package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.hmrjk.adapter.WallTwoAdapter;
import com.app.hmrjk.base.BaseAdapter;

import java.util.HashMap;

/** Kind 0: a tap on a picture of WallFragment (two columns) opens it, at the address the adapter loads it from. */
public final class WallTwoItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public WallTwoItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap item = (HashMap) data;
        // No app for pictures only logs, like the app's other links.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.get(WallTwoAdapter.stringDecrypt("", 16)) + WallTwoAdapter.stringDecrypt("", 16))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
