/*
 * Runs once the shared MediaPlayer has prepared a song: it builds the player sheet, hands it to
 * MusicKgActivity, wires the seekbar, play button and completion listener to that player, starts
 * playback and the activity's once-a-second progress runnable, then shows the sheet. The activity
 * is reached through the search callback's owner field.
 */
package com.app.main;

import android.media.MediaPlayer;

import com.app.hmrjk.databinding.ActivityMusicKgBinding;
import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Once a song of MusicKgActivity is prepared: opens the player sheet and starts playing. */
public final class MusicKgSongLoader implements MediaPlayer.OnPreparedListener {
    public final MusicKgSearchCallback listener;
    private final String title;

    public MusicKgSongLoader(MusicKgSearchCallback listener, String title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        MusicKgActivity activity = listener.owner;
        ActivityMusicKgBinding binding = activity.binding;
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(activity.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnDismissListener(new DismissListener(0, activity));
        sheet.title.setText(title);
        // At least 1 keeps the slider range non-empty when getDuration reports -1 for an unknown
        // length.
        sheet.seekbar.setValueTo(Math.max(1, player.getDuration()));
        sheet.seekbar.setLabelFormatter(new BundleStateCreator(0)::format);
        sheet.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags seek, so the runnable's own setValue calls do not seek the player
            // back.
            if (fromUser) player.seekTo((int) value);
        });
        sheet.button1.setOnClickListener(new MainClickListener(5, dialog));
        // Stored before the runnable is posted, so its first tick already updates this sheet's
        // seekbar.
        MusicKgActivity.setProgressDialog(activity, dialog, sheet);
        binding.progressBar.setMax(Math.max(1, player.getDuration()));
        binding.play.setOnClickListener(new PlayPauseClickListener(0, this, player));
        player.setOnCompletionListener(new MusicCompletionListener(this));
        player.start();
        binding.play.setImageResource(R.drawable.pause);
        // post rather than postDelayed, so the first progress update happens at once.
        MusicKgActivity.getHandler(activity).post(MusicKgActivity.getRunnable(activity));
        dialog.show();
    }
}
