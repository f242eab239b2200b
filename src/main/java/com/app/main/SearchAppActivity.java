/*
 * Runs a search screen: when the keyboard's search action fires on a non-empty keyword, it hides
 * the keyboard and starts one of two searches. If the keyword equals a configured value,
 * SearchAppTask runs on a background executor. Otherwise a single-choice dialog lists the entries
 * of FirstActivity.lanzou; the chosen entry's page is fetched, a value is cut out of it, and that
 * value is posted with the keyword as a form request. loadSearchResults follows a similar
 * fetch-extract-post path, storing eight extracted strings in fields before posting them back.
 * Static accessors give callbacks and tasks in other classes access to the private state.
 */
package com.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import listener.SearchAppTask;

import com.app.main.AppActivityRef.UrlBuilder;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {

     /**
      * These string fields stay null until loadSearchResults parses a fetched page; its form
      * request reads them back through the getters, so they must be set before the request is
      * built.
      */
     private String keyword;
    private String token;
    private String folderId;
    private String uploadTime;
    private  String linkType;
    private String userId;
    private String page;
    /**
     * Holds a value extracted from the fetched page, not the raw HTTP response body.
     */
    private String response;
    /**
     * Set only when the user confirms a dialog entry; the source-page callback reads it back
     * through getUrl to build its form URL.
     */
    private String url;
    /**
     * Replaced or read only through setParams and getParams.
     */
    private HashMap<String,Object> params = new HashMap<>();
    /**
     * Cleared at the start of each loadSearchResults run; setResultList can swap in another list,
     * after which later clears act on that list.
     */
    private ArrayList<HashMap<String,Object>> resultList = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> fileList=new ArrayList<>();


    @Override
    public void initActivity(Bundle b) {
        ImmersionBar.with(SearchAppActivity.this)
                .transparentBar()
                .statusBarColor(R.color.customized)
                .transparentNavigationBar()
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33)
                .init();
        binding.back.setOnClickListener(new MenuClickListener(2, this));
        AppActivityRef.UrlBuilder.applyInsets(context, binding.cardOne, 18, 18, 0, 0);
        AppActivityRef.UrlBuilder.applyInsets(context, binding.cardTwo, 24, 24, 24, 24);
        // The search listener is attached only after the bars, back button and card insets are set
        // up.
        initData();
    }



    private void initData() {
        // Returns true only for IME_ACTION_SEARCH, so that action is consumed even when the text
        // is empty; other actions return false and keep their default handling.
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 118));
                    // Hides the keyboard only when the input method is active for this window.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (String.valueOf(binding.searchText.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 118))))) {
                        UrlBuilder.prepare(context);
                        // Each matching search creates its own single-thread executor; shutdown
                        // right after execute lets the one task finish and then ends the thread
                        // instead of leaving it idle.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new SearchAppTask(1, this));
                        executor.shutdown();
                    } else {
                        // Labels are built in list order, so a checked item's index maps straight
                        // back to FirstActivity.lanzou.get(position).
                        String[] lanzou_url_array = new String[FirstActivity.lanzou.size()];
                        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                            lanzou_url_array[i] = String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 118)));
                        }
                        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 118), (chosen, which) -> {
                            // The first item is preselected, so the position is normally 0 or
                            // more; -1 means nothing is checked, and then the dialog closes
                            // without a request.
                            int position = ((AlertDialog) chosen).getListView().getCheckedItemPosition();
                            if (position != -1) {
                                // Stored in the field rather than a local because the callback
                                // below reads it through getUrl.
                                url = String.valueOf(FirstActivity.lanzou.get(position).get(stringDecrypt("", 118)));
                                UrlBuilder.prepare(context);
                                Requests.DownloadRequest downloadRequest = new Requests.DownloadRequest();
                                downloadRequest.url = url;
                                downloadRequest.setHeader(stringDecrypt("", 118), WebSettings.getDefaultUserAgent(context));
                                downloadRequest.getCallbacks().setCallback(new LanzouSearchCallback.SourcePageCallback(SearchAppActivity.this, position) {
                                    @Override
                                    public final void onSuccess(int code, Object response) {
                                        String text = (String) response;
                                        try {
                                            // The page text is cut between two markers; the form
                                            // URL and one parameter are then pieced together from
                                            // slices of the chosen url and of that cut-out body.
                                            String body = UrlBuilder.extract(text, decryptText(""), decryptText(""));
                                            Requests.FormRequest formRequest = new Requests.FormRequest();
                                            formRequest.url = decryptText("") + UrlBuilder.extract(SearchAppActivity.getUrl(SearchAppActivity.this), decryptText(""), decryptText("")) + decryptText("");
                                            formRequest.addParam(decryptText(""), UrlBuilder.extract(body, decryptText(""), decryptText("")));
                                            formRequest.addParam(decryptText(""), String.valueOf(SearchAppActivity.this.binding.searchText.getText()));
                                            formRequest.send().setCallback(new LanzouSearchCallback(this));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Any failure in parsing or building the request goes
                                            // to onError, so the dialog is dismissed instead of
                                            // the error reaching the request layer.
                                            onError(e);
                                        }
                                    }

                                    // Decodes an obfuscated hex string constant with a rolling XOR.
                                    public static String decryptText(String encryptedB64) {
                                        try {
                                            // Each pair of input characters becomes one byte,
                                            // first character as the high nibble and second as the
                                            // low, looked up by position in the lookup string; an
                                            // odd trailing character is dropped.
                                            byte[] data = new byte[(encryptedB64.length() / 2)];
                                            char[] encryptedCharArray = encryptedB64.toCharArray();
                                            for (int i = 0; i < data.length; i++) {
                                                data[i] = (byte) ((((byte) "".indexOf(encryptedCharArray[2 * i])) << 4) | ((byte) "".indexOf(encryptedCharArray[(2 * i) + 1])));
                                            }
                                            // The first byte is XORed with 93; each later byte is
                                            // previous decoded byte XOR raw byte XOR 18, so bytes
                                            // must be decoded in order. For raw 0x10, 0x20 this
                                            // gives 0x10^0x5D = 0x4D, then 0x4D^0x20^0x12 = 0x7F.
                                            byte key = (byte) data[0];
                                            key = (byte) (key ^ 93);
                                            data[0] = (byte) key;
                                            for (int i2 = 1; i2 < data.length; i2++) {
                                                key = (byte) (key ^ ((byte) data[i2]) ^ ((byte) 18));
                                                data[i2] = (byte) key;
                                            }
                                            return new String(data, "");
                                        } catch (Exception esx) {
                                            esx.printStackTrace();
                                            return "";
                                        }
                                    }


                                    @Override
                                    public final void onError(Exception e) {
                                        // The exception is ignored; only a DismissDialogRunnable
                                        // is posted to the UI thread, so views are not touched
                                        // from the callback directly.
                                        runOnUiThread(new DismissDialogRunnable());
                                    }
                                });
                            }
                        }).setNegativeButton(stringDecrypt("", 118), null).setSingleChoiceItems(lanzou_url_array, 0, null).create();
                        dialog.setTitle(stringDecrypt("", 118));
                        dialog.show();

                        // The width is changed after show(), when the window is in place. It is
                        // 90% of the screen width, with integer division done first: 1085 px gives
                        // 1085 / 10 = 108, times 9 = 972.
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
                    }
                }
                return true;
            }
            return false;
        });
    }

    private void goBack(View view) {
        // The View argument is unused; the back press goes through onBackClick to here.
        onBackPressed();
    }


    // Decodes an obfuscated hex string constant with a rolling XOR derived from keySingle.
    public static String stringDecrypt(String encryptedStr, int keySingle) {
        try {
            // The hex pairs become bytes as in the decoders inside the callbacks, so the output
            // has half as many bytes as the input has characters.
            byte[] encryptedBytes = new byte[(encryptedStr.length() / 2)];
            char[] encryptedCharArray = encryptedStr.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                encryptedBytes[i] = (byte) ((((byte) "".indexOf(encryptedCharArray[2 * i])) << 4) | ((byte) "".indexOf(encryptedCharArray[(2 * i) + 1])));
            }
            int length = encryptedBytes.length;
            // Only the low 8 bits of keySingle ^ 12 are kept: for 118 the key is 0x76 ^ 0x0C =
            // 0x7A (122); for 300 it is 300 ^ 12 = 288, cast to byte 32.
            byte key = (byte) (keySingle ^ 12);
            byte data = (byte) encryptedBytes[0];
            // The first byte is XORed with 41; every later byte is previous decoded byte XOR raw
            // byte XOR key, so output depends on all earlier bytes.
            data = (byte) (data ^ 41);
            encryptedBytes[0] = (byte) data;
            for (int i2 = 1; i2 < length; i2++) {
                data = (byte) (data ^ ((byte) encryptedBytes[i2]) ^ ((byte) key));
                encryptedBytes[i2] = (byte) data;
            }
            return new String(encryptedBytes, "");
        } catch (Exception esx) {
            esx.printStackTrace();
            return "";
        }
    }

    /**
     * Static entry point that lets code outside this class start loadSearchResults on an activity
     * instance.
     */
    public static void search(SearchAppActivity searchAppActivity) {
        searchAppActivity.loadSearchResults();
    }

    public static String getUploadTime(SearchAppActivity searchAppActivity) {
        return searchAppActivity.uploadTime;
    }

    public static void setPage(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.page = str;
    }

    public static void setUserId(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.userId = str;
    }
    public static void setResponse(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.response = str;
    }

    public static void setToken(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.token = str;
    }

    public static void setUploadTime(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.uploadTime = str;
    }

    public static void setFolderId(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.folderId = str;
    }

    public static String getPage(SearchAppActivity searchAppActivity) {
        return searchAppActivity.page;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this activity.
     */
    public static ArrayList getResultList(SearchAppActivity searchAppActivity) {
        return searchAppActivity.resultList;
    }

    public static void setResultList(SearchAppActivity searchAppActivity, ArrayList arrayList) {
        searchAppActivity.resultList = arrayList;
    }

    public static String getToken(SearchAppActivity searchAppActivity) {
        return searchAppActivity.token;
    }

    public static void setKeyword(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.keyword = str;
    }

    /**
     * Like getResultList, this hands out the activity's own list; setFileList replaces it
     * outright.
     */
    public static ArrayList getFileList(SearchAppActivity searchAppActivity) {
        return searchAppActivity.fileList;
    }

    public static String getUserId(SearchAppActivity searchAppActivity) {
        return searchAppActivity.userId;
    }

    public static String getKeyword(SearchAppActivity searchAppActivity) {
        return searchAppActivity.keyword;
    }

    public static String getFolderId(SearchAppActivity searchAppActivity) {
        return searchAppActivity.folderId;
    }

    public static String getResponse(SearchAppActivity searchAppActivity) {
        return searchAppActivity.response;
    }

    public static void setParams(SearchAppActivity searchAppActivity, HashMap hashMap) {
        searchAppActivity.params = hashMap;
    }
    /**
     * Static bridge that lets an outside listener run the private goBack.
     */
    public static void onBackClick(SearchAppActivity searchAppActivity, View view) {
        searchAppActivity.goBack(view);
    }

    public static HashMap getParams(SearchAppActivity searchAppActivity) {
        return searchAppActivity.params;
    }

    public static String getLinkType(SearchAppActivity searchAppActivity) {
        return searchAppActivity.linkType;
    }

    public static void setLinkType(SearchAppActivity searchAppActivity, String str) {
        searchAppActivity.linkType = str;
    }

    public static void setFileList(SearchAppActivity searchAppActivity, ArrayList arrayList) {
        searchAppActivity.fileList = arrayList;
    }

    public static String getUrl(SearchAppActivity searchAppActivity) {
        return searchAppActivity.url;
    }

    private void loadSearchResults() {
        // Clearing first keeps results from an earlier search from mixing with this one.
        this.resultList.clear();
        Requests.DownloadRequest downloadRequest = new Requests.DownloadRequest();
        // The page URL comes from the shared config map, and the request is sent with the
        // WebView's default user agent.
        downloadRequest.url = String.valueOf(FirstActivity.config.get(stringDecrypt("", 118)));
        downloadRequest.setHeader(stringDecrypt("", 118), WebSettings.getDefaultUserAgent(context));
        downloadRequest.getCallbacks().setCallback(new SearchAppPageCallback(this) {
            @Override
            public final void onSuccess(int code, Object response) {
                String text = (String) response;
                try {
                    // A body section is cut out of the page, and each field value is cut from it
                    // between marker pairs.
                    String body = UrlBuilder.extract(text, decryptText(""), decryptText(""));
                    SearchAppActivity.setLinkType(SearchAppActivity.this, UrlBuilder.extract(body, decryptText(""), decryptText("")));
                    SearchAppActivity.setFolderId(SearchAppActivity.this, UrlBuilder.extract(body, decryptText(""), decryptText("")));
                    SearchAppActivity.setUserId(SearchAppActivity.this, UrlBuilder.extract(body, decryptText(""), decryptText("")));
                    // Two-stage lookup: a marker is first cut from the body, a suffix is appended,
                    // and the result is used as the start marker in the full page text; page,
                    // token and keyword are found this way.
                    SearchAppActivity.setPage(SearchAppActivity.this, UrlBuilder.extract(text, UrlBuilder.extract(body, decryptText(""), decryptText("")) + decryptText(""), decryptText("")));
                    SearchAppActivity.setResponse(SearchAppActivity.this, UrlBuilder.extract(body, decryptText(""), decryptText("")));
                    SearchAppActivity.setToken(SearchAppActivity.this, UrlBuilder.extract(text, UrlBuilder.extract(body, decryptText(""), decryptText("")) + decryptText(""), decryptText("")));
                    SearchAppActivity.setKeyword(SearchAppActivity.this, UrlBuilder.extract(text, UrlBuilder.extract(body, decryptText(""), decryptText("")) + decryptText(""), decryptText("")));
                    SearchAppActivity.setUploadTime(SearchAppActivity.this, UrlBuilder.extract(body, decryptText(""), decryptText("")));
                    // The form is built only after every setter above has run, because each
                    // parameter is read back through its getter; if an extract throws, no request
                    // is sent.
                    Requests.FormRequest formRequest = new Requests.FormRequest();
                    formRequest.url = decryptText("") + UrlBuilder.extract(String.valueOf(FirstActivity.config.get(decryptText(""))), decryptText(""), decryptText("")) + decryptText("");
                    formRequest.setHeader(decryptText(""), WebSettings.getDefaultUserAgent(SearchAppActivity.this.context));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getLinkType(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getFolderId(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getUserId(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getPage(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getResponse(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getToken(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getKeyword(SearchAppActivity.this));
                    formRequest.addParam(decryptText(""), SearchAppActivity.getUploadTime(SearchAppActivity.this));
                    // The reply is handled by SearchAppResultCallback, which gets this page
                    // callback.
                    formRequest.send().setCallback(new SearchAppResultCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            // Decodes an obfuscated hex string constant with a rolling XOR.
            public static String decryptText(String encryptedB64) {
                try {
                    // The same nibble packing as the other decoders; only the XOR constants
                    // differ.
                    byte[] data = new byte[(encryptedB64.length() / 2)];
                    char[] encryptedCharArray = encryptedB64.toCharArray();
                    for (int i = 0; i < data.length; i++) {
                        data[i] = (byte) ((((byte) "".indexOf(encryptedCharArray[2 * i])) << 4) | ((byte) "".indexOf(encryptedCharArray[(2 * i) + 1])));
                    }
                    // The first byte is XORed with 29, and each later byte is previous decoded
                    // byte XOR raw byte XOR 81; for raw 0x10, 0x20 this gives 0x0D, then
                    // 0x0D^0x20^0x51 = 0x7C.
                    byte key = (byte) data[0];
                    key = (byte) (key ^ 29);
                    data[0] = (byte) key;
                    for (int i2 = 1; i2 < data.length; i2++) {
                        key = (byte) (key ^ ((byte) data[i2]) ^ ((byte) 81));
                        data[i2] = (byte) key;
                    }
                    return new String(data, "");
                } catch (Exception esx) {
                    esx.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onError(Exception e) {
                // As in the dialog path, a failure only posts a DismissDialogRunnable to the UI
                // thread; the exception itself is not used.
                runOnUiThread(new DismissDialogRunnable());
            }
        });
    }
}
