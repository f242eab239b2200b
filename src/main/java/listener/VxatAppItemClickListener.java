/*
 * Ignores kind; casts the item to a HashMap and starts BrowserActivity from the tapped view's
 * context, with extras whose keys and map fields come from stringDecrypt, each value
 * String.valueOf of the field, so a missing field gives the text "null".
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.app.hmrjk.adapter.VxatAppAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.main.BrowserActivity;

import java.util.HashMap;

/** Kind 0: a tap on an app of VxatAppFragment opens its page (title, address) in BrowserActivity. */
public final class VxatAppItemClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;

    public VxatAppItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        HashMap app = (HashMap) item;
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        intent.putExtra(BrowserActivity.stringDecrypt("", 28), String.valueOf(app.get(VxatAppAdapter.stringDecrypt("", 14))));
        intent.putExtra(BrowserActivity.stringDecrypt("", 28), String.valueOf(app.get(VxatAppAdapter.stringDecrypt("", 14))));
        view.getContext().startActivity(intent);
    }
}
