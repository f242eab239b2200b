/*
 * Loads a paged listing into a pull-to-refresh list in two network steps. The first page is
 * fetched with GET from url, and values cut out of that HTML are kept in fields and sent as form
 * parameters in a POST, whose reply goes to AppListResponseHandler. Load-more repeats the GET,
 * raises page by one and reposts the same stored values, with the reply going to
 * PageResponseHandler. The refresh, load-more and worker objects are built with this fragment, and
 * the static getters and setters at the end give outside code read and write access to its private
 * state.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.main.ActionClickListener;
import com.app.main.RunnableDispatcher;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listener.LoadMoreListener;
import listener.LoadTask;
import listener.RefreshListener;
import net.DownloadRequest;
import net.PostRequest;
import util.UrlBuilder;

/**
 * State lives in instance fields because the request callbacks and the listener objects all work
 * against the same fragment. A load-more run before the first page has set page fails its number
 * parse and ends the load-more as unsuccessful.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Values cut from the first page's HTML. Every POST sends all eight as parameters, and page
     * holds the current page number as decimal text.
     */
    private String link, folderId, uid, page, reply, token, key, upload;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows rebuilt by loadFirstPage: the app_top rows first, then any folder rows. The list is
     * cleared on each first-page load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private String url;
    private int position;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear in listmap on
     * the next first-page load.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    public AppListFragment() {}
    /**
     * position is only stored here and read back through getPosition.
     */
    public AppListFragment(String url, int position, ArrayList<HashMap<String, Object>> app_top){
        this.url = url;
        this.position = position;
        this.app_top = app_top;
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // A cache this large keeps almost every row view once it is built instead of rebinding it
        // on scroll, at a memory cost for long lists.
        binding.rv.setItemViewCacheSize(9999);
        // The fragment and binding are handed to the listeners so they can reach this fragment's
        // state and views.
        binding.srl.setOnRefreshListener(new RefreshListener(0, this, binding));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(0, this, binding));
        binding.sx.setOnClickListener(new ActionClickListener(2, binding));
        // A tab the framework restores has no source: its pager shows a new tab in its place.
        if (url != null) binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }
    /**
     * Clears the three row lists, seeds listmap with app_top, then GETs url. On success it
     * extracts the page values and folder rows, then POSTs those values. The GET callback holds
     * the binding it needs for failure handling.
     */
    private void loadFirstPage(FragmentAppListBinding binding) {
        listmap.clear(); list.clear(); folder.clear();
        listmap.addAll(app_top);
        // The header value is the device WebView's default user agent, so the GET and the later
        // POSTs carry the same user agent string.
        DownloadRequest request = new DownloadRequest(); request.url = url; request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(requireContext()));
        request.prepare().enqueue(new AppListPageCallback(this, binding) {
            @Override
            public final void onSuccess(int statusCode, Object result) {
                String response = (String) result;
                try {
                    // requireContext() stops parsing once the fragment is detached
                    requireContext(); String viewer = UrlBuilder.extract(response, decodeString(""), decodeString("")); requireContext(); link = UrlBuilder.extract(viewer, decodeString(""), decodeString(""));
                    // page, token and key are searched for in the whole response, starting at a
                    // marker read from viewer plus a fixed suffix, so they depend on viewer having
                    // been cut out first.
                    requireContext(); folderId = UrlBuilder.extract(viewer, decodeString(""), decodeString("")); requireContext(); uid = UrlBuilder.extract(viewer, decodeString(""), decodeString("")); requireContext(); requireContext(); page = UrlBuilder.extract(response, UrlBuilder.extract(viewer, decodeString(""), decodeString("")) + decodeString(""), decodeString("")); requireContext(); reply = UrlBuilder.extract(viewer, decodeString(""), decodeString("")); requireContext(); requireContext(); token = UrlBuilder.extract(response, UrlBuilder.extract(viewer, decodeString(""), decodeString("")) + decodeString(""), decodeString(""));
                    requireContext(); requireContext(); key = UrlBuilder.extract(response, UrlBuilder.extract(viewer, decodeString(""), decodeString("")) + decodeString(""), decodeString("")); requireContext(); upload = UrlBuilder.extract(viewer, decodeString(""), decodeString(""));
                    // Folder parsing has its own catch, so a failure here still lets the POST
                    // below run with the values already extracted.
                    try {
                        if (response.contains(decodeString(""))) {
                            String popular = UrlBuilder.extract(response, decodeString(""), ""); String[] topFolder = popular.split(decodeString(""));
                            if (topFolder.length != 0) {
                                for (String folders : topFolder) {
                                    // Each folder entry becomes a row map with three values cut
                                    // from the entry and a fourth fixed value. The rows are
                                    // appended after the app_top rows in listmap.
                                    HashMap<String, Object> too = new HashMap<>(); too.put(decodeString(""), UrlBuilder.extract(folders, decodeString(""), decodeString(""))); too.put(decodeString(""), UrlBuilder.extract(folders, decodeString(""), decodeString("")));
                                    too.put(decodeString(""), UrlBuilder.extract(folders, decodeString(""), decodeString(""))); too.put(decodeString(""), decodeString(""));
                                    folder.add(too);
                                }
                                listmap.addAll(folder);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The POST address is built from a piece of url between two markers, with a
                    // fixed prefix and suffix around it. Its reply is handed to
                    // AppListResponseHandler.
                    PostRequest post = new PostRequest();
                    post.url = decodeString("") + UrlBuilder.extract(url, decodeString(""), decodeString("")) + decodeString("");
                    post.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(AppListFragment.this.context)); post.addParam(decodeString(""), link); post.addParam(decodeString(""), folderId); post.addParam(decodeString(""), uid); post.addParam(decodeString(""), page); post.addParam(decodeString(""), reply); post.addParam(decodeString(""), token); post.addParam(decodeString(""), key);post.addParam(decodeString(""), upload);
                    post.build().enqueue(new AppListResponseHandler(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reads the input two characters at a time, taking each character's position in the
            // lookup string as a high and low nibble. It then undoes a chained XOR on the bytes
            // and returns the text, or returns an empty result after printing the error.
            public static String decodeString(String encoded) {
                try {
                    String base16 = "";
                    int half = encoded.length() / 2;
                    char[] buffer = encoded.toCharArray();
                    byte[] b = new byte[half];
                    for (int i = 0; i < half; i++) {
                        int d1 = base16.indexOf(buffer[i * 2]) << 4;
                        int d2 = base16.indexOf(buffer[i * 2 + 1]);
                        b[i] = (byte) (d1 | d2);
                    }
                    byte k = (byte) 2;
                    b[0] = (byte) ( b[0] ^ 0x39 );
                    // Each byte is XORed with the byte before it, which has already been decoded,
                    // and with k. For example, raw bytes 0x10, 0x20 give 0x10^0x39 = 0x29, then
                    // 0x20^0x29^0x02 = 0x0B.
                    for (int i = 1; i < half; i++) {
                        b[i] = (byte) ( b[i] ^ b[i - 1] ^ k );
                    }
                    return new String(b, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // The failure handling goes through runOnUiThread so that RunnableDispatcher
                // touches the views on the main thread.
                AppListFragment.this.context.runOnUiThread(new RunnableDispatcher(1, binding));
            }
        });
    }
    /**
     * Raises page by one before the GET, then reposts the stored first-page values with the new
     * page number. If the request fails, the increment is undone.
     */
    private void appendNextPage(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // For example, page "3" becomes "4" here. Integer.parseInt throws
            // NumberFormatException if page is null or not a number, which the outer catch
            // handles.
            page = String.valueOf(Integer.parseInt(page) + 1);
            DownloadRequest request = new DownloadRequest();
            request.url = url;
            request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(requireContext()));
            request.prepare().enqueue(new AppListPageCallback(this, binding) {
                @SuppressLint("NewApi")
                @Override
                public final void onSuccess(int statusCode, Object result) {
                    String response = (String) result;
                    try {
                        requireContext();
                        String viewer = UrlBuilder.extract(response, decodeString(""), decodeString(""));
                        PostRequest post = new PostRequest();
                        post.url = decodeString("") + UrlBuilder.extract(url, decodeString(""), decodeString("")) + decodeString("");
                        post.addHeader(decodeString(""), WebSettings.getDefaultUserAgent(AppListFragment.this.context));
                        post.addParam(decodeString(""), link);post.addParam(decodeString(""), folderId);post.addParam(decodeString(""), uid);post.addParam(decodeString(""), page);post.addParam(decodeString(""), reply);post.addParam(decodeString(""), token); post.addParam(decodeString(""), key);post.addParam(decodeString(""), upload);
                        // The same eight parameters as the first-page POST, with the raised page
                        // value, but the reply goes to PageResponseHandler.
                        post.build().enqueue(new PageResponseHandler(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Uses the same scheme as the first-page decoder, with 0x4B for the first byte and
                // 17 as the chain key.
                public static String decodeString(String encoded) {
                    try {
                        String base16 = "";
                        int half = encoded.length() / 2;
                        char[] buffer = encoded.toCharArray();
                        byte[] b = new byte[half];
                        for (int i = 0; i < half; i++) {
                            int d1 = base16.indexOf(buffer[i * 2]) << 4;
                            int d2 = base16.indexOf(buffer[i * 2 + 1]);
                            b[i] = (byte) (d1 | d2);
                        }
                        byte k = (byte) 17;
                        b[0] = (byte) ( b[0] ^ 0x4B );
                        for (int i = 1; i < half; i++) {
                            b[i] = (byte) ( b[i] ^ b[i - 1] ^ k );
                        }
                        return new String(b, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    // Rolls page back so the next load-more asks for the same page again: "4"
                    // returns to "3".
                    page = String.valueOf(Integer.parseInt(page) - 1);
                    binding.srl.finishLoadMore(false);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Ends the load-more as unsuccessful on the main thread, so the footer does not stay
            // in its loading state.
            context.runOnUiThread(() -> binding.srl.finishLoadMore(false));
        }
    }
    /**
     * Runs a LoadTask off the calling thread on a new single-thread executor. Calling shutdown
     * right after execute still lets that task finish, and then lets the thread end, so each call
     * uses its own executor.
     */
    private void executeLoadTask(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Runnable task = new LoadTask(0, this, binding);
        executor.execute(task);
        executor.shutdown();
    }
    /**
     * Hides the overlay layout and starts a refresh at once.
     */
    private static void hideLayout(FragmentAppListBinding binding, View view) {
        binding.layout.setVisibility(View.GONE);
        binding.srl.autoRefresh();
    }
    /**
     * Works like decodeString, but its chain key comes from s. With s = 55 (0x37), k = 0x37 ^ 0x3E
     * = 0x09. The first byte is XORed with 0x51.
     */
    public static String stringDecrypt(String encoded, int s) {
        try {
            String base16 = "";
            int strLen = encoded.length();
            byte[] b = new byte[strLen / 2];
            char[] buffer = encoded.toCharArray();
            // i counts output bytes while i2 steps two input characters at a time. An odd-length
            // input drops its last character.
            for (int i = 0, i2 = 0, d1, d2; i < b.length; i2 += 2) {
                d1 = base16.indexOf(buffer[i2]) << 4;
                d2 = base16.indexOf(buffer[i2 + 1]);
                b[i++] = (byte) (d1 | d2);
            }
            byte k = (byte) ( s ^ 0x3E );
            b[0] = (byte) ( b[0] ^ 0x51 );
            for (int i = 1; i < b.length; i++) {
                byte c = b[i];
                b[i] = (byte) ( c ^ b[i - 1] ^ k );
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * The static accessors below expose the fragment's private fields to other classes. The
     * setters replace the stored reference or value.
     */
    public static String getK(AppListFragment fragment) {
        return fragment.key;
    }
    public static void setUp(AppListFragment fragment, String s) {
        fragment.upload = s;
    }
    public static void hideLayoutAndRefresh(FragmentAppListBinding binding, View view) {
        hideLayout(binding, view);
    }
    public static void setUid(AppListFragment fragment, String s) {
        fragment.uid = s;
    }
    public static ArrayList getList(AppListFragment fragment) {
        return fragment.list;
    }
    public static void runLoadTask(AppListFragment fragment, FragmentAppListBinding binding, SmartRefreshLayout refreshLayout) {
        fragment.executeLoadTask(binding, refreshLayout);
    }
    public static String getT(AppListFragment fragment) {
        return fragment.token;
    }
    public static String getLx(AppListFragment fragment) {
        return fragment.link;
    }
    /**
     * Replaces the list object itself, so getList and later clears act on the new list, while
     * earlier holders of the old list keep that one.
     */
    public static void setList(AppListFragment fragment, ArrayList arrayList) {
        fragment.list = arrayList;
    }
    public static void setFid(AppListFragment fragment, String s) {
        fragment.folderId = s;
    }
    public static void setPg(AppListFragment fragment, String s) {
        // appendNextPage parses this value as an integer, so a value that is not a number makes
        // the next load-more fail at once.
        fragment.page = s;
    }
    public static int getPosition(AppListFragment fragment) {
        return fragment.position;
    }
    public static ArrayList getListmap1(AppListFragment fragment) {
        return fragment.listmap1;
    }
    public static void setMap(AppListFragment fragment, HashMap hashMap) {
        fragment.map = hashMap;
    }
    public static String getUrl(AppListFragment fragment) {
        return fragment.url;
    }
    public static void setMap1(AppListFragment fragment, HashMap hashMap) {
        fragment.map1 = hashMap;
    }
    public static void setT(AppListFragment fragment, String s) {
        fragment.token = s;
    }
    public static String getFid(AppListFragment fragment) {
        return fragment.folderId;
    }
    public static void setRep(AppListFragment fragment, String s) {
        fragment.reply = s;
    }
    public static String getRep(AppListFragment fragment) {
        return fragment.reply;
    }
    public static String getPg(AppListFragment fragment) {
        return fragment.page;
    }
    public static void setK(AppListFragment fragment, String s) {
        fragment.key = s;
    }
    /**
     * Lets outside classes start a first-page load on this fragment.
     */
    public static void invokeLoadList(AppListFragment fragment, FragmentAppListBinding binding) {
        fragment.loadFirstPage(binding);
    }
    public static ArrayList getFolder(AppListFragment fragment) {
        return fragment.folder;
    }
    /**
     * Lets outside classes start a next-page load on this fragment.
     */
    public static void loadNextPage(AppListFragment fragment, FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        fragment.appendNextPage(binding, refreshLayout);
    }
    public static HashMap getMap1(AppListFragment fragment) {
        return fragment.map1;
    }
    public static ArrayList getListmap(AppListFragment fragment) {
        return fragment.listmap;
    }
    public static String getUp(AppListFragment fragment) {
        return fragment.upload;
    }
    public static String getUid(AppListFragment fragment) {
        return fragment.uid;
    }
    public static HashMap getMap(AppListFragment fragment) {
        return fragment.map;
    }
    public static void setListmap1(AppListFragment fragment, ArrayList arrayList) {
        fragment.listmap1 = arrayList;
    }
    public static void setLx(AppListFragment fragment, String s) {
        fragment.link = s;
    }
}
