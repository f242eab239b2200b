/*
 * On playback completion, resets the MusicKgActivity reached through holder.listener.owner to its
 * idle state: play icon, progress at 0, no pending progress runnable and no open progress dialog.
 */
package com.app.main;

import android.media.MediaPlayer;


public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicKgSongLoader holder;

    public MusicCompletionListener(MusicKgSongLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicKgActivity musicKgActivity = holder.listener.owner;
        musicKgActivity.binding.play.setImageResource(R.drawable.play);
        musicKgActivity.binding.progressBar.setProgress(0);
        // Removing the pending runnable keeps it from running after the reset.
        MusicKgActivity.getHandler(musicKgActivity).removeCallbacks(MusicKgActivity.getRunnable(musicKgActivity));
        // getProgressDialog can return null, so it is checked before dismiss.
        if (MusicKgActivity.getProgressDialog(musicKgActivity) != null) {
            MusicKgActivity.getProgressDialog(musicKgActivity).dismiss();
        }
    }
}
