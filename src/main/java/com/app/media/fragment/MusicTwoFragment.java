/*
 * Shows a pageable, searchable music list and keeps a shared MediaPlayer's position in step with a
 * slider. Pull-to-refresh resets to page 1, sends the query, parses the JSON reply into listmap
 * and installs a new adapter. Load-more asks for the next page, appends it to the same listmap and
 * tells the adapter only about the new rows. A self-rescheduling runnable copies the playback
 * position to the slider once a second. The static accessors hand the player, handler, runnable
 * and slider to other code, and onDestroyView stops the ticks before releasing the player.
 */
package com.app.media.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.adapter.MusicTwoAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import http.HttpRequest;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import listener.MusicItemClickListener;
import util.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
	/**
	 * Holds the last page requested. It is reset to 1 on refresh, raised before each load-more,
	 * and lowered again if that request fails.
	 */
	private int pageIndex = 1;
	private MediaPlayer mediaPlayer;
	private String query;
	private Handler handler = new Handler(Looper.myLooper());
	/**
	 * While false, ticks leave the slider alone; setTracking switches it.
	 */
	private boolean isTracking = true;
	private Slider seekBar;
	// Moves the seek bar to the playback position once a second.
	private Runnable runnable = () -> {
		if (mediaPlayer.isPlaying()) {
			long currentPosition = mediaPlayer.getCurrentPosition();
			// seekBar stays null until setSeekBar is called, so it must be set before ticks run
			// during playback.
			if (isTracking) {
				seekBar.setValue((int) currentPosition);
			}
		}
		// Reposts even when nothing is playing, so the loop only stops through removeCallbacks in
		// onDestroyView.
		handler.postDelayed(this.runnable, 1000);
	};

	public MusicTwoFragment() {}

	public MusicTwoFragment(String query) {
		this.query = query;
	}
	private String formatTime(int milliseconds) {
		Date date = new Date(milliseconds);
		SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 81));
		return sdf.format(date);
	}
	// Decodes a hex string, then undoes a chained XOR.
	public static String stringDecrypt(String str, int k) {
		try {
			// Two input characters make one byte, so a trailing odd character is ignored.
			int length = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
			}
			// For k = 81 the key is 0x51 ^ 0x72 = 0x23.
			int key = (byte) (k ^ 0x72);
			bytes[0] ^= 9;
			for (int i = 1; i < length; i++) {
				// bytes[i - 1] has already been decoded by this point, so each byte depends on the
				// decoded byte before it.
				bytes[i] ^= bytes[i - 1] ^ key;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	@Override public void lazyLoad() {
		// Starts the refresh animation, which runs the refresh listener and so loads the first
		// page.
		binding.srl.autoRefresh();
	}
	@Override public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity fragmentActivity) {
		// A large cache keeps row views alive. Load-more later changes it to the list size.
		binding.rv.setItemViewCacheSize(9999);
		mediaPlayer = new MediaPlayer();
		binding.srl.setOnRefreshListener(refreshLayout -> {
			pageIndex = 1;
			HttpRequest request = new HttpRequest();
			request._base_url = stringDecrypt("", 81);
			request.addParam(stringDecrypt("", 81), stringDecrypt("", 81));
			request.addParam(stringDecrypt("", 81), String.valueOf(pageIndex));
			request.addParam(stringDecrypt("", 81), stringDecrypt("", 81));
			request.addParam(stringDecrypt("", 81), query);
			request.build().enqueue(new MusicTwoListCallback(this) {
				@Override public void onRequestSuccess(int whichRequest, Object response) {
					String result = (String) response;
					binding.getRoot().finishRefresh(true);
					try {
						// Replaces the whole list with a new one, and the adapter built below
						// holds that new list.
						listmap = new Gson().fromJson(result, new MusicListTypeToken().getType());
						TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
						MusicTwoAdapter musicTwoAdapter = new MusicTwoAdapter(listmap);
						musicTwoAdapter.setOnItemClickListener(new MusicItemClickListener(this));
						binding.rv.setAdapter(musicTwoAdapter);
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}
				@Override public void onRequestFailed(Exception e) {
					binding.getRoot().finishRefresh(false);
				}
			});
		});
		binding.srl.setOnLoadMoreListener(refreshLayout -> {
			pageIndex++;
			HttpRequest request = new HttpRequest();
			request._base_url = stringDecrypt("", 81);
			request.addParam(stringDecrypt("", 81), stringDecrypt("", 81));
			request.addParam(stringDecrypt("", 81), String.valueOf(pageIndex));
			request.addParam(stringDecrypt("", 81), stringDecrypt("", 81));
			request.addParam(stringDecrypt("", 81), query);
			request.build().enqueue(new RequestCallback(1) {
				@Override public void onRequestSuccess(int whichRequest, Object response) {
					String result = (String) response;
					binding.getRoot().finishLoadMore(true);
					try {
						morelistmap = new Gson().fromJson(result, new MoreMusicListTypeToken().getType());
						// Appends to the list the adapter already holds, so only the new range
						// needs notifying.
						listmap.addAll(morelistmap);
						binding.rv.setItemViewCacheSize(listmap.size());
						RecyclerView.Adapter adapter = binding.rv.getAdapter();
						Objects.requireNonNull(adapter);
						// With 20 old rows and 10 new ones, the size is 30, so the insert starts
						// at index 20 with a count of 10.
						adapter.notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
					} catch (JsonSyntaxException | NullPointerException e) {
						e.printStackTrace();
					}
				}
				@Override public void onRequestFailed(Exception e) {
					// Undoes the increment so that the next load-more asks for the same page
					// again.
					pageIndex--;
					binding.getRoot().finishLoadMore(false);
				}
			});
		});
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Removing the pending tick first stops it from reading the player after release.
		handler.removeCallbacks(runnable);
		mediaPlayer.release();
	}

	public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
		return fragment.mediaPlayer;
	}

	public static Handler getHandler(MusicTwoFragment fragment) {
		return fragment.handler;
	}

	public static Runnable getRunnable(MusicTwoFragment fragment) {
		return fragment.runnable;
	}

	public static Slider getSeekBar(MusicTwoFragment fragment) {
		return fragment.seekBar;
	}

	public static void setSeekBar(MusicTwoFragment fragment, Slider seekBar) {
		fragment.seekBar = seekBar;
	}

	public static void setTracking(MusicTwoFragment fragment, boolean tracking) {
		fragment.isTracking = tracking;
	}
}
