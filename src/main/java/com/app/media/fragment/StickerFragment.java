/*
 * Shows a list of sticker records in a two-column staggered grid, filled page by page from a
 * remote request. A refresh resets the offset, parses the first page into listmap and builds a new
 * adapter over it, while load-more fetches the next offset and appends to that same list.
 * Load-more relies on an adapter already set by a successful refresh. The offset moves in steps of
 * 100 and is rolled back when a load-more request fails.
 */
package com.app.media.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.StickerAdapter;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.DownloadRequest;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import listeners.StickerItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import util.AppActivityRef;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {
	/**
	 * Appended to every request URL after the offset, so each fragment instance pages its own
	 * category.
	 */
	private String string;
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Offset of the last requested page: 0 after a refresh, then 100, 200 and so on with each
	 * load-more.
	 */
	private int pageOffset = 0;
	
	public StickerFragment() {}
	
	public StickerFragment(String _string) {
		this.string = _string;
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
		binding.rv.setItemViewCacheSize(9999);
		// Pull-down restarts from offset 0, while pull-up asks for the next page.
		binding.srl.setOnRefreshListener(refreshLayout -> refreshStickers(binding, refreshLayout));

		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreStickers(binding, refreshLayout));
	}

	@Override
	public void lazyLoad() {
		// Starting the refresh animation also fires the refresh listener, so the first page loads
		// when the fragment is first shown.
		binding.srl.autoRefresh();
	}
	
	private void refreshStickers(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		pageOffset = 0;
		DownloadRequest request = new DownloadRequest();
		// The URL is built from the current offset and the fragment's string, so the same builder
		// serves both refresh and load-more.
		request.url = stringDecrypt("", 73) + pageOffset + stringDecrypt("", 73) + string;
		request.put(stringDecrypt("", 73), stringDecrypt("", 73));
		request.execute().enqueue(new AppActivityRef(1) {
			@Override
			@SuppressLint("SimpleDateFormat")
			public void onSuccess(int code, Object data) {
				String response = (String) data;
				// The spinner is stopped before parsing, so a malformed response still ends the
				// refresh; the parse error is only logged.
				binding.srl.finishRefresh(true);
				try {
					// listmap is replaced, not cleared, and the new adapter holds this list, which
					// load-more later extends in place.
					listmap = new Gson().fromJson(response, new RefreshListType().getType());
					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					BaseAdapter adapter = new StickerAdapter(listmap);
					adapter.setOnItemClickListener(new StickerItemClickListener(1));
					StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
					sglm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
					binding.rv.addOnScrollListener(new GridScrollListener(sglm));
					binding.rv.setLayoutManager(sglm);
					binding.rv.setItemAnimator(new DefaultItemAnimator());
					binding.rv.setAdapter(adapter);
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
				}
			}
			
			@Override 
			public void onError(Exception error) {
				binding.srl.finishRefresh(false);
			}
		});
	}
	
	
	private void loadMoreStickers(FragmentWallBinding binding, RefreshLayout refreshLayout) {
		pageOffset += 100;
		DownloadRequest request = new DownloadRequest();
		request.url = stringDecrypt("", 73) + pageOffset + stringDecrypt("", 73) + string;
		request.put(stringDecrypt("", 73), stringDecrypt("", 73));
		request.execute().enqueue(new AppActivityRef(1) {
			@Override
			public void onSuccess(int code, Object data) {
				String response = (String) data;
				binding.srl.finishLoadMore(true);
				try {
					listmap1 = new Gson().fromJson(response, new LoadMoreListType().getType());
					TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
					// Appending to listmap changes the adapter's data directly, because the
					// adapter was built on this list.
					listmap.addAll(listmap1);
					// With 100 items already shown and 40 new ones, the list holds 140, and the
					// insert is reported at start 100 with count 40; without an adapter, the
					// exception is caught and logged.
					Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size()-listmap1.size(), listmap1.size());
				} catch (JsonSyntaxException | NullPointerException e) {
					e.printStackTrace();
				}
			}
			
			@Override 
			public void onError(Exception error) {
				pageOffset -= 100;
				binding.srl.finishLoadMore(false);
			}
		});
	}
	

	// Decodes a hex string whose bytes are chained together with XOR
	public static String stringDecrypt(String encryptedHex, int key) {
		try {
			int length = encryptedHex.length() / 2;
			char[] chars = encryptedHex.toCharArray();
			byte[] encrypted = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				int high = "".indexOf(chars[pos]) << 4;
				encrypted[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Each output byte is the previous output byte XORed with the input byte and this
			// key-derived mask, so bytes must be decoded in order from the first.
			byte mask = (byte) (key ^ 0x44);
			byte prev = (byte) (encrypted[0] ^ 0x2e);
			encrypted[0] = prev;
			for (int i = 1; i < length; i++) {
				prev = (byte) (prev ^ encrypted[i] ^ mask);
				encrypted[i] = prev;
			}
			return new String(encrypted, "");
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or charset failure yields an empty string instead of throwing.
			return "";
		}
	}

	/**
	 * Lets code outside the fragment trigger the next page for a given instance, using the same
	 * offset state.
	 */
	public static void loadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
		fragment.loadMoreStickers(binding, refreshLayout);
	}
}
