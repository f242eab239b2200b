/*
 * Shows a news page with a collapsing toolbar, a header image, two panels swapped by a toggle
 * group and one toolbar action. That action reads an entry of FirstActivity.config and shows a
 * dialog built from it. The dialog's three buttons start an Aria download, copy text to the
 * clipboard, or open an address in another app. The button handlers are attached only once the
 * dialog is showing, and each handler dismisses it. Most labels, keys and addresses come from
 * stringDecrypt.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityNewsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;

import com.google.gson.Gson;
import permission.PermissionUtils;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Opens DownActivity. It serves as the Snackbar action after a download is queued.
     */
    private void openDownloads(View _view) {
        Intent intent1 = new Intent(context, DownActivity.class);
        startActivity(intent1);
    }

    /**
     * The dialog is dismissed first, then the parsed address is handed to whichever app handles
     * the intent action.
     */
    private void openInBrowser(AlertDialog dialog, View _view) {
        dialog.dismiss();
        Uri uri = Uri.parse(stringDecrypt("", 107));
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 107));
        intent.setData(uri);
        startActivity(intent);
    }

    private void copyToClipboard(AlertDialog dialog, View _view) {
        dialog.dismiss();
        // getSystemService returns Object, hence the cast. The clip gets a label and plain text,
        // and a short toast then confirms the copy.
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(stringDecrypt("", 107));
        clipboard.setPrimaryClip(
                android.content.ClipData.newPlainText(stringDecrypt("", 107), stringDecrypt("", 107)));
        Toast.makeText(context, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initActivity(Bundle _savedInstanceState) {

        com.gyf.immersionbar.ImmersionBar mBar = com.gyf.immersionbar.ImmersionBar.with(this);
            mBar.transparentStatusBar();
            // ImmersionBar pads the toolbar by the status bar height, so it does not sit under the
            // transparent status bar.
            mBar.titleBar(binding.toolbar);
        // Dark status bar text is used unless uiMode is exactly 33 (night mode, normal type). The
        // navigation icons below follow the same rule.
        mBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 107));
        binding.toolbar.setSubtitle(stringDecrypt("", 107));
        binding.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Respond to navigation bar click events
                        onBackPressed();
                    }
                });

        try {
            // Every load skips the memory cache but may use the disk cache, and the image fades in
            // over 300 ms. Any exception while building the request is printed, and the screen
            // carries on without the image.
            Glide.with(context)
                    .load(stringDecrypt("", 107))
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(com.bumptech.glide.Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(binding.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener fires on uncheck as well as check. Both branches require isChecked, so the
        // uncheck event of the other button changes nothing. The delayed transition begins before
        // the visibility swap so the swap animates.
        binding.toggle.addOnButtonCheckedListener(
                (group, checkedId, isChecked) -> {
                    if (checkedId == R.id.btn_google && isChecked) {
                        TransitionManager.beginDelayedTransition(
                                binding.getRoot(), new androidx.transition.AutoTransition());
                        binding.linear1.setVisibility(View.VISIBLE);
                        binding.linear2.setVisibility(View.GONE);
                    }
                    if (checkedId == R.id.btn_github && isChecked) {
                        TransitionManager.beginDelayedTransition(
                                binding.getRoot(), new androidx.transition.AutoTransition());
                        binding.linear1.setVisibility(View.GONE);
                        binding.linear2.setVisibility(View.VISIBLE);
                    }
                });
    }

    // Decodes the hex string, then undoes the chained XOR
    public static String stringDecrypt(String data, int eq) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0, k = 0; i < len; i++, k = i * 2) {
                bytes[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
            }
            bytes[0] ^= 0;
            // The first byte is XORed with 0, so it stays as decoded from hex. With eq 107 the
            // chain key is 107 ^ 29 = 118.
            byte sk = (byte) (eq ^ 29);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ sk;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // On failure the stack trace is printed and an empty string is returned instead of an
            // exception.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu _menu) {
        // Group 0, item id 0 and order 0. onOptionsItemSelected matches that id 0, and a
        // show-as-action value of 2 is SHOW_AS_ACTION_ALWAYS.
        _menu.add(0, 0, 0, stringDecrypt("", 107)).setShowAsAction(2);

        return super.onCreateOptionsMenu(_menu);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean onOptionsItemSelected(MenuItem _item) {
        int _id = _item.getItemId();
        if (_id == 0) {
            // This local map shadows the field. The config value goes through a Gson round trip,
            // which yields a typed HashMap used for the dialog title and message.
            HashMap<String, Object> map =
                    (HashMap<String, Object>)
                            new Gson()
                                    .fromJson(
                                            new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 107))),
                                            new TypeToken<HashMap<String, Object>>() {}.getType());
            // The buttons get null listeners here. Their real handlers are set in the show
            // listener, and each handler dismisses the dialog itself.
            MaterialAlertDialogBuilder mat =
                    new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(stringDecrypt("", 107), null)
                            .setNegativeButton(stringDecrypt("", 107), null)
                            .setNeutralButton(stringDecrypt("", 107), null);
            final AlertDialog dialog = mat.create();
            dialog.setTitle(String.valueOf(map.get(stringDecrypt("", 107))));
            dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 107))));
            dialog.setOnShowListener(
                    di -> {
                        // getButton returns null until the dialog is shown, which is why the
                        // buttons are looked up inside the show listener.
                        Button button = ((AlertDialog) di).getButton(AlertDialog.BUTTON_POSITIVE);
                        Button button2 = ((AlertDialog) di).getButton(AlertDialog.BUTTON_NEGATIVE);
                        Button button3 = ((AlertDialog) di).getButton(AlertDialog.BUTTON_NEUTRAL);
                        button.setOnClickListener(
                                v -> {
                                    dialog.dismiss();
                                    // Without the permission, only a request is made and nothing
                                    // downloads; the user must tap again after granting it.
                                    if (!PermissionUtils.isGranted(
                                            context, stringDecrypt("", 107))) {
                                        MainActivity.getPermission(context);
                                    } else {
                                        // Aria's own permission check is skipped because the check
                                        // above already ran. ignoreFilePathOccupy lets it write to
                                        // a path already in use. The file path joins the storage
                                        // root, the app name and the current date in a fixed
                                        // pattern, with separator strings between the parts.
                                        Aria.download(context)
                                                .load(stringDecrypt("", 107))
                                                .ignoreCheckPermissions()
                                                .ignoreFilePathOccupy()
                                                .setExtendField(stringDecrypt("", 107))
                                                .setFilePath(
                                                        StorageDirs.getRootDir()
                                                                + stringDecrypt("", 107)
                                                                + getString(R.string.app_name)
                                                                + stringDecrypt("", 107)
                                                                + new java.text.SimpleDateFormat(stringDecrypt("", 107))
                                                                        .format(new java.util.Date())
                                                                + stringDecrypt("", 107))
                                                .create();
                                        // A duration of 0 is Snackbar.LENGTH_LONG. Its action
                                        // button opens the download list.
                                        com.google.android.material.snackbar.Snackbar snackbar =
                                                com.google.android.material.snackbar.Snackbar.make(
                                                        binding.getRoot(), stringDecrypt("", 107), 0);
                                        snackbar.setAction(
                                                stringDecrypt("", 107), view -> openDownloads(view));
                                        snackbar.show();
                                    }
                                });
                        button2.setOnClickListener(v -> copyToClipboard(dialog, v));
                        button3.setOnClickListener(v -> openInBrowser(dialog, v));
                    });
            dialog.show();
            // Window attributes are read after show() so that the resize below takes effect.
            WindowManager.LayoutParams _wlp = dialog.getWindow().getAttributes();
            // Integer division runs before the multiply, so the width is 90 percent rounded down
            // in steps of ten pixels: 1080 gives 108 * 9 = 972, and 1085 also gives 972.
            _wlp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(_wlp);
        }
        // The superclass result is returned even for item 0, after the dialog is shown.
        return super.onOptionsItemSelected(_item);
    }

    /**
     * These static forwarders reach the private handlers. onDialogButtonClick forwards to
     * copyToClipboard.
     */
    public static void openInBrowser(NewsActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog, view);
    }

    public static void onBackClick(NewsActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onDialogButtonClick(NewsActivity activity, AlertDialog dialog, View view) {
        activity.copyToClipboard(dialog, view);
    }

    public static void openDownloads(NewsActivity activity, View view) {
        activity.openDownloads(view);
    }
}
