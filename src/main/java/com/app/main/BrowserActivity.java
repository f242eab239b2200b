/*
 * Shows a web page in an AgentWeb view inside binding.scroll, loading the URL and the title from
 * string extras of the launching intent. Every download the WebView reports opens a three-button
 * dialog. One button queues the file with Aria under StorageDirs.getRootDir() and opens
 * DownActivity; the others give the URL to an external app or copy it to the clipboard. A selector
 * layer listing three rows is shown or hidden by swapping iconCard and switchCard. The static
 * dispatch methods let other classes call the private handlers by passing in the activity.
 */
package com.app.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.hmrjk.adapter.SwitchListAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import com.app.main.StorageDirs;
import util.UrlBuilder;

/**
 * 内置浏览器界面
 */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Assigned only in initActivity, so onBackPressed and the download listener depend on
     * initActivity having run first.
     */
    public AgentWeb mAgentWeb;
    /**
     * shouldOverrideUrlLoading returns the superclass result unchanged, so AgentWeb's own link
     * handling still decides how links load.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
    /**
     * The received title is only passed to the superclass; the header text comes from the intent
     * extra set in initActivity.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        /**
         * 在此处获取 Web 标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Status and navigation bars are made transparent with a white status bar; navigation
        // icons are dark unless the configuration's uiMode equals 33.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarColor(R.color.white);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        if (getResources().getConfiguration().uiMode != 33) {
            immersionBar.navigationBarDarkIcon(true);
        } else {
            immersionBar.navigationBarDarkIcon(false);
        }
        immersionBar.init();



        binding.back.setOnClickListener(new MenuClickListener(0, this));

        // UrlBuilder.setCorners gets 18, 18, 0, 0 for cardOne, so only its first two corner
        // arguments are rounded, and 24 on all four for cardTwo.
        UrlBuilder.setCorners(context,binding.cardOne, 18, 18, 0, 0);
        UrlBuilder.setCorners(context,binding.cardTwo, 24, 24, 24, 24);

        binding.title.setText(getIntent().getStringExtra(stringDecrypt("", 28)));

        // The web view fills binding.scroll, and its progress indicator uses R.color.main. DERECT
        // is the library's own spelling. go loads the URL from the intent extra straight away.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.main))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 28)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // A download never starts on its own; it waits for the user's choice in
        // showDownloadDialog.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            showDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
        });




        // name and path must have the same length as the loop bound below, which is 3; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] name = {stringDecrypt("", 28), stringDecrypt("", 28), stringDecrypt("", 28)};
        String[] path = {"", "", ""};

        ArrayList<HashMap<String, Object>> listMap = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 28), name[i]);
            map.put(stringDecrypt("", 28), path[i]);
            listMap.add(map);
        }

        SwitchListAdapter switchListAdapter = new SwitchListAdapter(listMap);
        // The name array is passed to the router so that onSwitchItem can compare the chosen row
        // against it.
        switchListAdapter.setOnItemClickListener(new BrowserEventRouter(0, this, name));
        binding.switchRv.setAdapter(switchListAdapter);

        binding.switchLayout.setOnClickListener(new MainClickListener(0, this));
        binding.iconCard.setOnClickListener(new CardClickListener(0, this));
        initData();
    }

    private void initData() {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is no
        // earlier page.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    /**
     * 返回Activity
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 开始下载流程
     */
    private void startDownload(AlertDialog dialog, String url, String contentDisposition, String mimetype, View view) {
        // The dialog is closed before the task is queued. The save path is the root directory, a
        // decoded segment, the R.string.朵粉 text, another segment and the file name from
        // downloadFileName. The intent extra is stored as the task's extend field.
        dialog.dismiss();
        Aria.download(context)
                .load(url)     //读取下载地址
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 28)))
                .setFilePath(StorageDirs.getRootDir() + stringDecrypt("", 28) + getString(R.string.朵粉) + stringDecrypt("", 28) + downloadFileName(url, contentDisposition, mimetype))    //文件保存路径
                .create();   //启动下载
        // DownActivity opens as soon as the task is created, without waiting for the download to
        // progress.
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * 解析下载文件名，只保留最后一段名称
     */
    private static String downloadFileName(String url, String contentDisposition, String mimetype) {
        // URLUtil.guessFileName picks a name from the URL, Content-Disposition and MIME type. The
        // name is percent-decoded and reduced to its last path segment, so "a%2F..%2Fb.apk"
        // becomes "b.apk". If decoding leaves "", "." or "..", as "x%2F.." does, the last segment
        // of the undecoded guess is used instead, giving "x%2F..". A malformed escape such as a
        // trailing '%' makes URLDecoder throw IllegalArgumentException, and this method does not
        // catch it.
        String guessed = URLUtil.guessFileName(url, contentDisposition, mimetype);
        String fileName = new File(URLDecoder.decode(guessed)).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            return new File(guessed).getName();
        }
        return fileName;
    }

    /**
     * 用外部应用打开Url
     */
    private void openUrl(AlertDialog dialog, String url, View view) {
        // If parsing the URI or starting the intent throws, for example because no app handles it,
        // the stack trace is printed and nothing else happens; the dialog is already closed.
        dialog.dismiss();
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 28));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Url复制到剪切板
     */
    private void copyToClipboard(AlertDialog dialog, String url, View view) {
        dialog.dismiss();
        // The service name comes from stringDecrypt and is cast to ClipboardManager; the toast
        // confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 28));
        ClipData labelClipData = ClipData.newPlainText(stringDecrypt("", 28), url);
        clipboard.setPrimaryClip(labelClipData);
        Toast.makeText(context, stringDecrypt("", 28), Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载弹窗的显示回调，用于设置弹窗的按钮事件监听
     */
    private void onDownloadDialogShow(AlertDialog dialog, String url, String contentDisposition, String mimetype, DialogInterface dialogInterface) {
        // Buttons exist only once the dialog is shown, so they are looked up here. Click listeners
        // set directly on a button replace the dialog's automatic dismissal, which is why each
        // handler calls dialog.dismiss() itself.
        Button button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button1.setOnClickListener(view -> startDownload(dialog, url, contentDisposition, mimetype, view));
        button2.setOnClickListener(view -> openUrl(dialog, url, view));
        button3.setOnClickListener(new DownloadLinkCopyListener(this, dialog, url, 0));
    }

    /**
     * 显示下载弹窗
     */
    private void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Null builder listeners still make all three buttons appear; the real listeners are
        // attached in onDownloadDialogShow.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 28), null)
                .setNegativeButton(stringDecrypt("", 28), null)
                .setNeutralButton(stringDecrypt("", 28), null).create();
        dialog.setTitle(stringDecrypt("", 28));
        dialog.setMessage(stringDecrypt("", 28));
        dialog.setOnShowListener(dialogInterface -> onDownloadDialogShow(dialog, url, contentDisposition, mimetype, dialogInterface));
        dialog.show();
        // The width is changed after show(), once the window has its attributes. Integer division
        // runs first, so a 1080-pixel screen gives 108 * 9 = 972 pixels, and so does 1089.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * 列表项选择
     *
     * @param name     列表名字
     * @param position 列表位置
     */
    private void onSwitchItem(String[] name, View view, HashMap listMap, int position) {
        // Closes the selector the same way hideSwitch does: the layer becomes invisible and
        // switchCard is swapped back for iconCard.
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UrlBuilder.swapCards(binding.getRoot(), binding.switchCard, binding.iconCard);
        name[0].equals(listMap.get(stringDecrypt("", 28)));
        name[1].equals(listMap.get(stringDecrypt("", 28)));
    }

    /**
     * 隐藏选择层
     */
    private void hideSwitch(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UrlBuilder.swapCards(binding.getRoot(), binding.switchCard, binding.iconCard);
    }

    /**
     * 显示选择层
     */
    private void showSwitch(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        // The card arguments are the reverse of hideSwitch, bringing switchCard forward in place
        // of iconCard.
        UrlBuilder.swapCards(binding.getRoot(), binding.iconCard, binding.switchCard);
    }

    /**
     * Takes two characters per output byte, looking each up in the index string, with the first as
     * the high nibble and the second as the low nibble. A trailing odd character is ignored. The
     * first byte is then XORed with 0x14. Each later byte is XORed with the already transformed
     * byte before it and with (1 ^ key). Bytes are turned into text with the named charset. Any
     * exception, such as an empty input reaching btArr[0], prints its trace and returns "".
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] btArr = new byte[len];
            for (int i = 0; i < len; i++) {
                btArr[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            byte b2 = (byte) (1 ^ key);
            btArr[0] = (byte) ((btArr[0] ^ 0x14) & 255);
            for (int i3 = 1; i3 < len; i3++) {
                btArr[i3] = (byte) ((btArr[i3] ^ btArr[i3 - 1]) ^ b2);
            }
            return new String(btArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供外部监听器类调用的入口
    public static void dispatchBackClick(BrowserActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchHideSwitch(BrowserActivity activity, View view) {
        activity.hideSwitch(view);
    }

    public static void dispatchCopyToClipboard(BrowserActivity activity, AlertDialog dialog, String url, View view) {
        activity.copyToClipboard(dialog, url, view);
    }

    public static void dispatchSwitchItem(BrowserActivity activity, String[] name, View view, HashMap listMap, int position) {
        activity.onSwitchItem(name, view, listMap, position);
    }

    public static void dispatchShowSwitch(BrowserActivity activity, View view) {
        activity.showSwitch(view);
    }

}
