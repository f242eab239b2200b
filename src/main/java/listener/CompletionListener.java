package listener;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Kind 0: when a song of a music sheet ends, the sheet closes (its dismiss listener resets the player). */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public CompletionListener(BottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        dialog.dismiss();
    }
}
