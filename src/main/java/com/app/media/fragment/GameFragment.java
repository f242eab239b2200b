/*
 * Shows a paged list of entries scraped from a web page. The pull-to-refresh layout calls
 * refreshData for page 1 and loadMoreData for the next page, and each puts the page number into
 * the URL from the fragment arguments and sends it with two headers. Refresh results go to
 * RefreshParseTask on a single-thread executor made for that refresh. Load-more results are cut
 * into blocks here, turned into maps and appended to listmap before BitmapShowTask is posted to
 * the UI thread. Both paths share the page counter, and the keys, markers and header values all
 * come from the decoding helpers.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.main.BitmapShowTask;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMovieBinding;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.RefreshParseTask;
import callbacks.SnackbarActionListener;
import http.DownloadRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.AppActivityRef;
import util.UrlBuilder;

public class GameFragment extends BaseFragment<FragmentMovieBinding> {

    /**
     * URL template read from the arguments; each request replaces a placeholder in it with the
     * current page number, so it has to be set before the first refresh.
     */
    private String url;
    /**
     * Every row fetched so far, in page order; load-more appends to it, and getListmap hands out
     * this same list.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Scratch list for one load-more page, cleared before each parse so only the new rows are
     * appended to listmap.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page of the last request; refresh resets it to 1, load-more increments it first and rolls it
     * back on error, so a failed page is requested again next time.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity context) {
        // A very large cache keeps scrolled-off item views instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(stringDecrypt("", 61));
        }
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
        // Fires the refresh listener with no delay, so the first page loads as soon as the view is
        // set up.
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    private void refreshData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // Restarting at 1 here means the next load-more asks for page 2.
        page = 1;
        // Each refresh builds its own executor: the request runs on it, the parse task is queued
        // on the same thread, and then it is shut down.
        ExecutorService threadPool = Executors.newSingleThreadExecutor();
        threadPool.execute(() -> {
            DownloadRequest downloadRequest = new DownloadRequest();
            // The placeholder becomes the page number, e.g. 1 on refresh or 3 after two successful
            // load-mores.
            downloadRequest.url = url.replace(stringDecrypt("", 61), String.valueOf(page));
            downloadRequest.addHeader(stringDecrypt("", 61), stringDecrypt("", 61));
            downloadRequest.addHeader(stringDecrypt("", 61), stringDecrypt("", 61));
            downloadRequest.build().enqueue(new GamePageCallback(this) {
                @Override
                public void onSuccess(int code, Object result) {
                    String body = (String) result;
                    binding.srl.finishRefresh(true);
                    RefreshParseTask runnable = new RefreshParseTask(this, body, binding);
                    threadPool.execute(runnable);
                    // shutdown lets the parse task already queued finish but takes no new work, so
                    // it has to come after execute.
                    threadPool.shutdown();
                }

                // Decodes an obfuscated hex string with a rolling XOR key.
                public static String decryptString(String s) {
                    // Each pair of characters becomes one byte, the first giving the high four
                    // bits and the second the low four, taken from the character's position in a
                    // lookup string. The first byte is XORed with 0xa and each later byte with the
                    // previous decoded byte and 93, then the bytes become text in a named charset.
                    // A trailing odd character is dropped by the halving, and any exception is
                    // printed and yields an empty string.
                    try {
                        int len = s.length() / 2;
                        char[] charArray = s.toCharArray();
                        byte[] array = new byte[len];
                        for (int i = 0; i < len; i++) {
                            int index = i * 2;
                            int high = "".indexOf(charArray[index]) << 4;
                            array[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
                        }
                        byte key = (byte) 93;
                        byte currentKey = (byte) (array[0] ^ 0xa);
                        array[0] = currentKey;
                        for (int j = 1; j < len; j++) {
                            // Chaining on the decoded previous byte means one wrong input byte
                            // corrupts every byte after it.
                            currentKey = (byte) (currentKey ^ array[j] ^ key);
                            array[j] = currentKey;
                        }
                        return new String(array, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public void onError(Exception e) {
                    binding.srl.finishRefresh(false);
                    // The error path also shuts the executor down, so neither outcome leaves its
                    // thread running.
                    threadPool.shutdown();
                }
            });
        });
    }

    private void loadMoreData(FragmentMovieBinding binding, RefreshLayout refreshLayout) {
        // The counter advances before the URL is built, so the request uses the new page.
        page++;
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.url = url.replace(stringDecrypt("", 61), String.valueOf(page));
        downloadRequest.addHeader(stringDecrypt("", 61), stringDecrypt("", 61));
        downloadRequest.addHeader(stringDecrypt("", 61), stringDecrypt("", 61));
        downloadRequest.build().enqueue(new AppActivityRef(1) {
            @Override
            public void onSuccess(int code, Object result) {
                String body = (String) result;
                binding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    // Narrows the body twice, first to an outer region and then to the list inside
                    // it, before splitting it into one block per entry.
                    String html = UrlBuilder.between(UrlBuilder.between(body, decryptString(""), decryptString("")), decryptString(""), decryptString(""));
                    String[] blocks = html.split(decryptString(""));
                    for (String block : blocks) {
                        // Each block yields one map of three values cut between marker pairs; the
                        // second value is nested twice and has one substring replaced before it is
                        // stored.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(decryptString(""), UrlBuilder.between(block, decryptString(""), decryptString("")));
                        String value = UrlBuilder.between(UrlBuilder.between(block, decryptString(""), decryptString("")), decryptString(""), decryptString("")).replace(decryptString(""), decryptString(""));
                        map.put(decryptString(""), value);
                        map.put(decryptString(""), UrlBuilder.between(UrlBuilder.between(block, decryptString(""), decryptString("")), decryptString(""), decryptString("")));
                        morelistmap.add(map);
                    }
                    // Rows are appended only after the whole page parses, so a failure partway
                    // leaves listmap unchanged.
                    listmap.addAll(morelistmap);
                    // BitmapShowTask goes through runOnUiThread so the list view is updated on the
                    // main thread.
                    context.runOnUiThread(new BitmapShowTask(3, this, binding));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows a long Snackbar with an action and leaves the list
                    // alone; the load was already reported as finished.
                    Snackbar snackbar = Snackbar.make(binding.getRoot(), decryptString(""), Snackbar.LENGTH_LONG);
                    snackbar.setAction(decryptString(""), new SnackbarActionListener(0));
                    snackbar.show();
                }

            }

            // Decodes an obfuscated hex string with a rolling XOR key.
            public static String decryptString(String s) {
                // Same scheme as the refresh callback's helper, but the first byte is XORed with
                // 0x6f and the chained key is 47.
                try {
                    int len = s.length() / 2;
                    char[] charArray = s.toCharArray();
                    byte[] array = new byte[len];
                    for (int i = 0; i < len; i++) {
                        int index = i * 2;
                        int high = "".indexOf(charArray[index]) << 4;
                        array[i] = (byte) ("".indexOf(charArray[index + 1]) | high);
                    }
                    byte key = (byte) 47;
                    byte currentKey = (byte) (array[0] ^ 0x6f);
                    array[0] = currentKey;
                    for (int j = 1; j < len; j++) {
                        currentKey = (byte) (currentKey ^ array[j] ^ key);
                        array[j] = currentKey;
                    }
                    return new String(array, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Exception e) {
                // Undoing the increment keeps page at the last page that loaded.
                page--;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }

    // Decodes an obfuscated hex string with a rolling XOR key derived from the partition.
    public static String stringDecrypt(final String name, final int partition) {
        // Same pair-to-byte scheme as the callback helpers, except the first byte is XORed with
        // 0x72 and the chained key is partition ^ 0x1f; partition 61, used by every call here,
        // gives 0x22.
        try {
            final int len = name.length() / 2;
            final char[] charArray = name.toCharArray();
            final byte[] array = new byte[len];
            for (int i = 0; i < len; ++i) {
                final int index = i * 2;
                final int n2 = "".indexOf(charArray[index]) << 4;
                final String hexStr = "";
                final int index2 = index + 1;
                final int n3 = n2 | hexStr.indexOf(charArray[index2]);
                array[i] = (byte) n3;
            }
            final byte key = (byte) (partition ^ 0x1f);
            byte currentKey = (byte) (array[0] ^ 0x72);
            array[0] = currentKey;
            for (int j = 1; j < len; j++) {
                currentKey = (byte) (currentKey ^ array[j] ^ key);
                array[j] = currentKey;
            }
            return new String(array, "");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns the fragment's own listmap field, so callers read and change the same list the
     * fragment appends to.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(GameFragment fragment) {
        return fragment.listmap;
    }
}
