/*
 * Plays the "url" intent extra with DKVideoPlayer using the ExoPlayer factory, with the "name"
 * extra as the title. The player is paused in onPause and released in onDestroy. The toggle button
 * flips between play and pause and swaps its icon. The speed button opens SpeedDrawer, whose five
 * entries set the playback speed from their own label and copy that label onto the speed button.
 */
package com.app.movie.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.main.ActionClickListener2;
import com.app.main.ActivityClickListener;
import com.app.main.DrawerClickListener;
import com.app.main.MultiClickListener;
import com.app.main.R;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityMoviePlayerBinding;
import com.lxj.xpopup.core.DrawerPopupView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/** Plays the "url" extra with DKVideoPlayer: back, play/pause and a speed drawer. */
public class PlayerActivity extends BaseActivity<ActivityMoviePlayerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setUpPlayer();
    }

    private void setUpPlayer() {
        binding.title.setText(getIntent().getStringExtra("name"));
        binding.back.setOnClickListener(new ActivityClickListener(this, 1));
        binding.toggle.setOnClickListener(new MultiClickListener(4, this));
        binding.speed.setOnClickListener(new ActionClickListener2(5, this));
        // Set before setUrl and start so that start() uses the ExoPlayer factory.
        binding.player.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.player.setUrl(getIntent().getStringExtra("url"));
        binding.player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the activity is not in the foreground.
        binding.player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity goes away; the view is not used after this.
        binding.player.release();
    }

    /** Back. */
    public static void onBackClick(PlayerActivity activity, View view) {
        activity.finish();
    }

    public static void onToggleClick(PlayerActivity activity, View view) {
        // The state is read before it changes. Playing leads to pause and the play icon; otherwise
        // playback starts and the pause icon is shown.
        boolean playing = activity.binding.player.isPlaying();
        if (playing) {
            activity.binding.player.pause();
        } else {
            activity.binding.player.start();
        }
        activity.binding.toggle.setImageResource(playing ? R.drawable.play : R.drawable.pause);
    }

    /** The speed button: opens the speed drawer. */
    public static void onSpeedClick(PlayerActivity activity, View view) {
        new SpeedDrawer(activity).show();
    }

    /** The speed drawer: five speeds, each shown as its factor ("1.5x"). */
    public static class SpeedDrawer extends DrawerPopupView {
        private final PlayerActivity activity;

        /**
         * The context must be a PlayerActivity, or the cast throws ClassCastException; the drawer
         * needs it to reach the player and the speed button.
         */
        public SpeedDrawer(Context context) {
            super(context);
            activity = (PlayerActivity) context;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_movie_speed;
        }

        @Override
        protected void onCreate() {
            // Expects the layout's first child to be a group whose first five children are
            // TextViews.
            ViewGroup speeds = (ViewGroup) getChildAt(0);
            TextView[] items = new TextView[5];
            for (int i = 0; i < 5; i++) {
                items[i] = (TextView) speeds.getChildAt(i);
            }
            // Every item's listener carries all five items, so the handler can clear the other
            // selections.
            for (TextView item : items) {
                item.setOnClickListener(new DrawerClickListener(this, items[0], items[1], items[2], items[3], items[4], 1));
            }
        }

        public static void selectSpeed(SpeedDrawer popup, TextView speed1, TextView speed2, TextView speed3, TextView speed4, TextView speed5, View view) {
            // Compares by reference, so only the tapped item stays selected.
            for (TextView item : new TextView[]{speed1, speed2, speed3, speed4, speed5}) {
                item.setSelected(item == view);
            }
            CharSequence label = ((TextView) view).getText();
            // A label such as "1.5x" becomes "1.5" and then 1.5f; a label without a parsable
            // number throws NumberFormatException.
            popup.activity.binding.player.setSpeed(Float.parseFloat(label.toString().replace("x", "")));
            // The button then shows the chosen factor, for example "1.5x".
            popup.activity.binding.speed.setText(label);
            popup.dismiss();
        }
    }
}
