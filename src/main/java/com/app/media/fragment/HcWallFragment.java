/*
 * Shows a two-column staggered grid of entries scraped from HTML that an HtmlWebView loads.
 * lazyLoad starts the pull-to-refresh, and its listener calls reloadData to load page 1 of a URL
 * built around the string given to the constructor. The web view then passes the HTML to
 * parseResultData, which ends the refresh, rebuilds listmap from marker-delimited blocks and
 * installs a fresh adapter. The web view and its callback are created in onInitView, which has to
 * run before any reload.
 */
package com.app.media.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.HcWallAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.UrlBuilder;
import web.HtmlWebView;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    private HtmlWebView webView;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private int page = 1;
    /**
     * Text placed in the middle of the request URL, between the decoded prefix and the page
     * segment.
     */
    private String string;

    public HcWallFragment() {}

    public HcWallFragment(String webString) {
        this.string = webString;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // The web view does the page loading, and its results come back only through the HTML
        // callback set below.
        webView = new HtmlWebView(context);
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> reloadData(refreshLayout));
        webView.setHtmlCallback(result -> parseResultData(binding, result));
    }

    @Override
    public void lazyLoad() {
        // Loading waits until lazyLoad; autoRefresh fires the refresh listener, which calls
        // reloadData.
        binding.srl.autoRefresh();
    }

    private void reloadData(RefreshLayout refreshLayout) {
        // The URL is prefix, constructor string, decoded segment, page and decoded suffix, with
        // page always 1 since nothing here advances it.
        page = 1;
        webView.loadUrl(stringDecrypt("", 41) + string + stringDecrypt("", 41) + page + stringDecrypt("", 41));
    }

    private boolean parseResultData(FragmentWallBinding binding, String result) {
        // An empty or null result marks the refresh as failed and leaves the current list and
        // adapter as they are.
        if (TextUtils.isEmpty(result)) binding.srl.finishRefresh(false);
        else {
            binding.srl.finishRefresh(true);
            try {
                // Clearing first makes each result replace the list rather than add to it.
                listmap.clear();
                // Keeps the text after the start marker and splits it into one block per entry.
                String html = UrlBuilder.between(result, stringDecrypt("", 41), "");
                String[] blocks = html.split(stringDecrypt("", 41));
                if (blocks.length != 0) {
                    for (String block : blocks) {
                        HashMap<String, Object> map=new HashMap<>();
                        // Each block gives one map of three values, each cut between a pair of
                        // decoded markers.
                        map.put(stringDecrypt("", 41), UrlBuilder.between(block, stringDecrypt("", 41), stringDecrypt("", 41)));
                        map.put(stringDecrypt("", 41), UrlBuilder.between(block, stringDecrypt("", 41), stringDecrypt("", 41)) );
                        map.put(stringDecrypt("", 41), UrlBuilder.between(block, stringDecrypt("", 41), stringDecrypt("", 41)));
                        listmap.add(map);
                    }
                }
                // 赋予动画效果
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // A new adapter and layout manager are installed for every result instead of
                // notifying the old adapter.
                HcWallAdapter adapter = new HcWallAdapter(listmap);
                adapter.setOnItemClickListener(HcWallFragment::onItemClickData);
                StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // GAP_HANDLING_NONE stops the manager from moving items between the two columns to
                // close gaps.
                stagger.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                binding.rv.setLayoutManager(stagger);
                binding.rv.setItemAnimator(new DefaultItemAnimator());
                binding.rv.setAdapter(adapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // The callback returns true whatever the result.
        return true;
    }

    // Decodes an obfuscated hex string with a rolling XOR key derived from the partition.
    public static String stringDecrypt(final String name, final int partition) {
        // Same decoding as GameFragment.stringDecrypt, but the first byte is XORed with 0x36 and
        // the key is partition ^ 0x67; partition 41, used by every call here, gives 0x4E.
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
            final byte key = (byte) (partition ^ 0x67);
            byte currentKey = (byte) (array[0] ^ 0x36);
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

    private static void onItemClickData(View view, int position, HashMap map) {

    }


    /**
     * Lets other classes restart loading at page 1 on a given fragment.
     */
    public static void reload(HcWallFragment fragment, RefreshLayout refreshLayout) {
        fragment.reloadData(refreshLayout);
    }
}
