/*
 * Home tab built from data FirstActivity holds statically: config fills the titles, notice and
 * share text, banner becomes the BannerItem carousel and homeTools the tool grid. Tapping a tool
 * whose type field matches one value opens BrowserActivity with two fields of the item; any other
 * tool is sent as a URI in an intent with a fixed action. The icon card shares a config text
 * through a chooser and the search card opens SearchAppActivity. Every key and literal here comes
 * from stringDecrypt with key 99.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.main.BrowserActivity;
import com.app.main.FirstActivity;
import com.app.main.SearchAppActivity;
import com.app.hmrjk.adapter.BannerAdapter;
import com.app.hmrjk.adapter.HomeToolsAdapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentOneBinding;

import model.BannerItem;
import util.UrlBuilder;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<FragmentOneBinding> {
	// Decodes a hex string, then undoes a chained XOR.
	public static String stringDecrypt(String str, int k) {
		try {
			int length = str.length() / 2;
			char[] chars = str.toCharArray();
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				// Each pair of characters becomes one byte, high nibble first, from their
				// positions in the lookup alphabet; an odd trailing character is dropped.
				bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
			}
			// With k = 99, as every call here passes, key is 0x63 ^ 0x55 = 0x36.
			int key = (byte) (k ^ 0x55);
			bytes[0] ^= 0x71;
			for (int i = 1; i < length; i++) {
				// bytes[i-1] is already decoded, so each output depends on every byte before it.
				bytes[i] ^= bytes[i - 1] ^ key;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			// Any exception while decoding is logged and an empty string is returned.
			e.printStackTrace();
		}
		return "";
	}
	@Override
	public void lazyLoad() {
		// Any exception is logged and the steps after it are skipped, leaving the tools grid or
		// notice unset.
		try {
			ArrayList<BannerItem> banners = new ArrayList<>();
			for (int i = 0; i < FirstActivity.banner.size(); i++) {
				BannerItem item = new BannerItem();
				// String.valueOf turns a missing key into the text null rather than failing.
				item.imageUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 99)));
				item.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 99)));
				item.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 99)));
				item.type = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 99)));
				banners.add(item);
				// The carousel is rebuilt on every pass with the banners so far, so the last pass
				// shows them all.
				binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(banners);
			}
			TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
			HomeToolsAdapter homeToolsAdapter = new HomeToolsAdapter(FirstActivity.homeTools);

			homeToolsAdapter.setOnItemClickListener((view, position, map) -> {
				// The tool's type field picks the path: the matching value opens the in-app
				// browser, any other opens the link externally.
				if (String.valueOf(map.get(stringDecrypt("", 99))).equals(stringDecrypt("", 99))) {
					Intent intent = new Intent(view.getContext(), BrowserActivity.class);
					intent.putExtra(stringDecrypt("", 99), String.valueOf(map.get(stringDecrypt("", 99))));
					intent.putExtra(stringDecrypt("", 99), String.valueOf(map.get(stringDecrypt("", 99))));
					startActivity(intent);
				} else {
					// An exception from parsing or starting the intent, such as no activity
					// handling it, is only logged.
					try {
						Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 99))));
						Intent intent = new Intent();
						intent.setAction(stringDecrypt("", 99));
						intent.setData(uri);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			binding.rv.setAdapter(homeToolsAdapter);
			binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 99))));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads only config; the banner and tools wait for lazyLoad.
	 */
	@Override public void onInitView(final Bundle bundle, FragmentOneBinding binding, FragmentActivity fragmentActivity) {

		binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 99))));
		binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 99))));
		binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 99))));

		// cardOne gets radii 12, 12, 0, 0 and cardTwo 24 on all four, in UrlBuilder's corner
		// order.
		UrlBuilder.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
		UrlBuilder.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		binding.iconCard.setOnClickListener(view -> shareApp(view));
		binding.searchCard.setOnClickListener(view -> openSearch(view));
	}

	private void shareApp(View view) {
		// Action, extra key, MIME type and chooser title are all decoded strings; the extra's
		// value is a config entry.
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 99));
		intent.putExtra(stringDecrypt("", 99), String.valueOf(FirstActivity.config.get(stringDecrypt("", 99))));
		intent.setType(stringDecrypt("", 99));
		startActivity(Intent.createChooser(intent, stringDecrypt("", 99)));
	}

	private void openSearch(View view) {
	startActivity(new Intent(context, SearchAppActivity.class));
	}
}
