/*
 * Shows one short video at a time from a remote endpoint and lets the user refresh it, download
 * it, open it in another app or copy its link. Setting up the activity wires the toolbar, insets
 * and player controller, then calls getVideo, which fetches a JSON body and stores the video link
 * in the shared url field before starting playback. The download dialog's three buttons all read
 * that same url field. Lifecycle callbacks pause, resume and release the player to match the
 * activity.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityRandomBeautiesBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;


import util.ResponseCallback;
import com.app.main.StorageDirs;
import util.StringUtils;

import http.HttpRequest;
import permission.PermissionChecker;
import com.google.gson.reflect.TypeToken;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.CompleteView;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

  /**
   * Last video link read from a successful response, shared by the download, open and copy
   * actions; null until the first fetch succeeds, and a failed fetch leaves the previous value in
   * place.
   */
  private String url;
  private StandardVideoController controller;

  /**
   * 获取短视频
   */
  private void getVideo() {
    // Stops and frees the current playback before the new request, so the old video does not keep
    // playing while the next one loads.
    binding.videoview.release();
    StringUtils.showLoadingDialog(context);
    var request = new HttpRequest();
    request.url = stringDecrypt("", 32);
    request.getCallbacks().addCallback(new ResponseCallback(1) {

      @Override
      public void onSuccess(int code, Object result) {
        String responseBody = (String) result;
        // The loading dialog is closed before parsing, so it still goes away when parsing throws.
        StringUtils.loadDialog.dismiss();
        try {
          var data = new Gson()
            .<HashMap<String, Object>>fromJson(responseBody,
              new TypeToken<HashMap<String, Object>>() {}.getType());
          // The response is read as a flat map and the link is taken from the key that decryptUrl
          // produces; String.valueOf turns a missing key into the text "null" rather than a null
          // reference.
          url = String.valueOf(data.get(decryptUrl()));
          binding.videoview.setUrl(String.valueOf(data.get(decryptUrl())));
          binding.videoview.start();
        } catch (JsonSyntaxException | NullPointerException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Exception e) {
        // On failure only the dialog is closed; the player remains released and url keeps its
        // earlier value.
        StringUtils.loadDialog.dismiss();
      }
    });
  }

  /**
   * 关闭当前页面
   */
  private void finishActivity(View view) {
    finish();
  }

  /**
   * 打开下载页面
   */
  private void openDownloadActivity(View view) {
    startActivity(new Intent(context, DownActivity.class));
  }

  /**
   * 开始下载任务
   */
  private void startDownload(AlertDialog dialog, View view) {
    // Every button handler dismisses the dialog itself, because the buttons' listeners replace the
    // dialog's default auto-dismiss.
    dialog.dismiss();
    if (!PermissionChecker.isGranted(context,
        stringDecrypt("", 32))) {
      // When the permission is missing, a request is made and no download starts; the user has to
      // choose download again after granting it.
      MainActivity.getPermission(context);
    } else {
      // The target path is built by concatenating the storage root, the app name and the current
      // time passed through a SimpleDateFormat.
      Aria.download(context)
          .load(url)
          .ignoreCheckPermissions()
          .ignoreFilePathOccupy()
          .setExtendField(stringDecrypt("", 32))
          .setFilePath(
              StorageDirs.getRootDir() +
                  stringDecrypt("", 32) + getString(R.string.app_name) +
                  stringDecrypt("", 32) +
                  new SimpleDateFormat(stringDecrypt("", 32)).format(new Date()) +
                  stringDecrypt("", 32))
          .create();
      // The Snackbar's action opens DownActivity so the user can follow the queued task.
      final var tip = Snackbar.make(binding.getRoot(), stringDecrypt("", 32),
          Snackbar.LENGTH_LONG);
      tip.setAction(stringDecrypt("", 32), v -> openDownloadActivity(v));
      tip.show();
    }
  }

  /**
   * 以视频链接为数据启动 Intent
   */
  private void startUrlIntent(AlertDialog dialog, View view) {
    dialog.dismiss();
    // The action does nothing until a link has been loaded.
    if (url == null) return;
    var uri = Uri.parse(url);
    var intent = new Intent();
    intent.setAction(stringDecrypt("", 32));
    intent.setData(uri);
    startActivity(intent);
  }

  /**
   * 复制链接到剪贴板
   */
  private void copyUrlToClipboard(AlertDialog dialog, View view) {
    dialog.dismiss();
    final var clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 32));
    final var clipData = ClipData.newPlainText(stringDecrypt("", 32), url);
    clipboardManager.setPrimaryClip(clipData);
    Toast.makeText(context, stringDecrypt("", 32), Toast.LENGTH_SHORT).show();
  }

  /**
   * 解密视频链接在返回数据中的键名
   */
  public static String decryptUrl() {
    // Works on a fixed block of four bytes read from eight hex characters, using the same chained
    // scheme as stringDecrypt but with first-byte mask 47 and key 123; any exception is logged and
    // an empty string is returned.
    try {
      String hexKey = ""; 
      String encrypted = ""; 
      int blockSize = 4;
      byte[] ciphertext = new byte[blockSize];
      for (int i=0; i<blockSize; i++) {
        // Each byte comes from two characters, using each character's position in hexKey as a
        // nibble; for example, positions 3 and 10 give (3<<4)|10 = 58.
        int high=hexKey.indexOf(encrypted.toCharArray()[2*i])<<4;
        ciphertext[i]=(byte)(high|hexKey.indexOf(encrypted.toCharArray()[2*i+1]));
      }
      byte lastCipher=ciphertext[0];
      byte current;
      byte key = (byte)123;
      lastCipher = (byte)(lastCipher ^ 47);
      ciphertext[0] = lastCipher;
      for (int i = 1; i < blockSize; i++) {
        current = ciphertext[i];
        // Each output byte depends on the previous output. For input bytes b0, b1, b2 the results
        // are p0 = b0^47, p1 = p0^b1^123 and p2 = p1^b2^123, so the bytes must be processed in
        // order.
        lastCipher = (byte)(lastCipher ^ current ^ key);
        ciphertext[i] = lastCipher;
      }
      return new String(ciphertext, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * 解密十六进制编码的内置字符串
   */
  public static String stringDecrypt(String string, int key) {
    try {
      String hexKey = ""; 
      String encrypted = string;
      // Two hex characters encode one byte, so an input of length 2n gives n bytes.
      int blockSize = encrypted.length() / 2;
      byte[] ciphertext = new byte[blockSize];
      for (int i=0; i<blockSize; i++) {
        int high=hexKey.indexOf(encrypted.toCharArray()[2*i])<<4;
        ciphertext[i]=(byte)(high|hexKey.indexOf(encrypted.toCharArray()[2*i+1]));
      }
      // The caller's key is mixed with 75 before use; with the key 32 used throughout this class,
      // localKey is 32^75 = 107.
      byte localKey=(byte)(key ^ 75);
      byte lastCipher=ciphertext[0];
      byte current;
      // The first byte is only masked with 70, and every later byte is chained from the previous
      // output and localKey, in the same way as decryptUrl.
      lastCipher = (byte)(lastCipher ^ 70);
      ciphertext[0]=lastCipher;
      for (int i = 1; i < blockSize; i++) {
        current = ciphertext[i];
        lastCipher = (byte)(lastCipher ^ current ^ localKey);
        ciphertext[i] = lastCipher;
      }
      return new String(ciphertext, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
  @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
  @Override
  public void initActivity(Bundle savedInstanceState) {
    var bar = ImmersionBar.with(this);
    bar.transparentStatusBar();
    bar.titleBar(binding.toolbar);
    bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    bar.init();

    ViewCompat.setOnApplyWindowInsetsListener(binding.linear,
        new OnApplyWindowInsetsListener() {
          @NonNull
          @Override
          public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                        @NonNull WindowInsetsCompat insets) {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only the bottom padding is non-zero: it equals the system bar inset, so the content
            // stays above the navigation bar.
            v.setPadding(StringUtils.dpToPx(context, 0), StringUtils.dpToPx(context,
                0),
                StringUtils.dpToPx(context, 0), StringUtils.dpToPx(context, 0)
                    + systemBars.bottom);
            // Returning CONSUMED stops these insets from being passed on to child views.
            return WindowInsetsCompat.CONSUMED;
          }
        });

    binding.toolbar.setTitle(stringDecrypt("", 32));
    setSupportActionBar(binding.toolbar);
    // requireNonNull is used because the action bar was set on the line above.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(
        true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolbar.setNavigationOnClickListener(v -> finishActivity(v));
    // The player factory and controller must be attached before getVideo calls setUrl and start.
    binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
    controller = new StandardVideoController(this);
    controller.addControlComponent(new TitleView(this));
    controller.addControlComponent(new GestureView(this));
    controller.addControlComponent(new PrepareView(this));
    controller.addControlComponent(new ErrorView(this));
    controller.addControlComponent(new VodControlView(this));
    controller.addControlComponent(new CompleteView(this));
    binding.videoview.setVideoController(controller);
    getVideo();
  }

  @Override
  public void onBackPressed() {
    // If the video view reports that it handled back, the activity stays open; otherwise the
    // normal back behaviour finishes it.
    if (!binding.videoview.onBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item ids 0 and 1 are the values that onOptionsItemSelected checks for refresh and download.
    menu.add(0, 0, 0, stringDecrypt("", 32))
        .setIcon(R.drawable.ic_baseline_refresh_24)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(0, 1, 0, stringDecrypt("", 32))
        .setIcon(R.drawable.ic_baseline_file_download_24)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the player when the activity is destroyed, so it does not keep holding media
    // resources.
    binding.videoview.release();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    var id = item.getItemId();
    if (id == 0) {
      getVideo();
    }
    if (id == 1) {
      // The config entry is serialised and parsed again so it can be read as a HashMap whatever
      // type it is stored as.
      var data = new Gson()
        .<HashMap<String, Object>>fromJson(new Gson()
              .toJson(
                  FirstActivity.config.get(stringDecrypt("", 32))),
          new TypeToken<HashMap<String, Object>>() {}.getType());
      // The buttons are created with null listeners and given real handlers in the show listener,
      // where getButton no longer returns null.
      var dialog =
          new MaterialAlertDialogBuilder(context)
              .setPositiveButton(stringDecrypt("", 32), null)
              .setNegativeButton(stringDecrypt("", 32), null)
              .setNeutralButton(stringDecrypt("", 32), null)
              .create();
      dialog.setTitle(String.valueOf(data.get(stringDecrypt("", 32))));
      dialog.setMessage(String.valueOf(data.get(stringDecrypt("", 32))));
      dialog.setOnShowListener(di -> {
        var button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        var buttonA = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        var buttonB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setOnClickListener(v -> startDownload(dialog, v));
        buttonA.setOnClickListener(v -> startUrlIntent(dialog, v));
        buttonB.setOnClickListener(v -> copyUrlToClipboard(dialog, v));
      });
      dialog.show();
      // The width is set after show, so it applies to the dialog's created window; at 1080 px it
      // is (1080/10)*9 = 972, and integer division drops remainders, so 1085 px also gives 972.
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
      dialog.getWindow().setAttributes(params);
    }
    // Both custom ids still fall through to the superclass result.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Playback follows the activity lifecycle: it pauses here and resumes in onResume.
    binding.videoview.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.videoview.resume();
  }

  /**
   * Static forwarders that let code outside the instance call these private handlers on a given
   * activity.
   */
  public static void startDownload(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
    activity.startDownload(dialog, view);
  }

  public static void finishActivity(RandomBeautiesActivity activity, View view) {
    activity.finishActivity(view);
  }

  public static void copyUrl(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
    activity.copyUrlToClipboard(dialog, view);
  }
}
