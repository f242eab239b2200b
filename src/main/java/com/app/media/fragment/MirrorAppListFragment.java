/*
 * A tab page listing apps from one of several mirror URLs. A refresh runs loadFirstPage: it resets
 * listmap to the top entries, downloads the selected mirror page, scrapes request fields and
 * folder entries from it, then posts a JSON request that AppListHelper parses and appends.
 * Load-more bumps the page counter and reposts the same request for LoadMoreCallback, rolling the
 * counter back on failure. A first-page failure shows the empty layout and moves strposition to
 * the next URL, wrapping to 0, so the next refresh tries another mirror; the choice dialog picks
 * one directly.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.main.R;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.DownloadRequest;
import http.JsonReader;
import util.UrlBuilder;

public class MirrorAppListFragment extends BaseFragment<FragmentAppListBinding> {

    /**
     * Mirror URLs for this tab; null when the framework recreated the fragment with the
     * no-argument constructor.
     */
    private ArrayList<String> urls;
    /**
     * Index of this tab in the library, read only through getPosition.
     */
    private int position;
    /**
     * Request fields scraped from the first page and sent with every list request; page is a
     * decimal string that load-more increments.
     */
    private String title, page, category, forumId, userId, reply, upvote, keyword;
    /**
     * Index into urls of the mirror in use: advanced with wrap-around after a first-page failure
     * and set by the choice dialog.
     */
    private int strposition = 0;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * What the adapter shows: top entries, then folders, then each page's items in load order.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Folder entries scraped from the first page; cleared on each refresh.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    /**
     * Items of the latest first page as AppListHelper parsed them.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    /**
     * map1 and listmap1 hold the latest follow-up reply and its items; LoadMoreCallback uses
     * listmap1's size to find the inserted range.
     */
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    @Override
    public void lazyLoad() {


    }


    /**
     * Lets the framework recreate the fragment; urls stays null, so onInitView skips the automatic
     * refresh.
     */
    public MirrorAppListFragment() {}

    public MirrorAppListFragment(ArrayList<String> urls, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.urls = urls;
        this.position = position;
        this.app_top = app_top;
    }


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding dataBinding, FragmentActivity mActivity) {

        // Keeps up to 9999 item views cached so scrolled rows are kept instead of rebound.
        dataBinding.rv.setItemViewCacheSize(9999);
        dataBinding.srl.setOnRefreshListener(this::refreshList);
        dataBinding.srl.setOnLoadMoreListener(this::loadNextPage);
        // A tab the framework restores has no sources: its pager shows a new tab in its place.
        if (urls != null) dataBinding.srl.autoRefresh();
        dataBinding.sx.setOnClickListener(this::showChoice);
    }

    /**
     * page is incremented before the request and restored by onError below if it fails.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        try {
            // If no first page has set page it is null, and parseInt throws NumberFormatException,
            // which ends the load-more as failed.
            page = String.valueOf(Integer.parseInt(page) + 1);
            DownloadRequest downloadRequest1 = new DownloadRequest();
            downloadRequest1.url = urls.get(strposition);
            downloadRequest1.addHeader(stringDecrypt("", 105), WebSettings.getDefaultUserAgent(requireContext()));
            // The mirror page is fetched again; the scraped text below is discarded and the
            // request reuses the fields the first page stored.
            downloadRequest1.build().execute(new AppListHelper.PageRequest(this) {

                @SuppressLint("NewApi")
                @Override
                public final void onSuccess(int i, Object o) {
                    String info = (String) o;
                    try {
                        // requireContext() 在页面脱离时抛出异常，由下方 catch 处理
                        requireContext();
                        UrlBuilder.textBetween(info, stringDecrypt(""), stringDecrypt(""));
                        JsonReader jsonReader = new JsonReader();
                        // The JSON endpoint is the part of the mirror URL between two markers,
                        // wrapped in a fixed prefix and suffix.
                        jsonReader.url = stringDecrypt("") + UrlBuilder.textBetween(urls.get(strposition), stringDecrypt(""), stringDecrypt("")) + stringDecrypt("");
                        jsonReader.addHeader(stringDecrypt(""), WebSettings.getDefaultUserAgent(context));
                        jsonReader.addParam(stringDecrypt(""), category);
                        jsonReader.addParam(stringDecrypt(""), forumId);
                        jsonReader.addParam(stringDecrypt(""), userId);
                        jsonReader.addParam(stringDecrypt(""), page);
                        jsonReader.addParam(stringDecrypt(""), reply);
                        jsonReader.addParam(stringDecrypt(""), title);
                        jsonReader.addParam(stringDecrypt(""), keyword);
                        jsonReader.addParam(stringDecrypt(""), upvote);
                        // LoadMoreCallback gets this PageRequest as owner, so its failure reaches
                        // onError below.
                        jsonReader.build().execute(new LoadMoreCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same pair-to-byte step as the outer decoder, but with fixed constants.
                public static String stringDecrypt(String encoded) {
                    try {
                        // 每两个字符还原为一个字节
                        int len = encoded.length() / 2;
                        byte[] encryptedBytes = new byte[len];
                        char[] encryptedChars = encoded.toCharArray();
                        for (int i = 0; i < len; i++) {
                            encryptedBytes[i] = (byte) (("".indexOf(encryptedChars[i * 2]) << 4) | "".indexOf(encryptedChars[i * 2 + 1]));
                        }

                        // 解密字节数组
                        byte keyByte = (byte) 108;
                        // Byte 0 is XORed with 16 and each later byte with keyByte 108 and the
                        // previous decoded byte.
                        byte previous = (byte) (encryptedBytes[0] ^ 16);
                        encryptedBytes[0] = previous;
                        for (int i = 1; i < len; i++) {
                            byte current = encryptedBytes[i];
                            byte decryptedValue = (byte) (previous ^ current ^ keyByte);
                            encryptedBytes[i] = decryptedValue;
                            previous = decryptedValue;
                        }

                        // 将字节数组转换为字符串
                        return new String(encryptedBytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // Undoes the increment so a retry asks for the same page: page 3 failing
                    // returns it to 2, and the next load-more asks for 3 again.
                    page = String.valueOf(Integer.parseInt(page) - 1);
                    refreshLayout.finishLoadMore(false);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Resets listmap to the top entries before any request, so they stay first even if the
     * download fails.
     */
    public void loadFirstPage(String url) {
        // 清空列表并加入顶部数据
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        try {
            DownloadRequest downloadRequest = new DownloadRequest();
            downloadRequest.url = urls.get(strposition);
            downloadRequest.addHeader(stringDecrypt("", 105), WebSettings.getDefaultUserAgent(requireContext()));
            downloadRequest.build().execute(new AppListHelper.PageRequest(this) {

                @Override
                public final void onSuccess(int i, Object o) {
                    String info = (String) o;
                    try {
                        // requireContext() 在页面脱离时抛出异常，由下方 catch 处理
                        requireContext();
                        // section is the block holding the request fields; most come from it,
                        // while page, title and keyword are read from the whole page after a label
                        // found in section.
                        String section = UrlBuilder.textBetween(info, stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        category = UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        forumId = UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        userId = UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        requireContext();
                        page = UrlBuilder.textBetween(info, UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt("")) + stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        reply = UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        requireContext();
                        title = UrlBuilder.textBetween(info, UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt("")) + stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        requireContext();
                        keyword = UrlBuilder.textBetween(info, UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt("")) + stringDecrypt(""), stringDecrypt(""));
                        requireContext();
                        upvote = UrlBuilder.textBetween(section, stringDecrypt(""), stringDecrypt(""));
                        // Folder scraping has its own catch so a malformed folder block still lets
                        // the list request below run.
                        try {
                            if (info.contains(stringDecrypt(""))) {
                                String data = UrlBuilder.textBetween(info, stringDecrypt(""), "");
                                String[] array = data.split(stringDecrypt(""));
                                if (array.length != 0) {
                                    // Each piece split from the folder block becomes one map with
                                    // three scraped fields and one fixed field.
                                    for (String item : array) {
                                        HashMap<String, Object> map1 = new HashMap<>();
                                        map1.put(stringDecrypt(""), UrlBuilder.textBetween(item, stringDecrypt(""), stringDecrypt("")));
                                        map1.put(stringDecrypt(""), UrlBuilder.textBetween(item, stringDecrypt(""), stringDecrypt("")));
                                        map1.put(stringDecrypt(""), UrlBuilder.textBetween(item, stringDecrypt(""), stringDecrypt("")));
                                        map1.put(stringDecrypt(""), stringDecrypt(""));
                                        folder.add(map1);
                                    }
                                    // Folders go after the top entries and before the items
                                    // AppListHelper appends.
                                    listmap.addAll(folder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JsonReader jsonReader = new JsonReader();
                        jsonReader.url = stringDecrypt("") + UrlBuilder.textBetween(urls.get(strposition), stringDecrypt(""), stringDecrypt("")) + stringDecrypt("");
                        jsonReader.addHeader(stringDecrypt(""), WebSettings.getDefaultUserAgent(context));
                        jsonReader.addParam(stringDecrypt(""), category);
                        jsonReader.addParam(stringDecrypt(""), forumId);
                        jsonReader.addParam(stringDecrypt(""), userId);
                        jsonReader.addParam(stringDecrypt(""), page);
                        jsonReader.addParam(stringDecrypt(""), reply);
                        jsonReader.addParam(stringDecrypt(""), title);
                        jsonReader.addParam(stringDecrypt(""), keyword);
                        jsonReader.addParam(stringDecrypt(""), upvote);
                        // AppListHelper appends the parsed items and binds the adapter.
                        jsonReader.build().execute(new AppListHelper(this));

                    } catch (Exception e) {
                        // Any scrape failure, including detachment, shows the empty layout and
                        // rotates mirrors: with three URLs, index 2 wraps to 0.
                        e.printStackTrace();
                        binding.srl.finishRefresh(false);
                        binding.layout.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.INVISIBLE);
                        strposition++;
                        if(strposition>=urls.size()){
                            strposition=0;
                        }
                    }
                }

                // Same scheme as the decoder above, with byte 0 XORed with 0x21 and keyByte 78.
                public static String stringDecrypt(String encoded) {
                    try {
                        // 每两个字符还原为一个字节
                        int len = encoded.length() / 2;
                        byte[] encryptedBytes = new byte[len];
                        char[] encryptedChars = encoded.toCharArray();
                        for (int i = 0; i < len; i++) {
                            encryptedBytes[i] = (byte) (("".indexOf(encryptedChars[i * 2]) << 4) | "".indexOf(encryptedChars[i * 2 + 1]));
                        }

                        // 解密字节数组
                        byte keyByte = (byte) 78;
                        byte previous = (byte) (encryptedBytes[0] ^ 0x21);
                        encryptedBytes[0] = previous;
                        for (int i = 1; i < len; i++) {
                            byte current = encryptedBytes[i];
                            byte decryptedValue = (byte) (previous ^ current ^ keyByte);
                            encryptedBytes[i] = decryptedValue;
                            previous = decryptedValue;
                        }

                        // 将字节数组转换为字符串
                        return new String(encryptedBytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // A download failure rotates mirrors like a scrape failure, so the next
                    // refresh tries the next URL.
                    binding.srl.finishRefresh(false);
                    binding.layout.setVisibility(View.VISIBLE);
                    binding.rv.setVisibility(View.INVISIBLE);
                    strposition++;
                    if(strposition>=urls.size()){
                        strposition=0;
                    }
                }
            });
        } catch (Exception e) {
            // Reached when starting the download fails, such as requireContext on a detached
            // fragment; handled the same way.
            e.printStackTrace();
            binding.srl.finishRefresh(false);
            binding.layout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);
            strposition++;
            if(strposition>=urls.size()){
                strposition=0;
            }
        }
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page of the mirror at strposition.
        loadFirstPage(urls.get(strposition));
    }

    private void showChoice(View v) {
        openChoiceDialog(strposition);
    }

    public static String stringDecrypt(String encoded, int key) {
        try {
            // 每两个字符还原为一个字节
            int len = encoded.length() / 2;
            char[] encryptedChars = encoded.toCharArray();
            byte[] encryptedBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(encryptedChars[i * 2]) << 4) | "".indexOf(encryptedChars[i * 2 + 1]));
            }

            // 解密字节数组
            byte keyByte = (byte) (key ^ 0x15);
            byte previous = (byte) (encryptedBytes[0] ^ 0x2d);
            encryptedBytes[0] = previous;
            for (int i = 1; i < len; i++) {
                byte current = encryptedBytes[i];
                // previous is the decoded byte i-1, so each output depends on every byte before
                // it.
                byte decryptedValue = (byte) (previous ^ current ^ keyByte);
                encryptedBytes[i] = decryptedValue;
                previous = decryptedValue;
            }

            // 将字节数组转换为字符串
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            // Any exception is logged and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }

    private void openChoiceDialog(int checked) {
        // One entry per mirror, labelled with a decoded prefix and the 1-based index, so three
        // mirrors show numbers 1 to 3.
        String[] mListItems = new String[urls.size()];
        String[] mListItemsnull = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            mListItems[i] = stringDecrypt("", 105) + (i + 1);
            mListItemsnull[i] = urls.get(i);
        }

        // Not cancelable, so only the two buttons close the dialog; checked preselects the mirror
        // in use.
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 105), (dialogInterface, which) -> {
                    AlertDialog alertDialog = (AlertDialog) dialogInterface;
                    ListView listView = alertDialog.getListView();
                    int checkedPosition = listView.getCheckedItemPosition();
                    // Confirming with nothing selected does nothing.
                    if (checkedPosition != ListView.INVALID_POSITION) {
                        binding.layout.setVisibility(View.GONE);
                        binding.srl.autoRefresh();
                        // strposition is set before autoRefresh(0) so the refresh it starts loads
                        // the chosen mirror.
                        strposition = checkedPosition;
                        binding.srl.autoRefresh(0);
                    }
                })
                .setNegativeButton(stringDecrypt("", 105), (dialogInterface, which) -> dialogInterface.dismiss())
                .setSingleChoiceItems(mListItems, checked, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 105));
        dialog.show();

        Window window = dialog.getWindow();
        // Fails fast if the shown dialog has no window.
        Objects.requireNonNull(window);

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Divides first: a 1080-pixel-wide screen gives 1080 / 10 * 9 = 972.
        params.width = metrics.widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.main_dialog_anim);
    }

    /**
     * Static accessors give the callback classes in this package the private state; the setters
     * replace fields, so readers fetch them again after a parse.
     */
    public static ArrayList getUrls(MirrorAppListFragment fragment) {
        return fragment.urls;
    }

    public static int getStrposition(MirrorAppListFragment fragment) {
        return fragment.strposition;
    }

    public static int getPosition(MirrorAppListFragment fragment) {
        return fragment.position;
    }

    public static HashMap getMap(MirrorAppListFragment fragment) {
        return fragment.map;
    }

    public static void setMap(MirrorAppListFragment fragment, HashMap hashMap) {
        fragment.map = hashMap;
    }

    public static ArrayList getList(MirrorAppListFragment fragment) {
        return fragment.list;
    }

    public static void setList(MirrorAppListFragment fragment, ArrayList arrayList) {
        fragment.list = arrayList;
    }

    public static ArrayList getListmap(MirrorAppListFragment fragment) {
        return fragment.listmap;
    }

    public static HashMap getMap1(MirrorAppListFragment fragment) {
        return fragment.map1;
    }

    public static void setMap1(MirrorAppListFragment fragment, HashMap hashMap) {
        fragment.map1 = hashMap;
    }

    public static ArrayList getListmap1(MirrorAppListFragment fragment) {
        return fragment.listmap1;
    }

    public static void setListmap1(MirrorAppListFragment fragment, ArrayList arrayList) {
        fragment.listmap1 = arrayList;
    }

    /**
     * Starts the same load as pull-to-refresh for callers outside the class.
     */
    public static void onRefreshRequested(MirrorAppListFragment fragment, RefreshLayout refreshLayout) {
        fragment.refreshList(refreshLayout);
    }
}
