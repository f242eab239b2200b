/*
 * Ignores kind and the dialog it is given; owner must be a MusicOnePlayCallback, whose outer
 * fragment's player is reset and whose position runnable is removed from the fragment's handler.
 */
package listener;

import android.content.DialogInterface;

import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicOnePlayCallback;

/** Kind 0: closing MusicOneFragment's music sheet stops the song and its position updates. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DialogDismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any other owner type throws ClassCastException here.
        MusicOneFragment fragment = ((MusicOnePlayCallback) owner).outer;
        MusicOneFragment.getMediaPlayer(fragment).reset();
        // Without this, an update already posted would still run after the reset.
        MusicOneFragment.getHandler(fragment).removeCallbacks(MusicOneFragment.getRunnable(fragment));
    }
}
