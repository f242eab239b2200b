/*
 * Receives the answer for one address as a String array and, on the UI thread, checks its first
 * part; when it qualifies, shows the player area, plays an address built from text and wires both
 * buttons. decryptString delegates to ShortVideoActivity's decoder with key 113.
 */
package com.app.main;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.databinding.ActivityShortVideoBinding;

import encoding.UrlEncoder;
import util.ResponseCallback;

/**
 * Resolves one address of ShortVideoActivity's POST api (started by DispatchRunnable): when the
 * final address is a video it plays, button1 opens the downloads and button2 offers download, open
 * and copy (ViewClickListener kind 2).
 */
public final class ShortVideoPostItemCallback extends ResponseCallback {
    public final ShortVideoPostCallback owner;
    public final String text;

    public ShortVideoPostItemCallback(ShortVideoPostCallback owner, String text) {
        super(0);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String[] parts = (String[]) result;
        ShortVideoActivity activity = owner.outer;
        // All view changes run inside runOnUiThread.
        activity.runOnUiThread(() -> {
            // If the first part lacks the marker, nothing on screen changes.
            if (!parts[0].contains(decryptString(""))) {
                return;
            }
            ActivityShortVideoBinding binding = activity.binding;
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            binding.linear.setVisibility(View.VISIBLE);
            // A fixed prefix goes in front of text with one substring removed, and the whole
            // address is encoded before playing.
            binding.videoview.setUrl(UrlEncoder.encode(decryptString("18021e1a") + text.replace(decryptString("2c"), "")));
            binding.videoview.start();
            binding.button1.setOnClickListener(new DispatchClickListener(2, this));
            binding.button2.setOnClickListener(new ViewClickListener(2, this, text));
        });
    }

    public static String decryptString(String s) {
        return ShortVideoActivity.stringDecrypt(s, 113);
    }
}
