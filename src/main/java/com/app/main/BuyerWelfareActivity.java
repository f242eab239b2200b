/*
 * Fetches data for a picture when the screen opens and saves the displayed bitmap as a PNG file.
 * initActivity sets up the bars, insets and toolbar, then calls getImage. The ImageLoadTask
 * callback parses the response JSON into a HashMap and posts a BitmapShowTask to the UI thread.
 * onSaveClick starts a SaveImageRunnable on a new thread. saveBitmap, which can be reached through
 * dispatchSaveBitmap, writes a PNG under StorageDirs.getRootDir(), has the media scanner index it,
 * then broadcasts and posts a toast through onMediaScanned. UrlBuilder.loadingDialog is shown
 * before each request or save and dismissed on each completion path of getImage and saveBitmap.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityBuyerWeifareBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.JsonSyntaxException;

import http.DownloadRequest;
import com.google.gson.Gson;
import util.ResponseCallback;
import com.app.main.StorageDirs;
import util.UrlBuilder;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {


    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status bar font and navigation icons are dark unless the configuration's uiMode equals
        // 33, and titleBar pads the toolbar below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        if (getResources().getConfiguration().uiMode != 33) {
            immersionBar.statusBarDarkFont(true);
        } else {
            immersionBar.statusBarDarkFont(false);
        }
        if (getResources().getConfiguration().uiMode != 33) {
            immersionBar.navigationBarDarkIcon(true);
        } else {
            immersionBar.navigationBarDarkIcon(false);
        }
        immersionBar.init();
        ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new OnApplyWindowInsetsListener() {
            @Override
            @NonNull
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
                // Left, top and right padding are 0 dp. Bottom padding is 0 dp plus the system
                // bars' bottom inset, so content clears the navigation bar. Returning CONSUMED
                // keeps the insets from reaching child views.
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F), UrlBuilder.dpToPx(context, 0.0F) + systemBarsInsets.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        });
        binding.toolbar.setTitle(stringDecrypt("", 107));

        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if no action bar is set; the setSupportActionBar call just before
        // ensures one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatchListener(0, this));
        getImage();
        binding.button1.setOnClickListener(new IconClickListener(1, this));
        binding.button2.setOnClickListener(new SaveClickListener(0, this));
    }

    /**
     * 关闭界面
     */
    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 网络请求获取图片
     */
    private void getImage() {
        // Both onResponse and onError dismiss the loading dialog, so it never stays open after the
        // request finishes.
        UrlBuilder.showLoading(context);
        DownloadRequest request = new DownloadRequest();
        request.url = stringDecrypt("", 107);
        request.getHttp().execute(new ImageLoadTask() {
            @Override
            public void onResponse(int msgCode, Object response) {
                // The dialog is closed before parsing so that a bad response still closes it. JSON
                // or null errors are printed and swallowed, and no image update is posted.
                String result = ((String) response);
                UrlBuilder.loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    Type type = new MapTypeToken().getType();
                    HashMap map = (HashMap) gson.fromJson(result, type);
                    // Inside the anonymous callback, this is the ImageLoadTask, not the activity;
                    // BitmapShowTask reaches the activity through the task's outer field.
                    runOnUiThread(new BitmapShowTask(1, this, map));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Exception e) {
                UrlBuilder.loadingDialog.dismiss();
            }
        });
    }


    /**
     * 加载图片
     */
    private void loadImage(View view) {
        getImage();
    }


    /**
     * 图片保存完后显示Toast
     */
    private void showToast(String path) {
        // The message is a decoded prefix followed by UrlBuilder.buildFilePath applied to the
        // saved path and the storage root.
        Toast.makeText(context, stringDecrypt("", 107) + UrlBuilder.buildFilePath(path, StorageDirs.getRootDir(), ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * 媒体扫描完成后发送广播并关闭加载框
     */
    private void onMediaScanned(String path, String newPath, Uri uri) {
        Intent mediaScannerIntent = new Intent(stringDecrypt("", 107));
        mediaScannerIntent.setData(uri);
        context.sendBroadcast(mediaScannerIntent);
        UrlBuilder.loadingDialog.dismiss();
        // The toast is posted with runOnUiThread through UrlTaskRunnable, using the original saved
        // path rather than the scanner's path.
        runOnUiThread(new UrlTaskRunnable(this,path, 1));
    }

    /**
     * 保存图片
     */
    private void onSaveClick(View view) {
        // The loading dialog appears before the background save, and saveBitmap's two exit paths
        // close it again.
        UrlBuilder.showLoading(context);
        new Thread(new SaveImageRunnable(0, this)).start();
    }

    /**
     * 保存获取显示在ImageView上的Bitmap，走文件流保存
     */
    private void saveBitmap() {
        // path stays null unless the PNG is written and flushed. The ImageView's drawable must be
        // a BitmapDrawable, because any other drawable type throws ClassCastException at the cast.
        String path = null;
        FileOutputStream fileOutputStream = null;
        Bitmap fileDrawable = binding.img.getDrawable() == null ? null : ((BitmapDrawable) binding.img.getDrawable()).getBitmap();
        // str3 is the directory segment around the R.string.朵粉 text. str4 is a file name built
        // from the current time in a decoded date pattern, so the timestamp can only be unique
        // down to that pattern's finest field.
        String str3 = stringDecrypt("", 107) + getString(R.string.朵粉) + stringDecrypt("", 107);
        String str4 = stringDecrypt("", 107) + new SimpleDateFormat(stringDecrypt("", 107)).format(new Date()) + stringDecrypt("", 107);
        if (fileDrawable != null) {
            File file = new File(StorageDirs.getRootDir().concat(str3));
            if (!file.exists()) {
                StorageDirs.createDir(StorageDirs.getRootDir().concat(str3));
            }
            File file2 = new File(StorageDirs.getRootDir().concat(str3));
            File file3 = new File(file2, str4);
            try {
                fileOutputStream = new FileOutputStream(file3);
                // PNG is lossless, so the quality value of 100 is ignored by Bitmap.compress.
                fileDrawable.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                path = file3.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, whether or not writing succeeded.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (path != null) {
            // A copy is needed because path is reassigned and so cannot be captured by the lambda.
            String savedPath = path;
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (newPath, uri) -> onMediaScanned(savedPath, newPath, uri));
        } else {
            UrlBuilder.loadingDialog.dismiss();
        }
    }

    /**
     * Uses the same nibble-pair and chained XOR scheme as BrowserActivity.stringDecrypt, but with
     * 74 on the first byte and (94 ^ key) on later bytes.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btArr = new byte[len];
            for (int i = 0; i < len; i++) {
                btArr[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            byte b2 = (byte) (94 ^ key);
            btArr[0] = (byte) ((btArr[0] ^ 74) & 255);
            for (int i2 = 1; i2 < len; i2++) {
                btArr[i2] = (byte) ((btArr[i2] ^ btArr[i2 - 1]) ^ b2);
            }
            return new String(btArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供外部监听器类调用的入口
    public static void dispatchSaveBitmap(BuyerWelfareActivity activity) {
        activity.saveBitmap();
    }

    public static void dispatchCloseClick(BuyerWelfareActivity activity, View view) {
        activity.onCloseClick(view);
    }

    public static void dispatchShowToast(BuyerWelfareActivity activity, String path) {
        activity.showToast(path);
    }

    public static void dispatchSaveClick(BuyerWelfareActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void dispatchLoadImage(BuyerWelfareActivity activity, View view) {
        activity.loadImage(view);
    }

    /** The picture request's callback; BitmapShowTask and BuyerWelfareImageTarget reach the screen through it. */
    public abstract class ImageLoadTask extends ResponseCallback {
        /**
         * Exposes the enclosing activity so that code holding only the callback can reach the
         * screen.
         */
        public final BuyerWelfareActivity outer = BuyerWelfareActivity.this;

        ImageLoadTask() {
            super(1);
        }
    }
}
