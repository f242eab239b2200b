/*
 * Plays a list of media addresses one after another in an Exo-backed VideoView. The list and start
 * index come from the intent; without a list, one string extra gives a single address. play(index)
 * is the single entry point: it checks the range, rebuilds the controller title from the address's
 * file name, releases the old source and starts the new one, and the state listener calls it for
 * the next index on completion.
 */
package com.app.main;

import static util.AppUtils.decryptString;

import android.os.Bundle;
import android.webkit.URLUtil;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityPlayerBinding;

import java.util.ArrayList;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/** Plays a list of addresses (MusicKgActivity's results) from the given position, one after another. */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private ArrayList<String> urls;
    private int position;
    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        urls = getIntent().getStringArrayListExtra(decryptString(""));
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra(decryptString(""), 0);
        if (urls == null) {
            // A single address given as a string extra.
            urls = new ArrayList<>();
            // With neither extra, the list stays empty and play does nothing.
            if (getIntent().getStringExtra(decryptString("")) != null) urls.add(getIntent().getStringExtra(decryptString("")));
        }
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        binding.videoview.setVideoController(controller);
        binding.videoview.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Stops after the last address, e.g. with three addresses at position 2, 2+1 < 3
                // is false.
                if (state == VideoView.STATE_PLAYBACK_COMPLETED && position + 1 < urls.size()) play(position + 1);
            }
        });
        play(position);
    }

    private void play(int index) {
        // Out-of-range indexes, including any index into an empty list, are ignored.
        if (index < 0 || index >= urls.size()) return;
        position = index;
        controller.removeAllControlComponent();
        // guessFileName takes the name from the address's last path segment, with no content
        // disposition or MIME type given.
        controller.addDefaultControlComponent(URLUtil.guessFileName(urls.get(index), null, null), false);
        setTitle(URLUtil.guessFileName(urls.get(index), null, null));
        // The previous source is released before the new address is set.
        binding.videoview.release();
        binding.videoview.setUrl(urls.get(index));
        binding.videoview.start();
    }

    @Override
    public void onBackPressed() {
        // The VideoView gets the back press first, e.g. to leave full screen, before the activity
        // closes.
        if (!binding.videoview.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: paused here, resumed in onResume, released in
        // onDestroy.
        binding.videoview.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }
}
