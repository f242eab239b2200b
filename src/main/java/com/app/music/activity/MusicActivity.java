/*
 * Music screen with a song page (MusicListFragment mode 0) and a bottom-sheet pager of charts
 * (mode 1) and play lists (mode 2). Playback goes through a MediaSessionCompat. initActivity
 * installs the anonymous MusicSessionCallback, activates the session and publishes its controller
 * on PlayerConnection, so buttons and other code drive playback through transport controls. The
 * callback reads PlayQueue's items and index, plays them with the single MediaPlayer, and pushes
 * metadata and state to the session; ControllerCallback turns these into the title and the play
 * icon. onSheetOptionClick opens an edit sheet, and onEditSheetConfirm sends its text to the song
 * page.
 */
package com.app.music.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.main.ClipboardClickListener;
import com.app.main.DownloadClickListener;
import com.app.main.MenuClickListener;
import com.app.main.MenuClickListener2;
import com.app.main.PlayPauseClickListener;
import com.app.main.R;
import com.app.main.ViewClickListener;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMusicBinding;
import com.app.hmrjk.databinding.DialogSheetEditBinding;
import com.app.hmrjk.databinding.DialogSheetOptionBinding;
import com.app.music.fragment.MusicListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;

import playback.PlayQueue;
import playback.PlayerConnection;
import util.AppUtils;

/**
 * Music: songs of a search, chart or play list above, charts and play lists in the bottom sheet.
 * A media session plays the queue that the lists fill (PlayQueue) with a MediaPlayer.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /** The list the queue was built from. */
    public static ArrayList playList = new ArrayList<>();
    /**
     * Lets the search sheet reach the song page; set in initActivity and null before that.
     */
    public MusicListFragment musicListFragment;
    /**
     * One player for the activity's whole life; each new song resets it instead of creating
     * another.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Created in initActivity and released in onDestroy.
     */
    private MediaSessionCompat session;

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        musicListFragment = new MusicListFragment(0);
        // Single-page pager whose mode-0 fragment loads nothing until a search runs or a chart or
        // play list is opened.
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, Arrays.<Fragment>asList(musicListFragment)));
        binding.sheetViewpager.setAdapter(new ViewPager2Adapter(this, Arrays.<Fragment>asList(new MusicListFragment(1), new MusicListFragment(2))));
        session = new MediaSessionCompat(this, getPackageName());
        MusicSessionCallback player = player(this);
        session.setCallback(player);
        session.setActive(true);
        // Taken after the callback is set, so its transport controls reach the player callback.
        MediaControllerCompat controller = session.getController();
        controller.registerCallback(new ControllerCallback(this));
        // Publishes the controller on the PlayerConnection singleton, so other code drives this
        // same session.
        PlayerConnection.getInstance().controller = controller;
        binding.play.setOnClickListener(view -> {
            // A null state, as before anything has played, counts as not playing, so the first tap
            // calls play().
            PlaybackStateCompat state = controller.getPlaybackState();
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                controller.getTransportControls().pause();
            } else {
                controller.getTransportControls().play();
            }
        });
        binding.list.setOnClickListener(new MenuClickListener(6, player));
        binding.search.setOnClickListener(view -> {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            DialogSheetOptionBinding options = DialogSheetOptionBinding.inflate(getLayoutInflater());
            options.search.setOnClickListener(new PlayPauseClickListener(1, this, dialog));
            options.close.setOnClickListener(new MenuClickListener(5, dialog));
            dialog.setContentView(options.getRoot());
            dialog.show();
        });
    }

    private static MusicSessionCallback player(MusicActivity activity) {
        return new MusicSessionCallback(activity) {
            // id is the media id last passed to play(), and paused records whether the last state
            // set was STATE_PAUSED. Together they decide whether onPlay resumes or restarts.
            private String id;
            private boolean paused;

            @Override
            public void onPlay() {
                PlayQueue queue = PlayQueue.getInstance();
                // An index outside the queue, such as -1 or one equal to the size, makes the call
                // do nothing.
                if (queue.index < 0 || queue.index >= queue.items.size()) {
                    return;
                }
                MediaDescriptionCompat item = queue.items.get(queue.index).getDescription();
                // Resumes only when paused on the same media id. A new index, or a state of
                // buffering, playing or error, starts the item from the beginning.
                if (paused && item.getMediaId().equals(id)) {
                    outer.mediaPlayer.start();
                    setState(PlaybackStateCompat.STATE_PLAYING);
                } else {
                    play(item.getMediaId(), item.getTitle(), item.getSubtitle());
                }
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // The media id also serves as the title, with no subtitle; the queue index is left
                // unchanged.
                play(mediaId, mediaId, null);
            }

            @Override
            public void onPause() {
                outer.mediaPlayer.pause();
                setState(PlaybackStateCompat.STATE_PAUSED);
            }

            @Override
            public void onSkipToNext() {
                PlayQueue queue = PlayQueue.getInstance();
                if (!queue.items.isEmpty()) {
                    // Wraps around: with 3 items, index 2 goes to 0. Clearing id forces onPlay to
                    // restart even when the next item is the same song, as in a one-item queue.
                    queue.index = (queue.index + 1) % queue.items.size();
                    id = null;
                    onPlay();
                }
            }

            private void setState(int state) {
                // paused is true only for STATE_PAUSED; buffering, playing and error all clear it.
                paused = state == PlaybackStateCompat.STATE_PAUSED;
                // Reports an unknown position and a speed of 1.
                outer.session.setPlaybackState(new PlaybackStateCompat.Builder().setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f).build());
            }

            private void play(String mediaId, CharSequence title, CharSequence subtitle) {
                // Recorded before preparing, so a later onPlay can tell whether the paused song is
                // this one.
                id = mediaId;
                MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                        .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                        .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle).build();
                outer.session.setMetadata(metadata);
                // The info button is rebound to the new song's metadata each time a song starts.
                outer.binding.info.setOnClickListener(new ViewClickListener(3, this, metadata));
                setState(PlaybackStateCompat.STATE_BUFFERING);
                try {
                    // reset puts the player back to idle so setDataSource is allowed again after
                    // an earlier song.
                    outer.mediaPlayer.reset();
                    // The stream address is the string returned by AppUtils.decryptString followed
                    // by the media id.
                    outer.mediaPlayer.setDataSource(AppUtils.decryptString("") + mediaId);
                    outer.mediaPlayer.setOnPreparedListener(mp -> {
                        mp.start();
                        setState(PlaybackStateCompat.STATE_PLAYING);
                    });
                    // Completion advances to the next queue item and wraps at the end, so the
                    // queue plays in a loop.
                    outer.mediaPlayer.setOnCompletionListener(mp -> onSkipToNext());
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, which would skip to the next song.
                    outer.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        setState(PlaybackStateCompat.STATE_ERROR);
                        return true;
                    });
                    // Returns at once; the state stays BUFFERING until the prepared listener
                    // starts playback.
                    outer.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    // Failures from reset, setDataSource or prepareAsync set the ERROR state and
                    // show the exception message.
                    setState(PlaybackStateCompat.STATE_ERROR);
                    AppUtils.showMessage(outer, String.valueOf(e.getMessage()), outer.binding.getRoot());
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Player and session are released before the superclass teardown.
        mediaPlayer.release();
        session.release();
        super.onDestroy();
    }

    /** An option of the options sheet: asks for the search words. */
    public static void onSheetOptionClick(MusicActivity activity, BottomSheetDialog dialog, View view) {
        // Closes the option sheet first so that only the edit sheet is showing.
        dialog.dismiss();
        BottomSheetDialog edit = new BottomSheetDialog(activity);
        DialogSheetEditBinding editBinding = DialogSheetEditBinding.inflate(activity.getLayoutInflater());
        editBinding.confirm.setOnClickListener(new DownloadClickListener(activity, editBinding, edit, 1));
        editBinding.cancel.setOnClickListener(new MenuClickListener2(7, edit));
        edit.setContentView(editBinding.getRoot());
        edit.show();
    }

    public static void onEditSheetConfirm(MusicActivity activity, DialogSheetEditBinding editBinding, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // Switches to the song page first so the results are visible there.
        activity.binding.viewPager.setCurrentItem(0);
        // The text is sent as typed, with no trimming and no empty check.
        activity.musicListFragment.search(String.valueOf(editBinding.edit.getText()));
    }

    public static void onSheetCloseClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDismissClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Shows the playing song and its state, and shares it. */
    public static class ControllerCallback extends MediaControllerCompat.Callback {
        public final MusicActivity outer;

        public ControllerCallback(MusicActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            MediaDescriptionCompat item = metadata.getDescription();
            // Shows "Title - Subtitle", for example "Song - Artist"; with a null subtitle, as
            // after onPlayFromMediaId, only the title.
            outer.binding.title.setText(item.getSubtitle() == null ? item.getTitle() : item.getTitle() + " - " + item.getSubtitle());
            // Share is rebound to the new metadata each time the song changes.
            outer.binding.share.setOnClickListener(new ClipboardClickListener(2, this, metadata));
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Every state other than PLAYING, buffering included, shows the play icon.
            outer.binding.play.setImageResource(state.getState() == PlaybackStateCompat.STATE_PLAYING ? R.drawable.pause : R.drawable.play);
        }
    }
}
