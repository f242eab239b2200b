/*
 * Shows one swipeable tab per entry of the shared FirstActivity.lanzou list. initActivity styles
 * the system bars, wires the back button and rounds the two cards, then calls initData. initData
 * turns each entry into an AppListFragment and a tab title at the same index. The fragments feed a
 * ViewPager2Adapter, and a TabLayoutMediator reads the titles by position, so mFragments and
 * titles must stay the same length and order.
 */
package com.app.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityLanzouBinding;
import com.app.media.fragment.AppListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import utils.Utils;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {

    private ViewPager2Adapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void initData() {
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // For entry i the fragment gets a label, the index i and a list. The list comes from a
            // Gson round trip that serialises the entry's value and parses it back as
            // ArrayList<HashMap<String, Object>>, so the fragment always receives a newly built
            // typed list, with JSON numbers arriving as Double.
            mFragments.add(
                    new AppListFragment(
                            String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",49))),
                            i,
                            (ArrayList<HashMap<String, Object>>)
                                    new Gson()
                                            .fromJson(
                                                    new Gson()
                                                            .toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",49))),
                                                    new TypeToken<ArrayList<HashMap<String, Object>>>() {}
                                                            .getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",49))));
        }
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // ViewPager2 rejects a limit of 0, so an empty list still passes 1. Otherwise every page
        // stays alive: 5 tabs give a limit of 5.
        binding.viewpager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
        // attach() needs an adapter already set on the ViewPager2, which is why this follows
        // setAdapter.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> bindTabTitle(tab, position)).attach();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    // Decodes the hex string, then undoes the chained XOR
    public static String stringDecrypt(String data, int eq) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            // Each pair of characters makes one byte: the first character's position in the
            // alphabet is the high nibble and the second's is the low nibble. An odd trailing
            // character is dropped because len rounds down.
            for (int i = 0, k = 0; i < len; i++, k = i * 2) {
                bytes[i] = (byte) ("".indexOf(chars[k]) << 4 | "".indexOf(chars[k + 1]));
            }
            bytes[0] ^= 90;
            // With eq 49 the key is 49 ^ 59 = 10. Each later byte is XORed with the key and with
            // the already decoded byte before it, so the loop must run left to right.
            byte sk = (byte) (eq ^ 59);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ sk;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as an index error or an unknown charset, is printed and yields an
            // empty string instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle _savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar mBar = com.gyf.immersionbar.ImmersionBar.with(this);
        mBar.transparentBar();
        mBar.statusBarColor(R.color.customized);
        mBar.transparentNavigationBar();
        mBar.statusBarDarkFont(false);
        // A uiMode of exactly 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL. Any other value,
        // including other night-mode types, gets dark navigation icons.
        mBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mBar.init();
        binding.back.setOnClickListener(v -> onBackPressed());
        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    /**
     * These static forwarders let code that holds only the activity reach its private tab binding
     * and back handling.
     */
    public static void bindTabTitle(LanzouActivity activity, TabLayout.Tab tab, int position) {
        activity.bindTabTitle(tab, position);
    }

    public static void onBackClick(LanzouActivity activity, View view) {
        activity.onBackPressed();
    }
}
