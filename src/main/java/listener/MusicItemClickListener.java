/*
 * Casts the tapped item to a HashMap, shows a loading dialog on the owner's outer context, then
 * sends an HttpRequest whose address and single query parameter come from
 * MusicTwoFragment.stringDecrypt, its value taken from the song map; MusicPlayResponseHandler
 * receives the owner and song.
 */
package listener;

import android.view.View;

import com.app.hmrjk.base.BaseAdapter;
import com.app.media.fragment.MusicPlayResponseHandler;
import com.app.media.fragment.MusicTwoFragment;
import com.app.media.fragment.MusicTwoListCallback;

import java.util.HashMap;

import http.HttpRequest;
import util.DialogUtil;

/** A tap on a song of MusicTwoFragment asks for its play address; MusicPlayResponseHandler plays it in a sheet. */
public final class MusicItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MusicTwoListCallback owner;

    public MusicItemClickListener(MusicTwoListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        HashMap song = (HashMap) item;
        DialogUtil.showLoading(owner.outer.context);
        HttpRequest request = new HttpRequest();
        request._base_url = MusicTwoFragment.stringDecrypt("", 81);
        // String.valueOf turns a missing song field into the text "null" rather than failing.
        request.addParam(MusicTwoFragment.stringDecrypt("", 81), String.valueOf(song.get(MusicTwoFragment.stringDecrypt("", 81))));
        request.build().enqueue(new MusicPlayResponseHandler(owner, song));
    }
}
