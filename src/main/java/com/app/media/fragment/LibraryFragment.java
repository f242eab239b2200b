/*
 * Library tab with one MirrorAppListFragment page per entry of FirstActivity.lanzou, each built
 * from that entry's URL list, its index and its top entries, with the entry's title on the
 * matching tab. The pages go into a ViewPager2 through ViewPager2Adapter and a TabLayoutMediator.
 * Click and tab listeners are separate classes built with this fragment; the static dispatch
 * methods at the end let them reach the private handlers. lazyLoad does nothing, so all setup
 * happens in onInitView.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.main.DownActivity;
import com.app.main.FirstActivity;
import com.app.main.SearchAppActivity;
import com.app.hmrjk.adapter.ViewPager2Adapter;
import com.app.hmrjk.base.BaseFragment;
import com.app.hmrjk.databinding.FragmentTwoBinding;
import com.app.main.DialogClickListener;
import com.app.main.MultiClickListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class LibraryFragment extends BaseFragment<FragmentTwoBinding> {


    /**
     * Parallel lists: titles.get(i) is the tab text for mFragments.get(i).
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {

        // Concatenation with empty strings turns a missing config key into the text null.
        binding.title.setText("" + FirstActivity.config.get("" + stringDecrypt("", 23) + "") + "");
        binding.subtitle.setText("" + FirstActivity.config.get("" + stringDecrypt("", 23) + "") + "");
        // cardOne gets radii 12, 12, 0, 0 and cardTwo 24 on all four.
        shape.CornerHelper.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
        shape.CornerHelper.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        try {
            // If any entry throws, the catch skips the adapter and tabs below, so the pager shows
            // no pages at all.
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // One field of the entry gives the tab's mirror URLs and another its top entries,
                // both converted by a JSON round trip.
                ArrayList arrayList = new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get("" + stringDecrypt("", 23) + "")), new UrlListTypeToken().getType());
                mFragments.add(new MirrorAppListFragment(arrayList, i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get("" + stringDecrypt("", 23) + "")), new AppTopListTypeToken().getType())));

                titles.add("" + FirstActivity.lanzou.get(i).get("" + stringDecrypt("", 23) + "") + "");
            }
            mAdapter = new ViewPager2Adapter(context, mFragments);
            binding.viewpager.setAdapter(mAdapter);
            // Keeps every page once created, so switching tabs does not rebuild a page and restart
            // its load; with an empty lanzou the limit is 0, which ViewPager2 rejects with
            // IllegalArgumentException, caught below.
            binding.viewpager.setOffscreenPageLimit(mFragments.size());

            new com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.viewpager, new androidx.core.view.inputmethod.MergedListener(2, this)).attach();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        binding.iconCard.setOnClickListener(new DialogClickListener(4, this));
        binding.searchCard.setOnClickListener(new MultiClickListener(3, this));
    }

    /**
     * position indexes titles in the same order the pages were added.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    private void openDownActivity(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void openSearchActivity(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    @Override
    public void lazyLoad() {

    }


    //-::- 字符串解密
    public static String stringDecrypt(String str, int key) {
        try {
            int n = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] lj = new byte[n];
            int i = 0;
            String mi = "";
            // Each pair of characters becomes one byte, high nibble first, from their positions in
            // the lookup alphabet mi.
            while (i < n) {
                lj[i] = (byte) ((mi.indexOf(chars[i * 2]) << 4)
                        | mi.indexOf(chars[i * 2 + 1]));
                i = i + 1;
            }
            // With key 23, as every call here passes, kl is 0x17 ^ 0x22 = 0x35; byte 0 is XORed
            // with 0x41.
            byte kl = (byte) (key ^ 0x22),oj= (byte)(lj[0] ^ 0x41);
            lj[0]=oj;
            for (i = 1; i < lj.length; i++) {
                byte mj =lj[i];
                mj ^=kl;
                // oj carries the previous decoded byte, so byte i is lj[i] ^ kl ^ the decoded byte
                // i-1.
                oj^=mj;
                lj[i]=oj;
            }
            return new String(lj, "");
        } catch (Exception e) {
            // Any exception is logged and an empty string returned.
            e.printStackTrace();
            return "";
        }
    }

    // 以下静态方法供外部监听器回调
    public static void dispatchIconCardClick(LibraryFragment fragment, View view) {
        fragment.openDownActivity(view);
    }

    public static void dispatchTabConfig(LibraryFragment fragment, TabLayout.Tab tab, int position) {
        fragment.configureTab(tab, position);
    }

    public static void dispatchSearchClick(LibraryFragment fragment, View view) {
        fragment.openSearchActivity(view);
    }
}
