/*
 * Shows a paged list of apps for the keyword given to the constructor. Pull-to-refresh loads
 * offset 0 and load-more loads pageOffset + 20; both go through load, whose callback parses the
 * reply, takes one field as the page of items, and either replaces listmap or appends to it before
 * recording the offset. lazyLoad starts the first refresh.
 */
package com.app.media.fragment;

import static util.AppUtils.decryptString;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.HlxAppAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.DownloadRequest;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import util.ResponseCallback;

/** SearchActivity's app-search tab beside HlxSqAppFragment: the apps found for the keyword, page by page. */
public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    /**
     * Shared with the HlxAppAdapter set in onInitView, so changes show after notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final String string;
    /**
     * Offset of the last page that parsed: after offsets 0 and 20 load, the next load-more asks
     * for 40.
     */
    private int pageOffset = 0;

    public HlxAppFragment() {
        // Leaves the keyword null, which string concatenation puts into the request URL as the
        // text null.
        this(null);
    }

    public HlxAppFragment(String string) {
        this.string = string;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        binding.rv.setAdapter(new HlxAppAdapter(listmap));
        binding.srl.setOnRefreshListener(refreshLayout -> load(0, decryptString("") + string));
        binding.srl.setOnLoadMoreListener(refreshLayout -> load(pageOffset + 20, decryptString("") + (pageOffset + 20) + decryptString("") + string));
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    private void load(int offset, String url) {
        DownloadRequest request = new DownloadRequest();
        request.url = url;
        request.getCall().enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int code, Object response) {
                // Both indicators are finished because the same callback serves refresh and
                // load-more.
                binding.srl.finishRefresh(true);
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) response, new MapTypeTokenSeven().getType());
                    ArrayList<HashMap<String, Object>> page = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new ListMapTypeTokenTen().getType());
                    // Only a refresh clears the list, with an animated transition; load-more pages
                    // append.
                    if (offset == 0) {
                        listmap.clear();
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    }
                    // Set only after a successful parse, so a failed load-more retries the same
                    // offset.
                    pageOffset = offset;
                    listmap.addAll(page);
                    binding.rv.getAdapter().notifyDataSetChanged();
                } catch (JsonSyntaxException | NullPointerException e) {
                    // A bad reply leaves the list and pageOffset unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishRefresh(false);
                binding.srl.finishLoadMore(false);
            }
        });
    }
}
