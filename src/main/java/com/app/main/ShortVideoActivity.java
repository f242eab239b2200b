/*
 * Resolves pasted share text into playable video addresses by sending it to one of several
 * configured sources and passing each returned address to a background worker. The sources live in
 * the shared FirstActivity.shortvideo_api list, and api and position track the selected entry, so
 * they must change together, as the source-picker dialog does. A tap on the action button reads
 * the entry at position, builds headers and parameters from its JSON fields and calls getVideoUrl.
 * The request callbacks dismiss the shared loading dialog and then either start one thread per
 * address or hide the result panel. Display strings and map keys are produced at run time by
 * stringDecrypt and the callbacks' own decrypt helpers.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import codec.UrlEncoder;
import http.FormRequest;
import http.HttpRequest;
import com.google.gson.Gson;
import xyz.doikki.videocontroller.StandardVideoController;
import com.google.gson.reflect.TypeToken;
import util.ResponseCallback;
import util.StringUtils;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    /**
     * Request path of the selected source. It stays null when the source list is empty, which
     * makes the action button do nothing.
     */
    private String api;
    /**
     * Index of the selected source in FirstActivity.shortvideo_api, and also the preselected row
     * of the picker dialog. It is read together with api on every request.
     */
    private int position = 0;
    /**
     * Kept as a field after initActivity attaches it to the video view with its six overlay
     * components.
     */
    private StandardVideoController controller;

    /**
     * Releases any current playback and shows the shared loading dialog, then sends a request for
     * each decoded method name that method matches. Every callback path dismisses
     * StringUtils.loadingDialog, because nothing else here closes it.
     */
    private void getVideoUrl(String path, String method, HashMap<String, String> headers, HashMap<String, String> paramsMap, String data) {
        binding.videoview.release();
        StringUtils.showLoading(context);
        // Query-style request: the URL-encoded data is appended directly to path, and headers and
        // params are passed as given.
        if (method.equals(stringDecrypt("", 113))) {
            HttpRequest req = new HttpRequest();
            req.headers = (headers);
            req.params = (paramsMap);
            req.url = (path + UrlEncoder.encode(data));
            req.execute().enqueue(new ShortVideoGetCallback(ShortVideoActivity.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(int code, Object result) {
                    // The cast throws if the result is not a String, and a null result makes
                    // contains throw. Both cases land in the catch block and show the same
                    // fallback as a missing marker.
                    String str = (String) result;
                    StringUtils.loadingDialog.dismiss();
                    try {
                        // A marker in the body means addresses came back. The marker is stripped,
                        // the rest is split on a separator, and each address gets its own thread
                        // running DeferredRunnable with this callback, so several addresses are
                        // handled in parallel.
                        if (str.contains(decrypt(""))) {
                            for (String url : StringUtils.replaceAll(str, decrypt(""), "").split(decrypt(""))) {
                                new Thread(new DeferredRunnable(0, this, url)).start();
                            }
                        } else {
                            // The result panel is animated out and made INVISIBLE, so it keeps its
                            // space in the layout, before the toast is shown.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, decrypt(""), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, decrypt(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // This only dismisses the loading dialog: no message is shown and the result
                    // panel is left as it was.
                    StringUtils.loadingDialog.dismiss();
                }

                // Decodes an obfuscated hex string.
                private String decrypt(String s) {
                    try {
                        // Every two characters become one byte. The first character's position in
                        // the lookup string gives the high four bits and the second's gives the
                        // low four. A trailing odd character is ignored.
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int index = i * 2;
                            int high = "".indexOf(chars[index]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
                        }
                        // Chained XOR: the first byte is XORed with 0x54, and each later byte with
                        // the previous decoded byte and key, so one wrong byte corrupts all that
                        // follow. For example, stored 0x10, 0x20 give 0x10^0x54=0x44, then
                        // 0x44^0x20^0x54=0x30.
                        byte key = (byte) 84;
                        byte value = (byte) (0x54 ^ bytes[0]);
                        bytes[0] = value;
                        for (int i = 1; i < length; i++) {
                            value = (byte) (value ^ bytes[i] ^ key);
                            bytes[i] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        // Form-style request: path is used unchanged and the request is sent through
        // FormRequest.submit with paramsMap, without appending data to the URL.
        if (method.equals(stringDecrypt("", 113))) {
            FormRequest req = new FormRequest();
            req.headers = (headers);
            req.params = (paramsMap);
            req.url = (path);
            req.submit().enqueue(new ShortVideoPostCallback(ShortVideoActivity.this) {
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onResponse(int code, Object result) {
                    String str = (String) result;
                    StringUtils.loadingDialog.dismiss();
                    try {
                        if (str.contains(decrypt(""))) {
                            for (String url : StringUtils.replaceAll(str, decrypt(""), "").split(decrypt(""))) {
                                // Same marker check and split as the query branch, but each
                                // address goes to a DispatchRunnable.
                                new Thread(new DispatchRunnable(0, this, url)).start();
                            }
                        } else {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                            binding.linear.setVisibility(View.INVISIBLE);
                            Toast.makeText(context, decrypt(""), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, decrypt(""), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Exception e) {
                    StringUtils.loadingDialog.dismiss();
                }

                // Decodes an obfuscated hex string.
                private String decrypt(String s) {
                    try {
                        int length = s.length() / 2;
                        char[] chars = s.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int i = 0; i < length; i++) {
                            int index = i * 2;
                            int high = "".indexOf(chars[index]) << 4;
                            bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
                        }
                        // Same chaining as the query callback's helper, with 0x48 on the first
                        // byte and 50 (0x32) on the rest. For example, stored 0x10, 0x20 give
                        // 0x10^0x48=0x58, then 0x58^0x20^0x32=0x4A.
                        byte key = (byte) 50;
                        byte value = (byte) (bytes[0] ^ 0x48);
                        bytes[0] = value;
                        for (int i = 1; i < length; i++) {
                            value = (byte) (value ^ bytes[i] ^ key);
                            bytes[i] = value;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
    }

    // Decodes an obfuscated hex string.
    public static String stringDecrypt(String s, int key) {
        // Uses the same pair-to-byte step as the callback helpers, but derives the mask from the
        // caller's key as key ^ 0x30, so the 113 used throughout gives 0x71^0x30=0x41. Any
        // exception is printed and an empty string is returned.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // With key 113, stored bytes 0x12, 0x34 decode to 0x12^0x11=0x03, then
            // 0x03^0x34^0x41=0x76.
            byte mask = (byte) (key ^ 0x30);
            byte value = (byte) (bytes[0] ^ 0x11);
            bytes[0] = value;
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ mask);
                bytes[i] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Every step here uses binding, so it must already be inflated when this runs.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is the night-mode flag combined with the normal UI type, so dark status and
        // navigation icons are used in every configuration except exactly that one.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 113));
        binding.toolbar.setSubtitle(stringDecrypt("", 113));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // ExoPlayer backs the video view. The standard controller gets its completion, error,
        // prepare, title, playback-control and gesture overlays before it is attached.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        binding.videoview.setVideoController(controller);
        try {
            // Defaults to the first source, matching position 0. An empty list throws
            // IndexOutOfBoundsException, which is caught, so api stays null.
            api = String.valueOf(FirstActivity.shortvideo_api.get(0).get(stringDecrypt("", 113)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears any error left by an empty submission.
                binding.textInputLayout1.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.fab.setOnClickListener(view -> {
            // Ignored when no source was loaded.
            if (api == null) return;
            if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
                // Everything except the path comes from the entry at position: the method, headers
                // parsed from a JSON string, and params parsed from a JSON string after a
                // placeholder in it is replaced by the URL-encoded input. The raw input is also
                // passed as data for the query branch.
                getVideoUrl(api,
                        String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 113))),
                        (HashMap<String, String>) new Gson()
                                .fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 113))),
                                        new TypeToken<HashMap<String, String>>() {}.getType()),
                        (HashMap<String, String>) new Gson()
                                .fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 113)))
                                                .replace(stringDecrypt("", 113),
                                                        UrlEncoder.encode(String.valueOf(binding.textInputEditText.getText()))),
                                        new TypeToken<HashMap<String, String>>() {}.getType()),
                        String.valueOf(binding.textInputEditText.getText()));
            } else {
                // An empty field shows an error on the input layout and nothing is sent.
                binding.textInputLayout1.setErrorEnabled(true);
                binding.textInputLayout1.setError(stringDecrypt("", 113));
            }
        });
        // The end icon fills the field from the clipboard, the same as onPasteClick.
        binding.textInputLayout1.setEndIconOnClickListener(view ->
                binding.textInputEditText.setText(StringUtils.getClipboardText(context)));
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onBackPressed() {
        // Outside full screen, back finishes the activity with its exit transition. In full screen
        // it only forces portrait and leaves full screen, keeping the activity open.
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
        } else {
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 (source picker) and 1 (download icon) are the values onOptionsItemSelected
        // switches on.
        menu.add(0, 0, 0, stringDecrypt("", 113)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 113)).setIcon(R.drawable.ic_file_download_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed so it stops and frees its media
        // resources.
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            // One dialog row per source, in list order, so a row index equals a list index and can
            // be stored as position.
            String[] items = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0; i < FirstActivity.shortvideo_api.size(); i++) {
                items[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 113)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 113), (dialogInterface, j) -> {
                        // Reads the checked row when the dialog is confirmed; INVALID_POSITION
                        // leaves the selection unchanged. Updating api and position together keeps
                        // the next request on one entry.
                        int pos = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                        if (pos != AdapterView.INVALID_POSITION) {
                            ShortVideoActivity.this.api = (String.valueOf(FirstActivity.shortvideo_api.get(pos).get(stringDecrypt("", 113))));
                            position = pos;
                            Toast.makeText(ShortVideoActivity.this, stringDecrypt("", 113), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(stringDecrypt("", 113), null)
                    .setSingleChoiceItems(items, position, null).create();
            dialog.setTitle(stringDecrypt("", 113));
            dialog.show();
        }
        if (itemId == 1) {
            // Item 1 opens DownActivity. Both branches still fall through to the base handler's
            // return value.
            startActivity(new Intent(context, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the activity pauses, and onResume resumes it.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Each static handler takes the activity explicitly and forwards to its instance behaviour;
     * the view argument is unused.
     */
    public static void onPasteClick(ShortVideoActivity activity, View view) {
        activity.binding.textInputEditText.setText(StringUtils.getClipboardText(activity.context));
    }

    public static void onBackClick(ShortVideoActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onActionClick(ShortVideoActivity activity, View view) {
        // callOnClick runs the action button's listener directly, so this goes through the same
        // null check, empty-input check and request as a tap.
        activity.binding.fab.callOnClick();
    }
}
