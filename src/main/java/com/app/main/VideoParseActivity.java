/*
 * Parses a pasted or typed video page address by joining it to a chosen parse address from
 * FirstActivity.movies_api and handing it to VideoParser, which reports a ParsedVideo or an error.
 * The result plays in the screen's VideoView, and a dialog offers open and copy. The speed and
 * ratio buttons open drawers built on first use, whose chosen index picks from SPEEDS or SCALES.
 * Clicks from separate listener classes reach the private methods through static wrappers that
 * take the activity.
 */
package com.app.main;

import static util.AppUtils.decryptString;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.hmrjk.adapter.VideoParseAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityVideoParseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.function.IntConsumer;

import xyz.doikki.videocontroller.StandardVideoController;
import filter.ResourceFilter;
import parser.ParsedVideo;
import parser.VideoParser;
import util.AppUtils;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video-parse tool: a video page address (pasted or typed) is parsed through one of
 * FirstActivity.movies_api; the video found plays here and its address can be copied or opened.
 * The list of FirstActivity.movies opens those sites in VideoParseBrowserActivity.
 */
public class VideoParseActivity extends BaseActivity<ActivityVideoParseBinding> {
    /**
     * Five speeds for the drawer's five rows; row i applies SPEEDS[i], e.g. the third row sets
     * 1.25.
     */
    private static final float[] SPEEDS = {0.75f, 1f, 1.25f, 1.5f, 2f};
    /**
     * Five scale types; R.array.proportions must list its labels in this same order.
     */
    private static final int[] SCALES = {VideoView.SCREEN_SCALE_DEFAULT, VideoView.SCREEN_SCALE_16_9,
            VideoView.SCREEN_SCALE_4_3, VideoView.SCREEN_SCALE_MATCH_PARENT, VideoView.SCREEN_SCALE_ORIGINAL};
    /**
     * Created on the first parse and reused afterwards; each parse rewrites its settings.
     */
    VideoParser parser;
    /**
     * Built on first use and kept, so later taps reuse the same drawer.
     */
    private CustomDrawerPopupView speedDrawer, proportionDrawer;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(3, this));
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        StandardVideoController controller = new StandardVideoController(this);
        // The controller starts with an empty title.
        controller.addDefaultControlComponent("", false);
        binding.videoview.setVideoController(controller);
        binding.paste.setOnClickListener(new MenuClickListener(3, this));
        binding.parse.setOnClickListener(new ClickDispatcher(2, this));
        binding.speed.setOnClickListener(new FragmentClickListener(2, this));
        binding.proportion.setOnClickListener(new MenuClickListener2(4, this));
        VideoParseAdapter adapter = new VideoParseAdapter(FirstActivity.movies);
        adapter.setOnItemClickListener((view, position, item) -> {
            Intent intent = new Intent(context, VideoParseBrowserActivity.class);
            intent.putExtra(decryptString(""), String.valueOf(item.get(decryptString(""))));
            startActivity(intent);
        });
        binding.rv.setAdapter(adapter);
    }

    private void onParseClick(View view) {
        String url = String.valueOf(binding.textInputEditText.getText());
        // An empty address shows an error on the input layout and opens no dialog.
        if (TextUtils.isEmpty(url)) {
            binding.textInputLayout.setError(decryptString(""));
            return;
        }
        // One name per parse api, in list order, so the picked index selects the matching entry.
        String[] names = new String[FirstActivity.movies_api.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(FirstActivity.movies_api.get(i).get(decryptString("")));
        }
        new MaterialAlertDialogBuilder(context).setTitle(decryptString(""))
                .setItems(names, (dialog, which) -> parse(this, FirstActivity.movies_api.get(which).get(decryptString("")) + url)).show();
    }

    // The callback is made in a static context: it reaches the screen through outer.
    private static void parse(VideoParseActivity activity, String address) {
        // Both the error and result callbacks dismiss this loading dialog.
        AppUtils.showLoadingDialog(activity);
        if (activity.parser == null) activity.parser = new VideoParser(activity);
        VideoParser parser = activity.parser;
        // Times are in milliseconds: 50 s overall and 15 s for loading.
        parser.timeoutMillis = 50000;
        parser.loadTimeoutMillis = 15000;
        // userAgent is static, so this value is shared by every parser.
        VideoParser.userAgent = WebSettings.getDefaultUserAgent(activity);
        // Each parse gets a fresh filter.
        parser.filter = new ResourceFilter();
        parser.url = address;
        parser.callback = new VideoParseCallback(activity) {
            @Override
            public void onError() {
                AppUtils.loadingDialog.dismiss();
                Toast.makeText(outer, decryptString(""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(ParsedVideo data) {
                AppUtils.loadingDialog.dismiss();
                // The old stream is released before the parsed address is set and started.
                outer.binding.videoview.release();
                outer.binding.videoview.setUrl(data.getUrl());
                outer.binding.videoview.start();
                AlertDialog dialog = new MaterialAlertDialogBuilder(outer).setTitle(decryptString("")).setMessage(data.getDescription())
                        .setPositiveButton(R.string.open, null).setNeutralButton(R.string.copy, null).create();
                dialog.setOnShowListener(d -> {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener3(1, this, data));
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ClipboardCopyListener(this, data));
                });
                dialog.show();
            }
        };
        parser.start();
    }

    private void showSpeedDrawer(View view) {
        // The labels are built once, with the drawer, on the first tap.
        if (speedDrawer == null) {
            String[] labels = new String[SPEEDS.length];
            // A float joined to text prints its decimal form, e.g. 0.75f gives 0.75x and 1f gives
            // 1.0x.
            for (int i = 0; i < labels.length; i++) labels[i] = SPEEDS[i] + "x";
            speedDrawer = new CustomDrawerPopupView(this, labels, i -> {
                // A choice sets the speed and shows its label on the button.
                binding.videoview.setSpeed(SPEEDS[i]);
                binding.speed.setText(labels[i]);
            });
        }
        speedDrawer.show();
    }

    private void showProportionDrawer(View view) {
        if (proportionDrawer == null) {
            // onCreate reads five labels, so this array needs at least five entries.
            String[] labels = getResources().getStringArray(R.array.proportions);
            proportionDrawer = new CustomDrawerPopupView(this, labels, i -> {
                binding.videoview.setScreenScaleType(SCALES[i]);
                binding.proportion.setText(labels[i]);
            });
        }
        proportionDrawer.show();
    }

    @Override
    public void onBackPressed() {
        // The VideoView gets the back press first, e.g. to leave full screen.
        if (!binding.videoview.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the lifecycle: paused here, resumed in onResume, released in onDestroy.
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

    /**
     * Static wrappers let the separate listener classes call the private handlers.
     */
    public static void onParseClick(VideoParseActivity activity, View view) {
        activity.onParseClick(view);
    }

    public static void pasteUrl(VideoParseActivity activity, View view) {
        // Replaces the input's text with the clipboard's current text.
        activity.binding.textInputEditText.setText(AppUtils.getClipboardText(activity));
    }

    public static void onBackClick(VideoParseActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void showSpeedDrawer(VideoParseActivity activity, View view) {
        activity.showSpeedDrawer(view);
    }

    public static void showProportionDrawer(VideoParseActivity activity, View view) {
        activity.showProportionDrawer(view);
    }

    /** A drawer of five choices (playback speeds or picture ratios); a choice is applied and closes it. */
    public static final class CustomDrawerPopupView extends DrawerPopupView {
        /**
         * Read by index 0 to 4, matching the five text views.
         */
        private final String[] labels;
        private final IntConsumer choice;

        public CustomDrawerPopupView(Context context, String[] labels, IntConsumer choice) {
            super(context);
            this.labels = labels;
            this.choice = choice;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_drawer;
        }

        @Override
        protected void onCreate() {
            // Fixed view order; a view's place in this array is the index passed to choice.
            TextView[] views = {findViewById(R.id.text1), findViewById(R.id.text2), findViewById(R.id.text3), findViewById(R.id.text4), findViewById(R.id.text5)};
            for (int i = 0; i < views.length; i++) {
                views[i].setText(labels[i]);
                // Every row's listener holds all five views, so selectSlowSpeed can find the
                // tapped view's index.
                views[i].setOnClickListener(new DrawerClickListener(this, views[0], views[1], views[2], views[3], views[4], 0));
            }
        }

        /**
         * Compares the tapped view by identity with the five views, e.g. tapping the third one
         * calls choice with 2; the drawer closes even when nothing matches.
         */
        public static void selectSlowSpeed(CustomDrawerPopupView popup, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, View view) {
            TextView[] views = {text1, text2, text3, text4, text5};
            for (int i = 0; i < views.length; i++) {
                if (views[i] == view) popup.choice.accept(i);
            }
            popup.dismiss();
        }
    }
}
