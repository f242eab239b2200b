/*
 * Shows a paged list of items fetched over HTTP, with pull-to-refresh and load-more. The response
 * body is cut into item strings and turned into maps for the adapter. lazyLoad triggers the
 * refresh, which builds page 1 and installs a new adapter on listmap. Load-more appends later
 * pages to that same list and notifies the adapter of the inserted range. The page field is shared
 * by both paths.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.VxatAppAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.DownloadRequest;
import listener.VxatAppItemClickListener;
import com.google.gson.JsonSyntaxException;
import util.ResponseCallback;
import util.UrlBuilder;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * Backing list given to the adapter. Refresh clears and refills it, and load-more appends to
     * it, so the adapter always sees the current contents.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recently loaded page, so its size gives the count of newly inserted
     * rows.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Inserted into the request URL between two decoded segments. It is null when the no-argument
     * constructor is used, and concatenation then writes the text "null".
     */
    private final String string;
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it before requesting, and
     * a failed load-more decrements it again.
     */
    private int page = 1;

    public VxatAppFragment() {
        this(null);
    }

    public VxatAppFragment(String string) {
        this.string = string;
    }

    // Decodes a hex-encoded, xor-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            // Each pair of input characters becomes one byte, high nibble first.
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            // The caller's value becomes the chaining key, for example 70 ^ 0x23 = 0x65.
            byte b = (byte) (i ^ 0x23);
            byte b1 = (byte) (bs[0] ^ 0x2e);
            bs[0] = b1;
            // Each output byte is the previous output byte XOR the input byte XOR the key, so
            // every byte depends on all bytes before it.
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle bundle, FragmentVxatAppBinding binding, FragmentActivity activity) {
        // A large view cache keeps rows from being rebound while scrolling. Load-more later resets
        // it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener((srl) -> refreshData(binding, srl));
        binding.srl.setOnLoadMoreListener((srl) -> loadMoreData(binding, srl));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener registered in onInitView, which runs refreshData.
        binding.srl.autoRefresh();
    }

    private void refreshData(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        page = 1;
        DownloadRequest request = new DownloadRequest();
        // URL is a decoded prefix, the string field, a decoded separator and the page number.
        request.url = stringDecrypt("", 70) + string + stringDecrypt("", 70) + page;
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(int i, Object obj) {
                String totalString = (String) obj;
                // The refresh indicator is finished before parsing, so it stops even if parsing
                // throws.
                binding.srl.finishRefresh(true);
                try {
                    listmap.clear();
                    // Extracts an outer section, then an inner section from it, then splits that
                    // into one string per item.
                    String[] items = UrlBuilder.extract(UrlBuilder.extract(totalString, decrypt(""), decrypt("")), decrypt(""), "").split(decrypt(""));
                    if (items.length == 0) return;
                    for (String appString : items) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        // The fourth entry joins two extracted values with a decoded separator.
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")) + decrypt("") + UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        listmap.add(map);
                    }
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A fresh adapter is created on each successful refresh and bound to listmap,
                    // which load-more later mutates in place.
                    VxatAppAdapter adapter = new VxatAppAdapter(listmap);
                    adapter.setOnItemClickListener(new VxatAppItemClickListener(0));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex-encoded, xor-chained string.
            public static String decrypt(String s) {
                try {
                    // Same scheme as stringDecrypt, but with a fixed key of 60 and a first-byte
                    // mask of 0x1b, so the two methods are not interchangeable.
                    int i = s.length() / 2;
                    char[] cs = s.toCharArray();
                    byte[] bs = new byte[i];
                    for (int i1 = 0; i1 < i; i1++) {
                        int i2 = i1 * 2;
                        int i3 = "".indexOf(cs[i2]) << 4;
                        bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                    }
                    byte b = (byte) 60;
                    byte b1 = (byte) (bs[0] ^ 0x1b);
                    bs[0] = b1;
                    for (int i1 = 1; i1 < i; i1++) {
                        b1 = (byte) (b1 ^ bs[i1] ^ b);
                        bs[i1] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Reports an unsuccessful refresh. page stays 1 and the list keeps its current
                // contents.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void loadMoreData(FragmentVxatAppBinding binding, RefreshLayout refreshLayout) {
        // Incremented before the request so the URL carries the next page.
        page++;
        DownloadRequest request = new DownloadRequest();
        request.url = stringDecrypt("", 70) + string + stringDecrypt("", 70) + page;
        request.build().enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(int i, Object obj) {
                String totalString = (String) obj;
                binding.srl.finishLoadMore(true);
                try {
                    // Cleared so it holds only this page's items.
                    morelistmap.clear();
                    String[] items = UrlBuilder.extract(UrlBuilder.extract(totalString, decrypt(""), decrypt("")), decrypt(""), "").split(decrypt(""));
                    if (items.length == 0) return;
                    for (String appString : items) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        map.put(decrypt(""), UrlBuilder.extract(appString, decrypt(""), decrypt("")) + decrypt("") + UrlBuilder.extract(appString, decrypt(""), decrypt("")));
                        morelistmap.add(map);
                    }
                    // Appends the page to the adapter's list. For example, 20 existing rows plus
                    // 10 new rows gives size 30, and the insert starts at 30 - 10 = 20 with a
                    // count of 10.
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    // If no adapter has been set, requireNonNull throws a NullPointerException,
                    // which the catch below handles.
                    Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex-encoded, xor-chained string.
            public static String decrypt(String s) {
                try {
                    // Same scheme again, with a key of 11 and a first-byte mask of 0x2f.
                    int i = s.length() / 2;
                    char[] cs = s.toCharArray();
                    byte[] bs = new byte[i];
                    for (int i1 = 0; i1 < i; i1++) {
                        int i2 = i1 * 2;
                        int i3 = "".indexOf(cs[i2]) << 4;
                        bs[i1] = (byte) ("".indexOf(cs[i2 + 1]) | i3);
                    }
                    byte b = (byte) 11;
                    byte b1 = (byte) (bs[0] ^ 0x2f);
                    bs[0] = b1;
                    for (int i1 = 1; i1 < i; i1++) {
                        b1 = (byte) (b1 ^ bs[i1] ^ b);
                        bs[i1] = b1;
                    }
                    return new String(bs, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Rolls back the increment so the next load-more requests the same page again.
                page--;
                binding.srl.finishLoadMore(false);
            }
        });
    }
}
