/*
 * Wires a dialog when it appears, then serves as its slider's touch listener. For kind 2, onShow
 * gives the positive button a listener that dismisses the dialog and copies the message. For the
 * music sheets, onShow adds a label formatter for kind 0 only and registers this object on the
 * seekbar. Touch start turns the fragment's tracking off; touch end seeks the player to the slider
 * value and turns tracking back on. kind fixes how first and third are cast, so a mismatched kind
 * throws ClassCastException.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.app.media.fragment.MusicOneFragment;
import com.app.media.fragment.MusicOnePlayCallback;
import com.app.media.fragment.MusicPlayResponseHandler;
import com.app.media.fragment.MusicTwoFragment;
import com.google.android.material.slider.Slider;

/**
 * Show listener chosen by kind. 0 and 1: the music sheet of MusicOneFragment (first MusicOnePlayCallback)
 * or MusicTwoFragment (first its MusicPlayResponseHandler); dragging its slider stops the position
 * updates and seeks where it is let go. 2: QqBindingActivity's error dialog (first the dialog, second
 * the context, third the message), whose positive button copies the message.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener, Slider.OnSliderTouchListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DialogShowListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 2 returns early, so its third, a String, is never cast to the music binding.
        if (kind == 2) {
            AlertDialog dialog = (AlertDialog) first;
            Context context = (Context) second;
            // With its own listener set, the positive button no longer dismisses the dialog
            // automatically, so dismiss is called explicitly before the copy.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                dialog.dismiss();
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(QqBindingActivity.stringDecrypt("", 1), (String) third));
            });
            return;
        }
        // For kinds 0 and 1, third is the sheet's binding, which holds the slider.
        Slider seekBar = ((DialogMusicPlayBinding) third).seekbar;
        if (kind == 0) {
            // Only the MusicOneFragment sheet gets an ItemClickDispatcher label formatter built
            // from first.
            seekBar.setLabelFormatter(new ItemClickDispatcher(0, first));
        }
        // Registering this object routes the slider's touch start and stop to the two methods
        // below.
        seekBar.addOnSliderTouchListener(this);
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
        // Any kind other than 0 is handled as the MusicTwoFragment sheet.
        if (kind == 0) {
            MusicOneFragment.setTracking(((MusicOnePlayCallback) first).outer, false);
        } else {
            MusicTwoFragment.setTracking(((MusicPlayResponseHandler) first).owner.outer, false);
        }
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        if (kind == 0) {
            MusicOneFragment fragment = ((MusicOnePlayCallback) first).outer;
            // The float slider value is truncated to int, so 1234.9 seeks to 1234.
            MusicOneFragment.getMediaPlayer(fragment).seekTo((int) slider.getValue());
            // Tracking resumes only after the seek, so the position updates start again from the
            // new place.
            MusicOneFragment.setTracking(fragment, true);
        } else {
            MusicTwoFragment fragment = ((MusicPlayResponseHandler) first).owner.outer;
            MusicTwoFragment.getMediaPlayer(fragment).seekTo((int) slider.getValue());
            MusicTwoFragment.setTracking(fragment, true);
        }
    }
}
