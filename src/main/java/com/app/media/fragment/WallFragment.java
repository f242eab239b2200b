/*
 * Shows a paged grid of items fetched over HTTP inside a pull-to-refresh layout. A refresh sets
 * offset to 0, unwraps the JSON reply two levels deep with Gson and installs a fresh adapter. A
 * load-more advances offset by 30, parses the next page the same way, appends it to listmap and
 * signals only the inserted range. secondSource picks one of two parallel paths that differ in
 * adapter, click listener, column count and decoding keys. Load-more needs an earlier successful
 * refresh, because it notifies the adapter that refresh installs.
 */
package com.app.media.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.WallOneAdapter;
import com.app.hmrjk.adapter.WallTwoAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import callback.AppActivityRef;
import http.HttpCall;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import listeners.WallOneItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.DownloadRequest;

public class WallFragment extends BaseFragment<FragmentWallBinding> {

	/**
	 * Reused for each parsed level: first the whole reply, then the nested object the list is read
	 * from.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Items shown in the grid; replaced on refresh and extended on each load-more.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Latest load-more page; its size gives the count and the start of the inserted range.
	 */
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	/**
	 * Item offset sent in the URL, stepping by 30 per page: 0, 30, 60 and so on.
	 */
	private int offset = 0;
	/**
	 * True selects the two-column path, false the three-column one.
	 */
	private boolean secondSource;
	private String string;
	
	/**
	 * Leaves string null and secondSource false, so requests take the three-column path.
	 */
	public WallFragment() {}

	public WallFragment(String string, boolean secondSource) {
		this.string = string;
		this.secondSource = secondSource;
	}

	@Override
	public void lazyLoad() {
		// Triggers the refresh listener set in onInitView, so the first load runs through
		// refreshData.
		binding.srl.autoRefresh();
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState, final FragmentWallBinding binding, FragmentActivity activity) {
		// A large cache keeps bound item views around instead of rebinding them while scrolling.
		binding.rv.setItemViewCacheSize(9999);
		binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
	}

	/**
	 * Loads the first page and replaces the grid; on success it rebuilds the adapter and layout
	 * manager, which drops pages added by load-more.
	 */
	private void refreshData(final FragmentWallBinding binding, final RefreshLayout refreshLayout) {
		offset = 0;
		if (secondSource) {
			DownloadRequest builder = new DownloadRequest();
			// The URL joins decoded fixed segments with string and offset, so with offset 0 the
			// first page is requested.
			builder.url = stringDecrypt("", 96) + string + stringDecrypt("", 96) + offset + stringDecrypt("", 96);
			HttpCall request = builder.build();
			request.enqueue(new AppActivityRef(1) {
				@Override
				public void onResponse(int tag, Object o){
					String _responseString = (String) o;
					// Stopping the spinner before parsing means it ends even when the reply fails
					// to parse.
					binding.srl.finishRefresh(true);
					try {
						// Gson reads an untyped nested value as generic maps and lists, so each
						// level is written back to JSON and parsed again with a concrete type
						// token.
						map = new Gson().fromJson(_responseString,
								new MapTypeTokenThirteen().getType());
						map = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new MapTypeTokenFour().getType());
						// If the key looked up in the previous step was missing, map is null by
						// now and this lookup throws a NullPointerException, which the catch
						// absorbs.
						listmap = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new ListMapTypeTokenTwo().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						WallTwoAdapter adapter = new WallTwoAdapter(listmap);
						adapter.setOnItemClickListener(new listeners.WallTwoItemClickListener(0));
						binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
						binding.rv.setAdapter(adapter);
					} catch (JsonSyntaxException | NullPointerException e) {
						// On malformed JSON or a missing key the trace is printed and the current
						// adapter stays in place.
						e.printStackTrace();
					}
				}

				// Decodes a hex string chained with XOR.
				public static String stringDecrypt(String n) {
					// Each pair of characters becomes one byte from their positions in the digit
					// string, high nibble first; the first byte is XORed with a fixed key and each
					// later byte with the byte decoded before it and a second key, so bytes b0 and
					// b1 give b0^K0, then b1^(b0^K0)^K1. The one-argument calls in onResponse
					// resolve to this version.
					try {
						int arg = n.length() / 2;
						char[] pos = n.toCharArray();
						byte[] data = new byte[arg];
						for (int i = 0; i < arg; i++) {
							data[i] = (byte) ("".indexOf(pos[i * 2]) << 4 | "".indexOf(pos[i * 2 + 1]));
						}
						data[0] ^= (byte) 0x52;
						for (int i = 1; i < arg; i++) {
							data[i] ^= data[i - 1] ^ (byte) 40;
						}
						return new String(data, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "";
				}

				@Override
				public void onFailure(Exception arg0) {
					// Reports failure to the layout; offset is already 0, so nothing needs rolling
					// back.
					binding.srl.finishRefresh(false);
				}
			});
		} else {
			DownloadRequest builder = new DownloadRequest();
			builder.url = stringDecrypt("", 96) + string + stringDecrypt("", 96) + offset + stringDecrypt("", 96);
			HttpCall request = builder.build();
			request.enqueue(new AppActivityRef(1) {
				@Override
				public void onResponse(int tag, Object o){
					String _responseString = (String) o;
					binding.srl.finishRefresh(true);
					try {
						map = new Gson().fromJson(_responseString,
								new MapTypeTokenTwo().getType());
						map = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new MapTypeTokenFive().getType());
						listmap = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new ListMapTypeTokenFive().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						WallOneAdapter adapter = new WallOneAdapter(listmap);
						adapter.setOnItemClickListener(new WallOneItemClickListener(1));
						binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
						binding.rv.setAdapter(adapter);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				// Decodes a hex string chained with XOR.
				public static String stringDecrypt(String n) {
					// Same scheme, with its own pair of keys.
					try {
						int arg = n.length() / 2;
						char[] pos = n.toCharArray();
						byte[] data = new byte[arg];
						for (int i = 0; i < arg; i++) {
							data[i] = (byte) ("".indexOf(pos[i * 2]) << 4 | "".indexOf(pos[i * 2 + 1]));
						}
						data[0] ^= (byte) 0x2b;
						for (int i = 1; i < arg; i++) {
							data[i] ^= data[i - 1] ^ (byte) 51;
						}
						return new String(data, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "";
				}

				@Override
				public void onFailure(Exception arg0) {
					binding.srl.finishRefresh(false);
				}
			});
		}
		
	}

	/**
	 * Requests the page after the last one and appends it to the grid without rebuilding the
	 * adapter.
	 */
	private void loadMoreData(final FragmentWallBinding binding, final RefreshLayout refreshLayout) {
		if (secondSource) {
			// Advanced before the request so the URL asks for the next page; onFailure undoes
			// this.
			offset += 30;
			DownloadRequest builder = new DownloadRequest();
			builder.url = stringDecrypt("", 96) + string + stringDecrypt("", 96) + offset + stringDecrypt("", 96);
			HttpCall request = builder.build();
			request.enqueue(new AppActivityRef(1) {
				@Override
				public void onResponse(int tag, Object o) {
					String _responseString = (String) o;
					binding.srl.finishLoadMore(true);
					try {
						map = new Gson().fromJson(_responseString,
								new MapTypeTokenSix().getType());
						map = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new MapTypeTokenOne().getType());
						listmap1 = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new ListMapTypeTokenOne().getType());
						listmap.addAll(listmap1);
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						// The start is the old size: with 30 items shown and 30 new, items 30 to
						// 59 are announced. With no adapter yet, requireNonNull throws into the
						// catch.
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				// Decodes a hex string chained with XOR.
				public static String stringDecrypt(String n) {
					// Same scheme, with its own pair of keys.
					try {
						int arg = n.length() / 2;
						char[] pos = n.toCharArray();
						byte[] data = new byte[arg];
						for (int i = 0; i < arg; i++) {
							data[i] = (byte) ("".indexOf(pos[i * 2]) << 4 | "".indexOf(pos[i * 2 + 1]));
						}
						data[0] ^= (byte) 0x57;
						for (int i = 1; i < arg; i++) {
							data[i] ^= data[i - 1] ^ (byte) 108;
						}
						return new String(data, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "";
				}

				@Override
				public void onFailure(Exception arg0) {
					// Rolls the offset back so the next load-more asks for the same page again.
					offset -= 30;
					binding.srl.finishLoadMore(false);
				}
			});
		} else {
			offset += 30;
			DownloadRequest builder = new DownloadRequest();
			builder.url = stringDecrypt("", 96) + string + stringDecrypt("", 96) + offset + stringDecrypt("", 96);
			HttpCall request = builder.build();
			request.enqueue(new AppActivityRef(1) {
				@Override
				public void onResponse(int tag, Object o) {
					String _responseString = (String) o;
					binding.srl.finishLoadMore(true);
					try {
						map = new Gson().fromJson(_responseString,
								new MapTypeTokenSeven().getType());
						map = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new MapTypeTokenEight().getType());
						listmap1 = new Gson().fromJson(
								new Gson().toJson(map.get(stringDecrypt(""))),
								new ListMapTypeTokenNine().getType());
						listmap.addAll(listmap1);
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted((listmap.size() - listmap1.size()), listmap1.size());
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}

				// Decodes a hex string chained with XOR.
				public static String stringDecrypt(String n) {
					// Same scheme, with its own pair of keys.
					try {
						int arg = n.length() / 2;
						char[] pos = n.toCharArray();
						byte[] data = new byte[arg];
						for (int i = 0; i < arg; i++) {
							data[i] = (byte) ("".indexOf(pos[i * 2]) << 4 | "".indexOf(pos[i * 2 + 1]));
						}
						data[0] ^= (byte) 0xf;
						for (int i = 1; i < arg; i++) {
							data[i] ^= data[i - 1] ^ (byte) 72;
						}
						return new String(data, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return "";
				}

				@Override
				public void onFailure(Exception arg0) {
					offset -= 30;
					binding.srl.finishLoadMore(false);
				}
			});
		}
		
	}
	
	// Decodes a hex string chained with XOR, keyed by p1.
	public static String stringDecrypt(String n, int p1) {
		// Uses the same hex-and-chain scheme as the nested decoders, but the chaining key is p1
		// XOR 0x6b instead of a constant; each call in this class passes 96.
		try {
			int arg = n.length() / 2;
			char[] pos = n.toCharArray();
			byte[] data = new byte[arg];
			for (int i = 0; i < arg; i++) {
				data[i] = (byte) ("".indexOf(pos[i * 2]) << 4 | "".indexOf(pos[i * 2 + 1]));
			}
			data[0] ^= (byte) 0x78;
			for (int i = 1; i < arg; i++) {
				data[i] ^= data[i - 1] ^ (byte) (p1 ^ 0x6b);
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
