/*
 * A song search screen: the keyboard's search key sends the typed keyword, appended to a fixed
 * address, through DownloadRequest, and MusicKgSearchCallback fills resultMap, musicList and the
 * list view. Static accessors expose the private state, handler and runnable to the package's
 * other classes, such as MusicKgSearchCallback and MusicKgSongLoader. One MediaPlayer is shared by
 * the whole screen: onViewClicked prepares the first result, the loader then opens the sheet and
 * posts runnable, which moves both progress views once a second until the sheet is dismissed or
 * the screen is destroyed.
 */
package com.app.main;

import static util.AppUtils.decryptString;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMusicKgBinding;
import com.app.hmrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import http.DownloadRequest;
import util.AppUtils;
import utils.Utils;

/**
 * Music search: the results of the keyword (MusicKgSearchCallback) open in PlayerActivity or download
 * in the chosen quality; the bar at the bottom plays them here in a player sheet.
 */
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    /**
     * Three labels for the quality chooser; selectedIndex points into this array and starts at 0,
     * the first label.
     */
    private final String[] qualities = {decryptString(""), decryptString(""), decryptString("")};
    private int selectedIndex = 0;
    /**
     * Whole parsed answer of the last search, replaced on each successful search; it starts empty,
     * so reads made before any search find no keys.
     */
    private HashMap<String, Object> resultMap = new HashMap<>();
    /**
     * Results of the last search in list order; getUrlList and the bottom bar's play-from-first
     * both read it, so an empty list means nothing plays.
     */
    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();
    /**
     * One player for the screen's whole life: each new song resets it instead of creating another,
     * and it is released in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper so runnable touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a song is loaded; onViewClicked uses it to choose between reopening the sheet
     * and starting the first song, and onDialogDismiss clears it.
     */
    private BottomSheetDialog progressDialog;
    private DialogMusicPlayBinding sheet;
    private MusicKgSearchCallback callback;
    /**
     * Reposts itself every 1000 ms; it stops only when removeCallbacks runs, in onDialogDismiss or
     * onDestroy.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
            // Capped at the slider's top, so a position past the duration-based range cannot be
            // set, e.g. position 180500 with valueTo 180000 sets 180000.
            if (sheet != null) sheet.seekbar.setValue(Math.min(mediaPlayer.getCurrentPosition(), sheet.seekbar.getValueTo()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // One callback instance is reused for every search and handed to each song loader, which
        // reaches this activity through its owner field.
        callback = new MusicKgSearchCallback(this);
        binding.textInputEditText1.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search action is handled; returning false leaves other editor actions to
            // their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        binding.quality.setOnClickListener(view -> new MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(qualities, selectedIndex, (dialog, which) -> {
                    selectedIndex = which;
                    dialog.dismiss();
                }).show());
        // The bottom bar and the play button start with the same kind-2 listener;
        // MusicKgSongLoader later gives play its own listener and onDialogDismiss puts this one
        // back.
        binding.bottom.setOnClickListener(new MainClickListener(2, this));
        binding.play.setOnClickListener(new MainClickListener(2, this));
    }

    private void search() {
        String keyword = String.valueOf(binding.textInputEditText1.getText());
        // An empty keyword sends no request and shows no loading dialog.
        if (TextUtils.isEmpty(keyword)) return;
        // The callback dismisses this loading dialog on both success and error.
        Utils.showLoading(context);
        DownloadRequest request = new DownloadRequest();
        request.url = decryptString("") + keyword;
        request.build().enqueue(callback);
    }

    /** The bottom bar: reopens the player sheet, or plays the results from the first. */
    private void onViewClicked(View view) {
        // A loaded song keeps playing; show only brings its sheet back without restarting
        // playback.
        if (progressDialog != null) {
            progressDialog.show();
        } else if (musicList != null && !musicList.isEmpty()) {
            // The player may still hold the previous song, and setDataSource is only allowed after
            // reset in MediaPlayer's state rules.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getUrlList(this).get(0));
                // The title is the first result's value under a key, turned to text by
                // String.valueOf, so a missing key shows as null.
                mediaPlayer.setOnPreparedListener(new MusicKgSongLoader(callback, String.valueOf(musicList.get(0).get(decryptString("")))));
                // prepareAsync returns at once; the loader's onPrepared runs later and starts
                // playback.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A bad address or I/O error is only logged; nothing plays and no sheet opens.
                e.printStackTrace();
            }
        }
    }

    /** Closing the player sheet stops the song. */
    private void onDialogDismiss(DialogInterface dialog) {
        // Removing the pending update first keeps runnable from firing again on the reset player.
        handler.removeCallbacks(runnable);
        mediaPlayer.reset();
        // With progressDialog null, the next bottom-bar tap starts the first song again instead of
        // reopening a sheet.
        progressDialog = null;
        sheet = null;
        binding.progressBar.setProgress(0);
        binding.play.setImageResource(R.drawable.play);
        // Restores the start listener that MusicKgSongLoader replaced.
        binding.play.setOnClickListener(new MainClickListener(2, this));
    }

    @Override
    protected void onDestroy() {
        // The update is removed before release so no pending tick reads a released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * These static accessors take the activity as an argument so separate listener and callback
     * classes can reach its private fields.
     */
    public static String[] getQualities(MusicKgActivity activity) {
        return activity.qualities;
    }

    public static int getSelectedIndex(MusicKgActivity activity) {
        return activity.selectedIndex;
    }

    public static HashMap<String, Object> getResultMap(MusicKgActivity activity) {
        return activity.resultMap;
    }

    public static void setResultMap(MusicKgActivity activity, HashMap<String, Object> map) {
        activity.resultMap = map;
    }

    public static ArrayList<HashMap<String, Object>> getMusicList(MusicKgActivity activity) {
        return activity.musicList;
    }

    public static void setMusicList(MusicKgActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.musicList = list;
    }

    /** The play address of every result, in list order. */
    public static ArrayList<String> getUrlList(MusicKgActivity activity) {
        ArrayList<String> urls = new ArrayList<>();
        // One entry per result under the same key; a result missing it yields the text null, and
        // an empty list yields an empty list.
        for (HashMap<String, Object> song : activity.musicList) urls.add(String.valueOf(song.get(decryptString(""))));
        return urls;
    }

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicKgActivity activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog getProgressDialog(MusicKgActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Sheet and binding are set together, so runnable's seekbar update and onViewClicked's reopen
     * both see the same sheet.
     */
    static void setProgressDialog(MusicKgActivity activity, BottomSheetDialog dialog, DialogMusicPlayBinding sheet) {
        activity.progressDialog = dialog;
        activity.sheet = sheet;
    }

    /**
     * Truncates toward zero before formatting, e.g. 1500.9 becomes 1500.
     */
    public static String formatLabel(float value) {
        return AppUtils.formatNumber((int) value);
    }

    /**
     * Static wrappers let outside classes call the private handlers.
     */
    public static void onViewClicked(MusicKgActivity activity, View view) {
        activity.onViewClicked(view);
    }

    public static void onDialogDismiss(MusicKgActivity activity, DialogInterface dialog) {
        activity.onDialogDismiss(dialog);
    }
}
