/*
 * Reacts to a dialog being dismissed, by kind. Kind 0 forwards to MusicKgActivity. Any other kind
 * resets the second music fragment's media player and removes that fragment's runnable from its
 * handler.
 */
package com.app.main;

import android.content.DialogInterface;

import com.app.media.fragment.MusicPlayResponseHandler;
import com.app.media.fragment.MusicTwoFragment;
import com.app.media.fragment.MusicTwoListCallback;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;
    public DismissListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                MusicKgActivity.onDialogDismiss((MusicKgActivity) this.target, dialogInterface);
                return;
            default:
                MusicTwoListCallback musicTwoListCallback = ((MusicPlayResponseHandler) this.target).owner;
                // reset returns the player to its idle state, so it must be prepared again before
                // it can play.
                MusicTwoFragment.getMediaPlayer(musicTwoListCallback.outer).reset();
                // removeCallbacks only drops posts of this exact runnable instance that are still
                // queued on that handler.
                MusicTwoFragment.getHandler(musicTwoListCallback.outer).removeCallbacks(MusicTwoFragment.getRunnable(musicTwoListCallback.outer));
                return;
        }
    }
}
