package com.app.main;

import android.content.DialogInterface;

import com.app.media.fragment.MusicPlayResponseHandler;
import com.app.media.fragment.MusicTwoFragment;
import com.app.media.fragment.MusicTwoFragment$3;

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
                // Kind 0 forwards to MusicKgActivity. Every other kind expects a
                // MusicPlayResponseHandler.
                MusicKgActivity.onDialogDismiss((MusicKgActivity) this.target, dialogInterface);
                return;
            default:
                MusicTwoFragment$3 musicTwoFragment$3 = ((MusicPlayResponseHandler) this.target).owner;
                // On any dismissal the fragment's player is reset and its scheduled runnable
                // removed, so the runnable does not keep running against the reset player.
                MusicTwoFragment.getMediaPlayer(musicTwoFragment$3.outer).reset();
                MusicTwoFragment.getHandler(musicTwoFragment$3.outer).removeCallbacks(MusicTwoFragment.getRunnable(musicTwoFragment$3.outer));
                return;
        }
    }
}
