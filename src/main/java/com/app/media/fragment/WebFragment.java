/*
 * Sets up the third tab: title and subtitle from FirstActivity.config, two cards styled through
 * UrlBuilder, and a ViewPager2 with tabs. The first page is ToolFragment, followed by one
 * InformFragment per FirstActivity.inform entry. The inform pages are built on a background
 * thread, and the pager and TabLayoutMediator are attached afterwards on the UI thread. fragments
 * and titles are parallel lists: position i names page i. stringDecrypt turns a hex string and an
 * int key into text.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.FirstActivity;
import com.app.main.SearchActivity;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentThreeBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import util.ClearGlideCacheTask;
import util.UrlBuilder;

public class WebFragment extends BaseFragment<FragmentThreeBinding> {
	
	/**
	 * Indexed together with titles by pager position. Both are filled before setupViewPager runs
	 * and are not changed afterwards.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	public AgentWeb mAgentWeb;

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
		binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 51))));
		binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 51))));
		
		UrlBuilder.apply(context, binding.cardOne, 12, 12, 0, 0);
		UrlBuilder.apply(context, binding.cardTwo, 24, 24, 24, 24);
		
		// Cleared so a repeated onInitView on the same instance does not append a second set of
		// pages.
		titles.clear();
		fragments.clear();
		titles.add(stringDecrypt("", 51));
		fragments.add(new ToolFragment());
		
		// A single-thread executor runs the one task. shutdown lets that task finish and then ends
		// the thread.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(() -> loadInformItems(binding));
		executor.shutdown();

		binding.iconCard.setOnClickListener(view -> handleIconClick(view));
		binding.searchCard.setOnClickListener(view -> startActivity(new Intent(context, SearchActivity.class)));
	}
	
	@Override
	public void lazyLoad() {
	}
	
	private void setupViewPager(FragmentThreeBinding binding) {
		ViewPager2Adapter adapter = new ViewPager2Adapter(context, fragments);
		binding.viewpager.setAdapter(adapter);
		// Keeps up to three pages on each side of the current one alive.
		binding.viewpager.setOffscreenPageLimit(3);
		
		// TabLayoutMediator needs the pager's adapter when attach is called, so it is attached
		// only after setAdapter.
		new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> applyTabTitle(tab, position)).attach();
	}
	
	private void loadInformItems(FragmentThreeBinding binding) {
		// Runs off the UI thread. The pager reads these lists only after the runOnUiThread below.
		for (int i = 0; i < FirstActivity.inform.size(); i++) {
			Bundle args = new Bundle();
			// The entry's value is serialised to a JSON string so it can travel in the fragment's
			// Bundle arguments.
			args.putString(stringDecrypt("", 51), new Gson().toJson(FirstActivity.inform.get(i).get(stringDecrypt("", 51))));
			Fragment fragment = new InformFragment();
			fragment.setArguments(args);
			fragments.add(fragment);
			titles.add(String.valueOf(FirstActivity.inform.get(i).get(stringDecrypt("", 51))));
		}
		context.runOnUiThread(() -> setupViewPager(binding));
	}
	
	private void applyTabTitle(TabLayout.Tab tab, int position) {
		// position matches the index in titles, because each page was added together with its
		// title.
		tab.setText(titles.get(position));
	}
	
	private void handleIconClick(View view) {
		// Each tap starts a new thread for the cache task.
		new Thread(new ClearGlideCacheTask(0, context)).start();
	}
	

	// Decodes a hex string whose bytes are chained together with XOR
	public static String stringDecrypt(String encryptedHex, int key) {
		// Any exception is printed and returns an empty string. This includes input under two
		// characters, which leaves no first byte, and an unsupported charset name.
		try {
			int length = encryptedHex.length() / 2;
			char[] chars = encryptedHex.toCharArray();
			byte[] encrypted = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				// Each pair of characters gives one byte. The first character's position in the
				// lookup string forms the high four bits and the second's the low four. An odd
				// trailing character is ignored.
				int high = "".indexOf(chars[pos]) << 4;
				encrypted[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// Example: key 51 is 0x33, so the mask is 0x33 ^ 0x44 = 0x77.
			byte mask = (byte) (key ^ 0x44);
			// The chain is decoded left to right. The first byte is XORed with 0x16, and each
			// later byte with the previous decoded byte and the mask. For stored bytes a and b the
			// output is a^0x16, then (a^0x16)^b^mask.
			byte prev = (byte) (encrypted[0] ^ 0x16);
			encrypted[0] = prev;
			for (int i = 1; i < length; i++) {
				prev = (byte) (prev ^ encrypted[i] ^ mask);
				encrypted[i] = prev;
			}
			return new String(encrypted, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
