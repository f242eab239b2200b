/*
 * Reuses the image tab's list and add(), but shows rows in a vertical list. A tapped row opens a
 * bottom sheet that streams the address with a MediaPlayer. The player's progress drives a slider
 * once a second through a main-thread Handler. Dragging the slider seeks the player. Dismissing
 * the sheet stops the updates and releases the player, so each sheet owns exactly one player.
 */
package com.app.media.fragment;

import static util.AppUtils.decryptString;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.hmrjk.adapter.AudioSniffAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.app.main.BottomSheetClickListener;
import com.app.main.ItemClickDispatcher;
import com.app.main.MultiTypeCallback;
import com.app.main.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import util.AppUtils;

/** SearchActivity's tab of the audio that SniffWebFragment's page requested; a row plays in a sheet. */
public class SniffAudioFragment extends SniffImageFragment {
    /**
     * Bound to the main looper so progress updates run on the UI thread, where the slider can be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    BaseAdapter<HashMap<String, Object>> adapter() {
        // Called from the base class's onInitView, after binding is set, so the layout manager is
        // in place before the adapter is attached.
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        AudioSniffAdapter adapter = new AudioSniffAdapter(list);
        adapter.setOnItemClickListener(new ItemClickDispatcher(2, this));
        return adapter;
    }

    private void onSniffAudioClick(HashMap<String, Object> item) {
        String url = String.valueOf(item.get(decryptString("")));
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(sheet.getRoot());
        // The title is a file name guessed from the address, and the subtitle shows the full
        // address.
        sheet.title.setText(URLUtil.guessFileName(url, null, null));
        sheet.subTitle.setText(url);
        sheet.seekbar.setLabelFormatter(new MultiTypeCallback(0, this));
        sheet.button1.setOnClickListener(new BottomSheetClickListener(dialog, 2));
        MediaPlayer player = new MediaPlayer();
        Runnable progress = new Runnable() {
            @Override
            public void run() {
                // Math.min keeps the value from passing valueTo, which the slider does not accept.
                // Example: with a duration of 180000 ms, a position reported as 180020 is shown as
                // 180000.
                sheet.seekbar.setValue(Math.min(player.getCurrentPosition(), sheet.seekbar.getValueTo()));
                // Reposts itself every second until the dismiss listener removes it.
                handler.postDelayed(this, 1000);
            }
        };
        sheet.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags seek. Without the fromUser check, every programmatic setValue from
            // the progress task would also seek the player.
            if (fromUser) player.seekTo((int) value);
        });
        dialog.setOnDismissListener(d -> {
            // The pending update is removed before release, so the task never queries a released
            // player.
            handler.removeCallbacks(progress);
            player.release();
        });
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // The duration can be 0 or negative for streams, and valueTo must be above the
                // default valueFrom of 0. A duration of -1 therefore becomes a range of 1.
                sheet.seekbar.setValueTo(Math.max(1, mp.getDuration()));
                mp.start();
                // Progress starts only once the player is prepared and playing.
                handler.post(progress);
            });
            // Prepares in the background so the UI thread does not block. If setDataSource throws,
            // the sheet still opens but nothing plays.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    public static void onAudioItemClick(SniffAudioFragment fragment, View view, HashMap<String, Object> item, int position) {
        fragment.onSniffAudioClick(item);
    }

    public static String format(SniffAudioFragment fragment, float value) {
        // The slider value in milliseconds is truncated to an int before formatting for the label.
        return AppUtils.formatNumber((int) value);
    }

    public static void dismissSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }
}
