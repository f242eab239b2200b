/*
 * Toggles playback on the MusicKg screen, or forwards a sheet option click to the music activity.
 * Pausing removes the activity's runnable from its handler and starting posts it. Each branch also
 * swaps the play button image, so the handler and the button follow the player's state.
 */
package com.app.main;

import android.media.MediaPlayer;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object data;
    public PlayPauseClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MusicKgSongLoader musicKgSongLoader = (MusicKgSongLoader) this.target;
                MediaPlayer mediaPlayer = (MediaPlayer) this.data;
                // isPlaying picks the branch: a playing player is paused, and any other state is
                // started.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // Queued runs of the activity's runnable are dropped so it does not fire while
                    // playback is paused.
                    MusicKgActivity.getHandler(musicKgSongLoader.listener.owner).removeCallbacks(MusicKgActivity.getRunnable(musicKgSongLoader.listener.owner));
                    musicKgSongLoader.listener.owner.binding.play.setImageResource(R.drawable.play);
                    return;
                }
                mediaPlayer.start();
                // After start, the runnable is posted to run again on the handler, and the button
                // switches to the pause image.
                MusicKgActivity.getHandler(musicKgSongLoader.listener.owner).post(MusicKgActivity.getRunnable(musicKgSongLoader.listener.owner));
                musicKgSongLoader.listener.owner.binding.play.setImageResource(R.drawable.pause);
                return;
            default:
                MusicActivity.onSheetOptionClick((MusicActivity) this.target, (BottomSheetDialog) this.data, view);
                return;
        }
    }
}
