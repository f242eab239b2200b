/*
 * Handles the response to a play request for the second music list. It closes the shared progress
 * dialog and parses the body. It then builds a bottom-sheet dialog whose title and subtitle come
 * from the params map given at construction, not from the response. The host fragment's shared
 * media player is pointed at a value taken from the response and prepared asynchronously. Listener
 * objects attached to the dialog and the player take over when the dialog is shown or dismissed
 * and when the player is prepared or finishes. Failure only closes the progress dialog.
 */
package com.app.media.fragment;

import android.view.LayoutInflater;

import com.app.main.R;
import com.app.main.DialogShowListener;
import com.app.main.DismissListener;
import com.app.main.MainClickListener;
import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import listener.CompletionListener;
import listener.PlayerPreparedListener;
import util.AppActivityRef;
import util.DialogUtil;

public final class MusicPlayResponseHandler extends AppActivityRef {

    public final HashMap params;
    public final MusicTwoListCallback owner;

    public MusicPlayResponseHandler(MusicTwoListCallback owner, HashMap params) {
        super(1);
        this.owner = owner;
        this.params = params;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String string) {
        try {
            int len = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[len];
            int i = 0;
            while (i < len) {
                int pos = i * 2;
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[pos]) << 4) | "0123456789abcdef".indexOf(chars[pos + 1]));
                i++;
            }
            byte key = (byte) 28;
            bytes[0] = (byte) (bytes[0] ^ 2);
            for (int j = 1; j < len; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(int responseCode, Object response) {
        String string = (String) response;
        // Dismissed before parsing, so the spinner closes even when the response cannot be parsed.
        DialogUtil.progressDialog.dismiss();
        try {
            HashMap map = new Gson().fromJson(string, new PlayResponseTypeToken().getType());
            MusicTwoFragment fRef = owner.outer;
            DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fRef.context));
            BottomSheetDialog dialog = new BottomSheetDialog(fRef.context, R.style.BottomSheetDialogTheme);
            dialog.setContentView(binding.getRoot());
            dialog.setOnShowListener(new DialogShowListener(this, dialog, binding, 1));
            dialog.setOnDismissListener(new DismissListener(1, this));
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimationTransparent);
            DialogUtil.bottomRound(fRef.context, binding.getRoot(), 24, 24, 0, 0);
            binding.title.setText(String.valueOf(params.get(decodeString("6c131014"))));
            // The list value is round-tripped through JSON to get a typed list of strings.
            // Arrays.toString renders it with brackets and commas, so two entries A and B show as
            // [A, B].
            ArrayList list = new Gson().fromJson(new Gson().toJson(params.get(decodeString("630f1a01061b"))), new StringListTypeToken().getType());
            binding.subTitle.setText(Arrays.toString(list.toArray(new String[0])));
            MusicTwoFragment.setSeekBar(fRef, binding.seekbar);
            try {
                // reset() returns the shared player to its idle state, so a new data source can be
                // set even while an earlier track is loaded or playing.
                MusicTwoFragment.getMediaPlayer(fRef).reset();
                MusicTwoFragment.getMediaPlayer(fRef).setDataSource(String.valueOf(map.get(decodeString("6f041a0616"))));
                // prepareAsync returns immediately and reports completion through the prepared
                // listener registered on the next line.
                MusicTwoFragment.getMediaPlayer(fRef).prepareAsync();
                MusicTwoFragment.getMediaPlayer(fRef).setOnPreparedListener(new PlayerPreparedListener(1, this));
                MusicTwoFragment.getMediaPlayer(fRef).setOnCompletionListener(new CompletionListener(dialog, 0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            binding.button1.setOnClickListener(new MainClickListener(5, dialog));
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        DialogUtil.progressDialog.dismiss();
    }
}
